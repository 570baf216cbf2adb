/*
 * Deferred focus work for an edition fragment's EditText: kind 0 requests edit focus and any other
 * kind shows the keyboard, both receiving the fragment and the editor.
 */
package com.calderix.cantoneseguru.ui.study;

import android.widget.EditText;

public final class FocusRequestRunnable implements Runnable {
    public final int kind;
    public final StudyListEditionFragment fragment;
    public final EditText editor;

    /**
     * Here the kind is the last argument, unlike FocusPostRunnable, where it comes first.
     */
    public FocusRequestRunnable(StudyListEditionFragment fragment, EditText editText, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.editor = editText;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                StudyListEditionFragment.requestEditFocus(fragment, editor);
                break;
            default:
                StudyListEditionFragment.showKeyboard(fragment, editor);
        }
    }
}
