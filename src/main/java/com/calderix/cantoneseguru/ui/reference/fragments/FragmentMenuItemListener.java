/*
 * Turns a toolbar menu click into a call to a static handler on one of nine reference fragment
 * classes. The stored CustomFragment is first cast to the chosen class. The handler's boolean is
 * returned as the listener's result.
 */
package com.calderix.cantoneseguru.ui.reference.fragments;

import android.view.MenuItem;

import com.calderix.cantoneseguru.classes.CustomFragment;

/**
 * {@link android.view.MenuItem.OnMenuItemClickListener} shared by the reference screens with a toolbar menu.
 *
 * The {@code mode} selects which fragment class handles the menu item click.
 */
public final class FragmentMenuItemListener implements MenuItem.OnMenuItemClickListener {

    /**
     * The mode and fragment must agree: a wrong pairing, such as mode 4 with a
     * ReferenceDateFragment, throws ClassCastException when the item is clicked.
     */
    public final int mode;
    public final CustomFragment fragment;

    public FragmentMenuItemListener(CustomFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Android treats a true result as the click being consumed. False lets the menu go on with its
     * normal handling, so the result of each handler matters.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Modes 0 to 7 each name a class, and 8 and every other value reach onTimeNowMenuClick.
        // Each case returns, so no break is needed.
        switch(mode) {
            case 0: {
                return ReferenceColorsFragment.onMenuItemClick((ReferenceColorsFragment) fragment, item);
            }
            case 1: {
                return ReferenceDateFragment.onTodayMenuClick((ReferenceDateFragment) fragment, item);
            }
            case 2: {
                return ReferenceListFragment.handleMenuItemClick((ReferenceListFragment) fragment, item);
            }
            case 3: {
                return ReferenceLocativesFragment.onParametersMenuClick((ReferenceLocativesFragment) fragment, item);
            }
            case 4: {
                return ReferenceNumbersFragment.onRandomMenuItemClick((ReferenceNumbersFragment) fragment, item);
            }
            case 5: {
                return ReferencePinyinFragment.onParametersMenuItem((ReferencePinyinFragment) fragment, item);
            }
            case 6: {
                return ReferenceShapesFragment.onParametersMenuItemClick((ReferenceShapesFragment) fragment, item);
            }
            case 7: {
                return ReferenceSignsFragment.onMenuItemClick((ReferenceSignsFragment) fragment, item);
            }
            default:
                return ReferenceTimeFragment.onTimeNowMenuClick((ReferenceTimeFragment) fragment, item);
        }
    }
}
