/*
 * Calls one of two MessageFragment static methods on the stored fragment: code 0 calls
 * finishHostActivity and any other code calls showSendResult.
 */
package com.calderix.cantoneseguru.ui.settings;

public final class MessageFragmentRunnable implements Runnable {
    public final int action;
    public final MessageFragment fragment;

    public MessageFragmentRunnable(MessageFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MessageFragment.finishHostActivity(this.fragment);
                return;
            default:
                MessageFragment.showSendResult(this.fragment);
                return;
        }
    }
}
