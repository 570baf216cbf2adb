/*
 * Wraps one of seven parameterless static DictionaryFragment operations as a Runnable, usable
 * wherever a Runnable is accepted. The int chosen at construction decides which operation runs,
 * and the stored fragment is passed along unchanged on each run.
 */
package com.calderix.cantoneseguru.ui.dictionary;

/**
 * Action runnable for DictionaryFragment, replaces lambda expressions without parameters.
 */
public final class DictionaryFragmentActionRunnable implements Runnable {
    /**
     * Fixed for the instance's lifetime, so running the same object again repeats the same
     * operation on the same fragment.
     */
    public final int selector;
    public final DictionaryFragment fragment;

    public DictionaryFragmentActionRunnable(DictionaryFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Values 0 to 5 map to the calls below, and anything else, including a negative value,
        // loads radicals.
        switch (selector) {
            case 0:
                DictionaryFragment.applyDrawingResult(fragment);
                break;
            case 1:
                DictionaryFragment.reloadDictionary(fragment);
                break;
            case 2:
                DictionaryFragment.runOnCreateView(fragment);
                break;
            case 3:
                DictionaryFragment.runLoadCharactersProgress(fragment);
                break;
            case 4:
                DictionaryFragment.runLoadSearch(fragment);
                break;
            case 5:
                DictionaryFragment.invokeLoadAction(fragment);
                break;
            default:
                DictionaryFragment.runLoadRadicals(fragment);
                break;
        }
    }
}
