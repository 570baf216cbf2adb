package com.calderix.cantoneseguru.ui.dictionary;

import model.AssociationParameters;

/**
 * Hands a load result to the characters-from-radical handler for selector 0, or to the radicals
 * handler for any other value. The token and the request are forwarded unchanged, with no checks
 * here.
 */
public final class DictionaryLoadRunnable implements Runnable {
    public final int selector;
    public final DictionaryFragment fragment;
    public final DictionaryFragment token;
    public final AssociationParameters request;

    public DictionaryLoadRunnable(DictionaryFragment fragment, DictionaryFragment token, AssociationParameters request, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.token = token;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                AssociationParameters cr2 = request;
                DictionaryFragment$loadCharactersFromRadical$2.applyCharactersResult(fragment, token, cr2);
                break;
            default:
                AssociationParameters rr = request;
                DictionaryFragment$loadRadicals$2.applyRadicalsResult(fragment, token, rr);
                break;
        }
    }
}
