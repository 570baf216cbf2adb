/*
 * Runnable with two constructors, each fixing its own code. Code 0 posts an example sentence
 * update to ItemDetailsFragment. Code 1 passes the list held in the parameters to
 * SetAdapterCoroutine.Companion.updateAdapters together with a view, a host fragment and a
 * callback. The target, fragment and extra fields hold different types depending on the code, and
 * run casts them back.
 */
package com.calderix.cantoneseguru.ui.study;

import android.content.Context;
import android.view.View;
import java.util.List;

import com.calderix.cantoneseguru.classes.CustomFragment;

import app.database.ExampleSentence;

import kotlin.jvm.functions.Function0;

import model.AssociationParameters;

public final class StudyListsTaskRunnable implements Runnable {

    // Selects which task is run; the values' types depend on it.
    public final int action;
    public final Object target;

    public final AssociationParameters parameters;

    public final CustomFragment fragment;

    /**
     * Holds a Context for code 0 and a Function0 callback for code 1. In the same way, target
     * holds an ExampleSentence or a StudyListsFragment.
     */
    public final Object extra;
    public final View view;

    public StudyListsTaskRunnable(ExampleSentence exampleSentence, AssociationParameters associationParameters, ItemDetailsFragment itemDetailsFragment, Context context, View view) {
        this.action = 0;
        this.target = exampleSentence;
        this.parameters = associationParameters;
        this.fragment = itemDetailsFragment;
        this.extra = context;
        this.view = view;
    }

    /**
     * hostFragment is stored in the CustomFragment field, so run casts it back to
     * StudyListsFragment. It may be the same object as the first argument or a different one.
     */
    public StudyListsTaskRunnable(StudyListsFragment studyListsFragment, AssociationParameters associationParameters, View view, StudyListsFragment hostFragment, Function0 actionCallback) {
        this.action = 1;
        this.target = studyListsFragment;
        this.parameters = associationParameters;
        this.view = view;
        this.fragment = hostFragment;
        this.extra = actionCallback;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ItemDetailsFragment.postExampleSentenceUpdate((ExampleSentence) this.target, this.parameters, (ItemDetailsFragment) this.fragment, (Context) this.extra, this.view);
                return;
            default:
                // parameters.element is read and cast to a raw List only when run executes. If it
                // is not a List by then, this line throws ClassCastException. The element type of
                // the list is not checked.
                SetAdapterCoroutine.Companion.updateAdapters((StudyListsFragment) this.target, (List) this.parameters.element, this.view, (StudyListsFragment) this.fragment, (Function0) this.extra);
                return;
        }
    }
}
