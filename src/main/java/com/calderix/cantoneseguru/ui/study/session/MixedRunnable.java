/*
 * Carries three untyped arguments for one of three deferred steps and casts them in run according
 * to the kind code. Code 0 finishes loading association parameters. Code 1 finishes building the
 * session item list with a Function0. Any other code configures the tone flashcard drawing for a
 * character. The constructor checks no types, so an argument in the wrong slot throws
 * ClassCastException only when the runnable executes.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.content.Context;

import com.calderix.cantoneseguru.ui.study.classes.WriterCharacter;

import kotlin.jvm.functions.Function0;
import parameters.AssociationParameters;

public final class MixedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object second;
    public final Object third;

    public MixedRunnable(Object target, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Code 0 expects AssociationParameters first and an AssociationActivity in each of the
            // other two slots; nothing stops the same activity from filling both.
            case 0:
                Object parametersTarget = this.target;
                AssociationParameters associationParameters = (AssociationParameters) parametersTarget;
                Object activityTarget = this.second;
                AssociationActivity activity = (AssociationActivity) activityTarget;
                Object otherActivityTarget = this.third;
                AssociationActivity$loadParameters$1.onParametersLoaded(associationParameters, activity, (AssociationActivity) otherActivityTarget);
                return;
            case 1:
                Object sessionTarget = this.target;
                SessionActivity session = (SessionActivity) sessionTarget;
                Object otherSessionTarget = this.second;
                SessionActivity otherSession = (SessionActivity) otherSessionTarget;
                Object callback = this.third;
                // Kind 1 expects two SessionActivity values followed by the Function0 to run.
                SessionActivity$buildItemsList$1.finishItemsLoad(session, otherSession, (Function0) callback);
                return;
            // Any code other than 0 and 1 lands here and expects a Context, a ToneFragment and a
            // WriterCharacter, in that order.
            default:
                Object contextTarget = this.target;
                Context context = (Context) contextTarget;
                Object fragmentTarget = this.second;
                ToneFragment fragment = (ToneFragment) fragmentTarget;
                Object characterTarget = this.third;
                WriterCharacter character = (WriterCharacter) characterTarget;
                ToneFragment.configureFlashcardDrawing(context, fragment, character);
                return;
        }
    }
}
