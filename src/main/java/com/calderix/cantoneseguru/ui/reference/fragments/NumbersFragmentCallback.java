/*
 * Adapts number-picker value and limit callbacks to static ReferenceNumbersFragment handlers for a
 * percentage picker and two fraction pickers. The stored fragment and the callback arguments pass
 * through unchanged.
 */
package com.calderix.cantoneseguru.ui.reference.fragments;

import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.LimitExceededListener;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

/**
 * One instance implements both interfaces. limitExceeded names modes 0 and 2 and valueChanged names 1 and 3, so a single
 * mode reaches different handlers in each method, and unlisted values take each default.
 */
public final class NumbersFragmentCallback implements ValueChangedListener, LimitExceededListener {

    public final int mode;
    public final ReferenceNumbersFragment fragment;

    public NumbersFragmentCallback(ReferenceNumbersFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public void limitExceeded(int limit, int value) {
        // Example: mode 1, which valueChanged sends to onFraction1ValueChanged, lands in the
        // default here and calls onFraction2LimitExceeded. One instance's two methods can
        // therefore reach different pickers' handlers.
        switch (this.mode) {
            case 0:
                ReferenceNumbersFragment.onPercentageLimitExceeded(fragment, limit, value);
                return;
            case 2:
                ReferenceNumbersFragment.onFraction1LimitExceeded(fragment, limit, value);
                return;
            default:
                ReferenceNumbersFragment.onFraction2LimitExceeded(fragment, limit, value);
                return;
        }
    }

    @Override
    public void valueChanged(int value, ActionEnum type) {
        // Mode 0 or 2 falls to the default and calls onPercentageValueChanged. Any value outside 0
        // to 3 does the same.
        switch (mode) {
            case 1:
                ReferenceNumbersFragment.onFraction1ValueChanged(fragment, value, type);
                return;
            case 3:
                ReferenceNumbersFragment.onFraction2ValueChanged(fragment, value, type);
                return;
            default:
                ReferenceNumbersFragment.onPercentageValueChanged(fragment, value, type);
        }
    }
}
