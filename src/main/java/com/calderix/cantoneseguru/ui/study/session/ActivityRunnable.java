/*
 * Runs a posted step for one of two screens: code 0 calls AssociationActivity.runPosted, any other
 * code calls SessionStudyPlanFragment.runPosted, and target must match that type or the cast
 * throws.
 */
package com.calderix.cantoneseguru.ui.study.session;

public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AssociationActivity.runPosted((AssociationActivity) this.target);
                return;
            default:
                SessionStudyPlanFragment.runPosted((SessionStudyPlanFragment) this.target);
                return;
        }
    }
}
