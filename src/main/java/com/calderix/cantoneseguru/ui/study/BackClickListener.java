/*
 * Routes a click on the study screens to one of five static handlers chosen by an integer kind,
 * passing the stored target and the clicked view. The target's type depends on the kind, so
 * whoever builds the listener must pair them correctly.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object and cast at click time; a non-null target of the wrong class for its kind
     * throws ClassCastException.
     */
    public final Object target;

    public BackClickListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CharactersFragment.onBackButtonClick((CharactersFragment)target, view);
                break;
            case 1:
                CharactersWritingFragment.onBackButtonClick((CharactersWritingFragment)target, view);
                break;
            case 2:
                ItemDetailsFragment.toggleSwitch((SwitchCompat)target, view);
                break;
            case 3:
                StudyListsFragment.StudyListsItemAdapter.ignoreClick((StudyListsFragment.StudyListsItemAdapter.ItemViewHolder)target, view);
                break;
            // Kind 4 and any other value, negative ones included, go to the user notes handler.
            default:
                UserNotesFragment.onBackButtonClick((UserNotesFragment)target, view);
        }
    }
}
