/*
 * Delivers a finished load to DictionaryFragment: selector 0 applies a characters result and any
 * other value a radicals result. Each apply call gets the fragment, a second fragment reference
 * and the shared Ref.ObjectRef holder.
 */
package com.calderix.cantoneseguru.ui.dictionary;

import kotlin.jvm.internal.Ref;

public final class DictionaryLoadRunnable implements Runnable {
    public final int selector;
    public final DictionaryFragment fragment;
    public final DictionaryFragment token;
    /**
     * A Kotlin ObjectRef is a mutable box, so the apply method reads whatever value it holds when
     * run executes, not when the runnable was built.
     */
    public final Ref.ObjectRef request;

    public DictionaryLoadRunnable(DictionaryFragment fragment, DictionaryFragment token, Ref.ObjectRef request, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.token = token;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                Ref.ObjectRef cr2 = request;
                DictionaryFragment.applyCharactersResult(fragment, token, cr2);
                break;
            default:
                Ref.ObjectRef rr = request;
                DictionaryFragment.applyRadicalsResult(fragment, token, rr);
                break;
        }
    }
}
