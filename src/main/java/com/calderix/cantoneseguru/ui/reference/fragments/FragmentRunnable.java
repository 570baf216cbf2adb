/*
 * Runs one deferred step on a target object, with the mode choosing among twelve actions. Eleven
 * of them call static methods on reference fragment classes, and one applies a dialog action. The
 * target's type depends on the mode, and it is cast only when run executes.
 */
package com.calderix.cantoneseguru.ui.reference.fragments;

import android.view.View;

import app.callbacks.MessageDialog;

/**
 * {@link Runnable} shared by the reference fragments for deferred work.
 *
 * The {@code mode} selects the action and the type the {@code target} is cast to.
 */
public final class FragmentRunnable implements Runnable {

    public final int mode;
    /**
     * Typed as Object because mode 0 expects a MessageDialog, mode 3 expects a View and the other
     * modes expect their fragment. A mismatched target fails the cast only when run is called, not
     * at construction.
     */
    public final Object target;

    public FragmentRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Nothing follows the switch, so return and break end the cases alike.
        switch(mode) {
            case 0: {
                // Gets a callable from the ShowChineseWordsAction companion and applies it to the
                // dialog. This is the one case whose target is not a reference fragment or a View.
                ShowChineseWordsAction.Companion.getResetDialog().invoke((MessageDialog) target);
                return;
            }

            case 1: {
                ReferenceColorsFragment.onPosted((ReferenceColorsFragment) target);
                break;
            }

            case 2: {
                ReferenceDateFragment.initPickers((ReferenceDateFragment) target);
                break;
            }

            case 3: {
                ReferenceListFragment.onViewPosted((View) target);
                break;
            }

            case 4: {
                ReferenceListFragment.loadReferenceData((ReferenceListFragment) target);
                break;
            }

            case 5: {
                ReferenceLocativesFragment.refreshValuesAndHideProgress((ReferenceLocativesFragment) target);
                break;
            }

            case 6: {
                ReferenceMeasureFragment.hideProgressAndShowView((ReferenceMeasureFragment) target);
                break;
            }

            case 7: {
                ReferenceNumbersFragment.onLayoutPosted((ReferenceNumbersFragment) target);
                break;
            }

            case 8:
                ReferencePinyinFragment.showFirstGroup((ReferencePinyinFragment) target);
                return;

            case 9: {
                ReferenceShapesFragment.runDeferredSetup((ReferenceShapesFragment) target);
                break;
            }

            case 10: {
                ReferenceSignsFragment.onPostedSetup((ReferenceSignsFragment) target);
                break;
            }

            // Mode 11 and any value outside 0 to 10, negatives included, land here.
            default:
                ReferenceTimeFragment.onLayoutReady((ReferenceTimeFragment) target);
        }
    }
}
