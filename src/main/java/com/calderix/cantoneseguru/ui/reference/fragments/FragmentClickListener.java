/*
 * Sends a click from one shared listener class to a static handler on one of eight reference
 * fragment classes. The stored CustomFragment is cast to that class just before the call, so the
 * mode and the fragment's runtime type must agree.
 */
package com.calderix.cantoneseguru.ui.reference.fragments;

import android.view.View;

import com.calderix.cantoneseguru.classes.CustomFragment;

/**
 * {@link View.OnClickListener} shared by several reference fragments.
 *
 * The {@code mode} selects which fragment class the click is forwarded to.
 */
public final class FragmentClickListener implements View.OnClickListener {

    /**
     * The mode must match the runtime class of fragment. For example, mode 1 with a
     * ReferenceColorsFragment fails the cast with ClassCastException, and it fails at click time,
     * not at construction.
     */
    public final int mode;
    public final CustomFragment fragment;

    public FragmentClickListener(CustomFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        // Mode 7 and any value outside 0 to 6 land in the default. An unexpected mode therefore
        // still casts to ReferenceTimeFragment instead of being ignored.
        switch(mode) {
            case 0: {
                ReferenceColorsFragment.onViewClick((ReferenceColorsFragment) fragment, view);
                break;
            }
            case 1: {
                ReferenceDateFragment.onBackClick((ReferenceDateFragment) fragment, view);
                break;
            }
            case 2: {
                ReferenceLocativesFragment.onBackButtonClick((ReferenceLocativesFragment) fragment, view);
                break;
            }
            case 3: {
                ReferenceMeasureFragment.handleBackClick((ReferenceMeasureFragment) fragment, view);
                break;
            }
            case 4: {
                ReferencePinyinFragment.onBackClick((ReferencePinyinFragment) fragment, view);
                break;
            }
            case 5: {
                ReferenceShapesFragment.onBackButtonClick((ReferenceShapesFragment) fragment, view);
                break;
            }
            case 6: {
                ReferenceSignsFragment.onBackClick((ReferenceSignsFragment) fragment, view);
                break;
            }
            default:
                ReferenceTimeFragment.onNavigationClick((ReferenceTimeFragment) fragment, view);
        }
    }
}
