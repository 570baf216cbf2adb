/*
 * Carries one value into a ReadingFragment update, which is an empty adapter, parsed text, a
 * selected list or playback progress depending on the selector.
 */
package com.calderix.cantoneseguru.ui.reading;

import app.database.Lesson;

import model.AssociationParameters;
import model.ListDataSource;

/**
 * Runnable for ReadingFragment operations, replaces lambda expressions.
 */
public final class ReadingFragmentLoadRunnable implements Runnable {
    public final int selector;
    public final ReadingFragment fragment;
    /**
     * Held as Object and cast in run, so its runtime type must match the selector: ReadingFragment
     * for 0, AssociationParameters for 1, Lesson for 2 and ListDataSource otherwise, or run throws
     * ClassCastException.
     */
    public final Object value;

    public ReadingFragmentLoadRunnable(ReadingFragment fragment, Object value, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ReadingFragment.postEmptyAdapter(fragment, (ReadingFragment) value);
                break;
            case 1:
                AssociationParameters parsed = (AssociationParameters) value;
                ReadingFragment.postParsedText(fragment, parsed);
                break;
            case 2:
                Lesson selectedList = (Lesson) value;
                ReadingFragment.onListSelected(fragment, selectedList);
                break;
            default:
                ListDataSource progress = (ListDataSource) value;
                ReadingFragment.onPlaybackProgressUpdate(fragment, progress);
                break;
        }
    }
}
