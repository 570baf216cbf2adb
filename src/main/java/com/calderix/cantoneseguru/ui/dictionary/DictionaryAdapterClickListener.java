/*
 * Routes a click on a dictionary, radical, reference or settings list row to the static
 * onItemClick handler of the matching adapter class. Each instance holds an adapter, a holder, a
 * row item and a Context in untyped fields, plus an int selector. onClick picks the branch by
 * selector, casts the fields back to the types that branch needs and passes the clicked View
 * through. The four-argument constructor always produces the settings path, while the
 * five-argument one lets the caller choose.
 */
package com.calderix.cantoneseguru.ui.dictionary;

import app.database.Course;
import app.database.PracticeState;
import app.database.DrawingStudy;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calderix.cantoneseguru.ui.reference.ReferenceFragment;
import com.calderix.cantoneseguru.ui.settings.SettingsFragment;

/**
 * Click listener for adapter items of the dictionary, reference and settings screens.
 * Replaces lambda expressions within those adapters.
 */
public final class DictionaryAdapterClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 select the dictionary, radical and reference handlers; every other value,
     * including the 3 set by the settings constructor, falls to the settings branch.
     */
    public final int selector;
    public final Object adapter;
    public final Object viewHolder;
    public final Object item;
    public final Context context;

    /**
     * Stores the Course in adapter, the settings adapter in viewHolder and its row holder in item,
     * which are the slots the default branch of onClick casts them from.
     */
    public DictionaryAdapterClickListener(Course adapter,
                                          Context context,
                                          SettingsFragment.SettingsItemAdapter viewHolder,
                                          SettingsFragment.SettingsItemAdapter.ItemViewHolder item) {
        this.selector = 3;
        this.adapter = adapter;
        this.context = context;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    /**
     * Selector 0 expects a DictionaryItemAdapter with a DrawingStudy, 1 a RadicalItemAdapter with a
     * PracticeState, and 2 a ReferenceItemAdapter with a Course.
     */
    public DictionaryAdapterClickListener(RecyclerView.Adapter itemAdapter, RecyclerView.ViewHolder holder, Object entry, Context context, int selector) {
        this.selector = selector;
        this.adapter = itemAdapter;
        this.viewHolder = holder;
        this.item = entry;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The five-argument constructor accepts any adapter, holder and entry, so these casts are
        // the first type check and throw ClassCastException at click time when the objects do not
        // match the selector.
        switch (selector) {
            case 0:
                DrawingStudy entry = (DrawingStudy) item;
                DictionaryFragment.DictionaryItemAdapter.onItemClick((DictionaryFragment.DictionaryItemAdapter) adapter, (DictionaryFragment.DictionaryItemAdapter.ItemViewHolder) viewHolder, entry, context, view);
                break;
            case 1:
                PracticeState radical = (PracticeState) item;
                DictionaryFragment.RadicalItemAdapter.onItemClick((DictionaryFragment.RadicalItemAdapter) adapter,
                        (DictionaryFragment.RadicalItemAdapter.ItemViewHolder) viewHolder, radical, context, view);
                break;
            case 2:
                Course course = (Course) item;
                ReferenceFragment.ReferenceItemAdapter.onItemClick((ReferenceFragment.ReferenceItemAdapter) adapter,
                        (ReferenceFragment.ReferenceItemAdapter.ItemViewHolder) viewHolder, course, context, view);
                break;
            default:
                SettingsFragment.SettingsItemAdapter holder = (SettingsFragment.SettingsItemAdapter) viewHolder;
                SettingsFragment.SettingsItemAdapter.ItemViewHolder v = (SettingsFragment.SettingsItemAdapter.ItemViewHolder) item;
                SettingsFragment.SettingsItemAdapter.onItemClick((Course) adapter, context, holder, v, view);
                break;
        }
    }
}
