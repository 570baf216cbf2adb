/*
 * A click listener used by two fragments: the constructor overload fixes the action code, and the
 * Object fields are cast back at click time. Code 0 passes an ItemDetailsFragment, a view,
 * AssociationParameters, a context and the clicked view to onExampleRefreshClicked. Code 1 passes
 * a StudyListEditionFragment, its tab data, a context, a tab and the clicked view to onTabClicked.
 */
package com.calderix.cantoneseguru.ui.study;

import android.content.Context;
import android.view.View;

import com.calderix.cantoneseguru.classes.CustomFragment;

import model.AssociationParameters;
import com.google.android.material.tabs.TabLayout;

public final class StudyItemClickListener implements View.OnClickListener {
    public final int action;
    public final CustomFragment fragment;
    public final Context context;
    /**
     * Untyped because it holds a View under code 0 and a TabItemData under code 1.
     */
    public final Object tabItem;
    public final Object extra;

    /**
     * Code 0: the fragment comes in as an ItemDetailsFragment, which matches the cast in onClick;
     * tabItem holds a View and extra holds the AssociationParameters.
     */
    public StudyItemClickListener(AssociationParameters extra, Context context, ItemDetailsFragment fragment, View tabItem) {
        this.action = 0;
        this.fragment = fragment;
        this.tabItem = tabItem;
        this.extra = extra;
        this.context = context;
    }

    /**
     * Code 1: tabItem holds TabItemData and extra holds its TabLayout.Tab.
     */
    public StudyItemClickListener(StudyListEditionFragment fragment, StudyListEditionFragment.TabItemData tabItem, Context context, TabLayout.Tab extra) {
        this.action = 1;
        this.fragment = fragment;
        this.tabItem = tabItem;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Only the two constructors set the code, to 0 or 1, so the default branch always means
        // the tab case.
        switch (this.action) {
            case 0: {
                AssociationParameters extra = (AssociationParameters) this.extra;
                ItemDetailsFragment.onExampleRefreshClicked(
                        (ItemDetailsFragment) this.fragment,
                        (View) this.tabItem,
                        extra,
                        this.context,
                        view
                );
                return;
            }
            default: {
                Context context = this.context;
                TabLayout.Tab extra = (TabLayout.Tab) this.extra;
                StudyListEditionFragment.onTabClicked((StudyListEditionFragment) this.fragment, (StudyListEditionFragment.TabItemData) this.tabItem, context, extra, view);
                return;
            }
        }
    }
}
