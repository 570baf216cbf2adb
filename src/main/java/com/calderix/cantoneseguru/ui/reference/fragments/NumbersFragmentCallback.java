package com.calderix.cantoneseguru.ui.reference.fragments;

/**
 * One instance implements both interfaces. b names modes 0 and 2 and a names 1 and 3, so a single
 * mode reaches different handlers in each method, and unlisted values take each default.
 */
public final class NumbersFragmentCallback implements N6.a, N6.b_2 {

    public final int mode;
    public final ReferenceNumbersFragment fragment;

    public NumbersFragmentCallback(ReferenceNumbersFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public void b(int limit, int value) {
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
    public void a(int value, M6.a type) {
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
