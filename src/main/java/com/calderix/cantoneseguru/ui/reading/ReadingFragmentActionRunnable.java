/*
 * Runs one of nine parameterless static ReadingFragment operations covering text parsing, the play
 * button and player, the toolbar, progress text and the reading lists. The selector is fixed per
 * instance, so one runnable always repeats the same operation on the same fragment.
 */
package com.calderix.cantoneseguru.ui.reading;

/**
 * Action runnable for ReadingFragment, replaces lambda expressions without parameters.
 */
public final class ReadingFragmentActionRunnable implements Runnable {
    public final int selector;
    public final ReadingFragment fragment;

    public ReadingFragmentActionRunnable(ReadingFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Values 0 to 7 map one to one to the calls below; any other value, including negatives,
        // refreshes the lists view.
        switch (selector) {
            case 0:
                ReadingFragment.parseCurrentText(fragment);
                break;
            case 1:
                ReadingFragment.setPlayButtonIcon(fragment);
                break;
            case 2:
                ReadingFragment.stopPlayerAndResetButton(fragment);
                break;
            case 3:
                ReadingFragment.resetPlayButton(fragment);
                break;
            case 4:
                ReadingFragment.restoreMainToolbar(fragment);
                break;
            case 5:
                ReadingFragment.reparseOnCancel(fragment);
                break;
            case 6:
                ReadingFragment.updateProgressText(fragment);
                break;
            case 7:
                ReadingFragment.loadListsAsync(fragment);
                break;
            default:
                ReadingFragment.refreshListsView(fragment);
                break;
        }
    }
}
