/*
 * Relays each Chronometer tick to the onChronometerTick handler of one of seven screens, chosen by
 * kind, so one listener class serves the timers of every study activity and fragment. Target must
 * be the screen type the code names, because it is cast again on every tick.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.widget.Chronometer;

public final class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
    public final int kind;
    public final Object target;

    public ChronometerTickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // Codes 0 to 5 map in order to Association, IntensiveWriting, Pronunciation, Session, Tone
        // and Translation; every other value is treated as WritingFragment.
        switch (this.kind) {
            case 0:
                AssociationActivity.onChronometerTick((AssociationActivity) this.target, chronometer);
                return;
            case 1:
                IntensiveWritingActivity.onChronometerTick((IntensiveWritingActivity) this.target, chronometer);
                return;
            case 2:
                PronunciationFragment.onChronometerTick((PronunciationFragment) this.target, chronometer);
                return;
            case 3:
                SessionActivity.onChronometerTick((SessionActivity) this.target, chronometer);
                return;
            case 4:
                ToneFragment.onChronometerTick((ToneFragment) this.target, chronometer);
                return;
            case 5:
                TranslationFragment.onChronometerTick((TranslationFragment) this.target, chronometer);
                return;
            default:
                WritingFragment.onChronometerTick((WritingFragment) this.target, chronometer);
                return;
        }
    }
}
