/*
 * Handles the add title and remove title buttons of the edition fragment: kind 0 adds and any
 * other kind removes.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;
import android.widget.EditText;

public final class ItemsPanelClickListener implements View.OnClickListener {
    public final int kind;
    public final StudyListEditionFragment fragment;
    public final View panel;
    public final EditText editor;

    public ItemsPanelClickListener(int kind, View view, EditText editText, StudyListEditionFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
        this.panel = view;
        this.editor = editText;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The handler gets the stored panel and editor as well as the clicked view, which
                // is a separate argument and need not be the panel.
                StudyListEditionFragment.onAddTitleClick(fragment, panel, editor, view);
                break;
            default:
                StudyListEditionFragment.onRemoveTitleClick(fragment, panel, editor, view);
        }
    }
}
