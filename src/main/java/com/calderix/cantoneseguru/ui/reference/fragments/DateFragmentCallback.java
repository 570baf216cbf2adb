/*
 * Turns number-picker callbacks into static calls on ReferenceDateFragment. Each call passes on
 * the stored fragment and the callback's own arguments unchanged. The same integer mode, fixed
 * when the object is built, picks the handler in both methods.
 */
package com.calderix.cantoneseguru.ui.reference.fragments;

import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.LimitExceededListener;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

/**
 * One instance serves both interfaces, and each method reads mode on its own: limitExceeded names 0 and 2,
 * valueChanged names 1 and 3, and every other value takes that method's default branch.
 */
public final class DateFragmentCallback implements ValueChangedListener, LimitExceededListener {

    public final int mode;
    public final ReferenceDateFragment fragment;

    public DateFragmentCallback(ReferenceDateFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public void limitExceeded(int limit, int value) {
        // Mode 1, mode 3 and any value other than 0 or 2 fall to the default, so they all reach
        // onDayLimitExceeded.
        switch(mode) {
            case 0:
                ReferenceDateFragment.onMonthLimitExceeded(fragment, limit, value);
                return;
            case 2:
                ReferenceDateFragment.onYearLimitExceeded(fragment, limit, value);
                return;
            default:
                ReferenceDateFragment.onDayLimitExceeded(fragment, limit, value);
        }
    }

    @Override
    public void valueChanged(int value, ActionEnum type) {
        // Mode 0 or mode 2 falls to the default here and calls onMonthPicked. For example, an
        // instance with mode 0 sends limit events to onMonthLimitExceeded and value changes to
        // onMonthPicked.
        switch(this.mode) {
            case 1:
                ReferenceDateFragment.onYearPicked(fragment, value, type);
                return;
            case 3:
                ReferenceDateFragment.onDayPicked(fragment, value, type);
                return;
            default:
                ReferenceDateFragment.onMonthPicked(fragment, value, type);
        }
    }
}
