package com.calderix.cantoneseguru.ui.reference.fragments;

/**
 * One instance serves both interfaces, and each method reads mode on its own: b names 0 and 2, a
 * names 1 and 3, and every other value takes that method's default branch.
 */
public final class DateFragmentCallback implements N6.a, N6.b_2 {

    public final int mode;
    public final ReferenceDateFragment fragment;

    public DateFragmentCallback(ReferenceDateFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public void b(int limit, int value) {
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
    public void a(int value, M6.a type) {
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
