/*
 * Shows or hides the editor panel of the edition fragment when run: kind 0 shows it and any other
 * kind hides it.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;
import android.widget.EditText;

public final class FocusPostRunnable implements Runnable {
    public final int kind;
    public final EditText editor;
    public final View panel;
    public final StudyListEditionFragment fragment;

    /**
     * Parameters arrive as kind, panel, editor and fragment, while the handlers take editor, panel
     * and fragment. The fields keep them apart, so the order changes only at the call.
     */
    public FocusPostRunnable(int kind, View view, EditText editText, StudyListEditionFragment fragment) {
        this.kind = kind;
        this.editor = editText;
        this.panel = view;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                StudyListEditionFragment.showEditorPanel(editor, panel, fragment);
                break;
            default:
                StudyListEditionFragment.hideEditorPanel(editor, panel, fragment);
        }
    }
}
