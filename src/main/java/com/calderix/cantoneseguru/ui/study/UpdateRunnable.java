/*
 * Deferred lesson work on the edition fragment: kind 0 loads the lesson, 1 shows its details and
 * any other kind refreshes it. Each call takes the lesson first, then the fragment.
 */
package com.calderix.cantoneseguru.ui.study;

import app.database.Lesson;

public final class UpdateRunnable implements Runnable {
    public final int kind;
    public final Lesson lesson;
    public final StudyListEditionFragment fragment;

    public UpdateRunnable(StudyListEditionFragment fragment, Lesson lesson, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.lesson = lesson;
    }


    /**
     * Shorthand for kind 0, the load step; its argument order is the reverse of the three-argument
     * constructor's.
     */
    public UpdateRunnable(Lesson lesson, StudyListEditionFragment fragment) {
        this.kind = 0;
        this.lesson = lesson;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                StudyListEditionFragment.loadLesson(lesson, fragment);
                break;
            case 1:
                StudyListEditionFragment.showLessonDetails(lesson, fragment);
                break;
            default:
                StudyListEditionFragment.refreshLesson(lesson, fragment);
        }
    }
}
