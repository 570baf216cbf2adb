/*
 * Click listener whose three untyped slots are cast according to the stored code. Codes 0, 3 and 4
 * reach ItemDetailsFragment handlers. Code 1 reaches the CharactersFragment item adapter, code 2
 * the DrawingStudyItemAdapter, and any other value the StudyListManagementFragment item adapter.
 * Callers must fill the slots with the types their code expects.
 */
package com.calderix.cantoneseguru.ui.study;

import app.database.DrawingStudy;

import model.AssociationParameters;

import android.content.Context;
import android.view.View;

public final class MultiActionClickListener implements View.OnClickListener {

    // Selects which handler the click is forwarded to; the values' types depend on it.
    public final int action;
    /**
     * The slots have no fixed type; the code decides what each holds. Code 2 expects an adapter,
     * its holder and a Context, while code 0 expects a fragment, a View and a DrawingStudy. A
     * mismatch is not caught by the constructor and only throws ClassCastException when the view
     * is clicked.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiActionClickListener(Object first, Object second, Object third, int i) {
        this.action = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ItemDetailsFragment.onActiveListClick((ItemDetailsFragment) this.first, (View) this.second, (DrawingStudy) this.third, view);
                return;
            case 1:
                CharactersFragment.CharacterItemAdapter.onCharacterItemClick((CharactersFragment.CharacterItemAdapter) this.first, (CharactersFragment.CharacterItemAdapter.ItemViewHolder) this.second, (String) this.third, view);
                return;
            case 2:
                DrawingStudyItemAdapter.onStartSessionClick((DrawingStudyItemAdapter) this.first, (DrawingStudyItemAdapter.ItemViewHolder) this.second, (Context) this.third, view);
                return;
            case 3:
                ItemDetailsFragment.handleFavoriteClick((ItemDetailsFragment) this.first, (View) this.second, (Context) this.third, view);
                return;
            case 4:
                // Unlike the other cases, this handler takes the parameters and context before the
                // fragment. The slots are therefore passed out of their stored order.
                ItemDetailsFragment.handleLevelClick((AssociationParameters) this.second, (Context) this.third, (ItemDetailsFragment) this.first, view);
                return;
            default:
                StudyListManagementFragment.StudyListManagementItemAdapter.onFavoriteButtonClick((StudyListManagementFragment.StudyListManagementItemAdapter) this.first, (StudyListManagementFragment.StudyListManagementItemAdapter.ItemViewHolder) this.second, (Context) this.third, view);
                return;
        }
    }

    /**
     * Typed overload for code 4. It puts each argument in the slot case 4 reads, so callers need
     * not know the slot layout.
     */
    public MultiActionClickListener(AssociationParameters associationParameters, Context context, ItemDetailsFragment itemDetailsFragment) {
        this.action = 4;
        this.second = associationParameters;
        this.third = context;
        this.first = itemDetailsFragment;
    }
}
