/*
 * Adapts number-picker value and limit callbacks to static ReferenceTimeFragment hour and minute
 * handlers, passing the stored fragment and the arguments through.
 */
package com.calderix.cantoneseguru.ui.reference.fragments;

import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.LimitExceededListener;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

public final class TimeFragmentCallback implements LimitExceededListener, ValueChangedListener {

    public final int mode;
    public final ReferenceTimeFragment fragment;

    public TimeFragmentCallback(ReferenceTimeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public void limitExceeded(int limit, int value) {
        // Only mode 1 reaches the hour limit handler. Mode 0 and every other value go to
        // onMinuteLimitExceeded.
        switch(mode) {
            case 1:
                ReferenceTimeFragment.onHourLimitExceeded(fragment, limit, value);
                return;

            default:
                ReferenceTimeFragment.onMinuteLimitExceeded(fragment, limit, value);
        }
    }

    @Override
    public void valueChanged(int value, ActionEnum type) {
        // Here mode 0, not 1, selects the hour handler. An instance with mode 0 therefore sends
        // value changes to onHourChanged but limit events to onMinuteLimitExceeded.
        switch(mode) {
            case 0:
                ReferenceTimeFragment.onHourChanged(fragment, value, type);
                break;

            default:
                ReferenceTimeFragment.onMinuteChanged(fragment, value, type);
        }
    }
}
