/*
 * Sends row clicks from four adapters to their static handlers, picked by kind. Each handler gets
 * the stored Kotlin Function2, the ViewHolder and the clicked view.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final kotlin.jvm.functions.Function2 function;
    /**
     * Typed as the base RecyclerView.ViewHolder, so holders from any of the four adapters fit, and
     * it is passed on without a cast.
     */
    public final RecyclerView.ViewHolder holder;

    public ItemClickListener(kotlin.jvm.functions.Function2 function2, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.function = function2;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CharactersFilterFragment.FilterItemAdapter.onFilterItemClick(function, holder, view);
                break;
            case 1:
                CharactersFragment.CharacterItemAdapter.onListenItemClick(function, holder, view);
                break;
            case 2:
                CharactersWritingFragment.FilterItemAdapter.onWritingFilterClick(function, holder, view);
                break;
            // Kind 3 and any unlisted value go to the DrawingStudyItemAdapter handler.
            default:
                DrawingStudyItemAdapter.onListenerClick(function, holder, view);
        }
    }
}
