/*
 * Defers one of two HelpFragment static calls, each taking the stored fragment: code 0 calls
 * showSendResult and any other code calls selectHelpTab.
 */
package com.calderix.cantoneseguru.ui.settings;

public final class HelpFragmentRunnable implements Runnable {
    public final int action;
    public final HelpFragment fragment;

    public HelpFragmentRunnable(HelpFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                HelpFragment.showSendResult(this.fragment);
                return;
            default:
                HelpFragment.selectHelpTab(this.fragment);
                return;
        }
    }
}
