/*
 * Defers one of two loads on the study-plan fragment. Code 0 calls launchLoadLists and any other
 * code calls launchLoadSections, each on fragment with otherFragment as the argument. The two
 * references may be the same fragment; nothing here compares them.
 */
package com.calderix.cantoneseguru.ui.study.session;

public final class SessionPlanRunnable implements Runnable {
    public final int kind;
    public final SessionStudyPlanFragment fragment;
    public final SessionStudyPlanFragment otherFragment;

    public SessionPlanRunnable(SessionStudyPlanFragment fragment, SessionStudyPlanFragment otherFragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.otherFragment = otherFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.fragment.launchLoadLists(this.otherFragment);
                return;
            default:
                this.fragment.launchLoadSections(this.otherFragment);
                return;
        }
    }
}
