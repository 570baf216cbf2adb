/*
 * Runs one ItemProgressFragment static step on the stored fragment. Code 0 calls showProgressBar,
 * 1 calls refreshAfterReset, and any other value calls fadeOutPanda. The code is final, so
 * reposting the same instance repeats the same step.
 */
package com.calderix.cantoneseguru.ui.study;

public final class ItemProgressRunnable implements Runnable {
    public final int action;
    public final ItemProgressFragment fragment;

    public ItemProgressRunnable(ItemProgressFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ItemProgressFragment.showProgressBar(this.fragment);
                return;
            case 1:
                ItemProgressFragment.refreshAfterReset(this.fragment);
                return;
            default:
                ItemProgressFragment.fadeOutPanda(this.fragment);
                return;
        }
    }
}
