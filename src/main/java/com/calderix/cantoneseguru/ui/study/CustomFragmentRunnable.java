package com.calderix.cantoneseguru.ui.study;

import com.calderix.cantoneseguru.classes.CustomFragment;

/**
 * The fragment is stored as a CustomFragment and cast when run. Kind 0 needs a
 * StudyListManagementFragment, whose lists are loaded again; other values need a
 * StudyListsFragment, whose row at the stored position is redrawn.
 */
public final class CustomFragmentRunnable implements Runnable {
    public final int kind;
    public final CustomFragment fragment;
    public final int position;

    public CustomFragmentRunnable(CustomFragment fragment, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((StudyListManagementFragment)fragment).load();
                break;
            default:
                StudyListsOnlineLoaderKt.notifyAdapterItemChanged((StudyListsFragment)fragment, position);
        }
    }
}
