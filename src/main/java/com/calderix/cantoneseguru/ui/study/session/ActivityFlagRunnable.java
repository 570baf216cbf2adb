/*
 * Defers one study-activity step that takes a boolean, picked by the kind code, so it can be
 * posted and run later. Both constructors fill the same three fields and differ only in argument
 * order and declared activity type. The caller must pair the code with the right activity: run
 * casts to IntensiveWritingActivity for codes 0 to 3 and to SessionActivity for any other code.
 */
package com.calderix.cantoneseguru.ui.study.session;

import com.calderix.cantoneseguru.classes.CustomActivity;

public final class ActivityFlagRunnable implements Runnable {
    public final int kind;
    public final CustomActivity activity;
    public final boolean flag;

    /**
     * The declared type suits codes 0 to 3 only; with any other code, run casts this activity to
     * SessionActivity and throws ClassCastException.
     */
    public ActivityFlagRunnable(boolean flag, IntensiveWritingActivity intensiveWritingActivity, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.activity = intensiveWritingActivity;
    }

    /**
     * Any CustomActivity is accepted here, so a wrong type is caught only when run casts it.
     */
    public ActivityFlagRunnable(CustomActivity customActivity, boolean flag, int kind) {
        this.kind = kind;
        this.activity = customActivity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Each branch passes the stored flag unchanged to its handler.
        switch (this.kind) {
            case 0:
                CustomActivity nextStepActivity = this.activity;
                boolean nextStepFlag = this.flag;
                IntensiveWritingActivity$loadItem$nextStep$1.onNextStep((IntensiveWritingActivity) nextStepActivity, nextStepFlag);
                return;
            case 1:
                CustomActivity preNextStepActivity = this.activity;
                boolean preNextStepFlag = this.flag;
                IntensiveWritingActivity$loadItem$preNextStep$1.onPreNextStep((IntensiveWritingActivity) preNextStepActivity, preNextStepFlag);
                return;
            case 2:
                CustomActivity buttonsActivity = this.activity;
                boolean buttonsFlag = this.flag;
                IntensiveWritingActivity.applyButtonsVisibility((IntensiveWritingActivity) buttonsActivity, buttonsFlag);
                return;
            case 3:
                CustomActivity scoreActivity = this.activity;
                boolean scoreFlag = this.flag;
                IntensiveWritingActivity.applyScoreAnimation((IntensiveWritingActivity) scoreActivity, scoreFlag);
                return;
            default:
                CustomActivity sessionActivity = this.activity;
                boolean sessionFlag = this.flag;
                SessionActivity$loadItem$preNextStep$1.onPreNextStep((SessionActivity) sessionActivity, sessionFlag);
                return;
        }
    }
}
