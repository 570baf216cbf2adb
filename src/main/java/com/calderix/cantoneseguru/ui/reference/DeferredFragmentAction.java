package com.calderix.cantoneseguru.ui.reference;

/**
 * {@link Runnable} that runs one of two deferred {@link ReferenceFragment} actions, chosen by {@code mode}.
 */
public final class DeferredFragmentAction implements Runnable {

    public final int mode;
    public final ReferenceFragment fragment;

    public DeferredFragmentAction(ReferenceFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only 0 reloads the items; every other mode value, including negative ones, falls through
        // to the adapter notification.
        switch(mode) {
            case 0:
                ReferenceFragment.reloadItems(fragment);
                break;
                default: ReferenceFragment.notifyAdapterChanged(fragment);
        }
    }
}
