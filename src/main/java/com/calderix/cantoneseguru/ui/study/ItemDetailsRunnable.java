/*
 * Runs one of three ItemDetailsFragment update routines, passing only the fragment. Code 0
 * refreshes favorites, 1 scrolls to top, and any other value refreshes all sections.
 */
package com.calderix.cantoneseguru.ui.study;

public final class ItemDetailsRunnable implements Runnable {

    // Selects which task is run.
    public final int action;
    /**
     * Read when run executes rather than at construction, so the routine sees the fragment's state
     * at that moment.
     */
    public final ItemDetailsFragment fragment;

    public ItemDetailsRunnable(ItemDetailsFragment itemDetailsFragment, int i) {
        this.action = i;
        this.fragment = itemDetailsFragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ItemDetailsFragment.refreshFavoritesUi(this.fragment);
                return;
            case 1:
                ItemDetailsFragment.scrollToTop(this.fragment);
                return;
            default:
                ItemDetailsFragment.refreshAllSections(this.fragment);
                return;
        }
    }
}
