/*
 * Handles row clicks for two different lists. For the association item list, item is a LessonState
 * and target the AssociationItemAdapter. For the characters filter list, item is the
 * FilterItemAdapter and target its ItemViewHolder. Because the meaning of item and target changes
 * with the code, the constructors fix the pairing and run casts to match.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.view.View;

import app.database.LessonState;

import com.calderix.cantoneseguru.ui.study.CharactersFilterFragment;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object item;
    public final int position;
    public final Object target;

    /**
     * Always sets code 2, so only the filter-list branch runs; item holds the adapter and target
     * holds the view holder.
     */
    public ItemClickListener(CharactersFilterFragment.FilterItemAdapter filterItemAdapter, int position, CharactersFilterFragment.FilterItemAdapter.ItemViewHolder itemViewHolder) {
        this.kind = 2;
        this.item = filterItemAdapter;
        this.position = position;
        this.target = itemViewHolder;
    }

    /**
     * Only codes 0 and 1 suit these fields. With any other code, run casts the adapter to
     * ItemViewHolder and throws ClassCastException.
     */
    public ItemClickListener(LessonState lessonState, AssociationActivity.AssociationItemAdapter associationItemAdapter, int position, int kind) {
        this.kind = kind;
        this.item = lessonState;
        this.target = associationItemAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Position is the value stored at construction and is passed unchanged to every handler.
        switch (this.kind) {
            case 0:
                Object firstTarget = this.target;
                AssociationActivity.AssociationItemAdapter firstAdapter = (AssociationActivity.AssociationItemAdapter) firstTarget;
                AssociationActivity.AssociationItemAdapter.onFirstLessonClick((LessonState) this.item, firstAdapter, this.position, view);
                return;
            case 1:
                Object secondTarget = this.target;
                AssociationActivity.AssociationItemAdapter secondAdapter = (AssociationActivity.AssociationItemAdapter) secondTarget;
                AssociationActivity.AssociationItemAdapter.onSecondLessonClick((LessonState) this.item, secondAdapter, this.position, view);
                return;
            default:
                CharactersFilterFragment.FilterItemAdapter.ItemViewHolder itemViewHolder = (CharactersFilterFragment.FilterItemAdapter.ItemViewHolder) this.target;
                CharactersFilterFragment.FilterItemAdapter.onItemClick((CharactersFilterFragment.FilterItemAdapter) this.item, this.position, itemViewHolder, view);
                return;
        }
    }
}
