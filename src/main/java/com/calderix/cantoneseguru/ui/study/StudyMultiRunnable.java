/*
 * Holds two untyped references and, by action code, casts them into the argument types of one of
 * eight calls on study fragments or their helpers. What first and second mean, and in which order
 * they appear, differs per code. A caller using the general constructor must pass them in the
 * order that the chosen case casts them.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import kotlin.jvm.functions.Function1;
import app.database.Lesson;
import com.google.android.material.tabs.TabLayout;

public final class StudyMultiRunnable implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;

    public StudyMultiRunnable(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes the code at 6. Here second is the TabLayout.Tab and first the fragment, the reverse of the
     * argument order.
     */
    public StudyMultiRunnable(TabLayout.Tab second, StudyContentsFragment first) {
        this.action = 6;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void run() {
        // Code 1 reads the StudyListManagementFragment from second and the Lesson from first, and
        // codes 3 and 4 also expect the fragment in second. Codes 0, 6 and the default expect a
        // fragment in first.
        switch (this.action) {
            case 0:
                ((StudyContentsFragment) this.first).setAdapterWords((View) this.second);
                return;
            case 1:
                ((StudyListManagementFragment) this.second).onListDeleted((Lesson) this.first);
                return;
            case 2:
                ((StudyListManagementFragment) this.first).load();
                return;
            case 3:
                UpdateDataLoader.Companion.applyLoadedItems((List) this.first, (StudyListsFragment) this.second);
                return;
            case 4:
                ItemProgressFragment.showAnimatedLayout((FrameLayout) this.first, (ItemProgressFragment) this.second);
                return;
            case 5:
                StudyContentsFragment.publishOnlineList((Function1) this.first, (Lesson) this.second);
                return;
            case 6:
                StudyContentsFragment.onTabSelectedLambda((TabLayout.Tab) this.second, (StudyContentsFragment) this.first);
                return;
            default:
                StudyListsFragment.applySelectionProgress((StudyListsFragment) this.first, (Lesson) this.second);
        }
    }
}
