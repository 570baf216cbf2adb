/*
 * Defers one of two WritingFragment setup steps for a given character and context: configuring the
 * drawing view or applying the flashcard layout. The constructor chosen fixes the code, so the
 * step depends only on the argument order used.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.content.Context;

import com.calderix.cantoneseguru.ui.study.classes.WriterCharacter;

public final class WritingCharacterRunnable implements Runnable {
    public final int kind;
    public final WritingFragment fragment;
    public final Context context;
    public final WriterCharacter character;

    /**
     * Fragment first gives code 0, which runs configureDrawingView.
     */
    public WritingCharacterRunnable(WritingFragment writingFragment, Context context, WriterCharacter writerCharacter) {
        this.kind = 0;
        this.fragment = writingFragment;
        this.context = context;
        this.character = writerCharacter;
    }

    /**
     * Context first gives code 1, which runs applyFlashcardLayout; both constructors store the
     * same three references.
     */
    public WritingCharacterRunnable(Context context, WritingFragment writingFragment, WriterCharacter writerCharacter) {
        this.kind = 1;
        this.context = context;
        this.fragment = writingFragment;
        this.character = writerCharacter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WritingFragment.configureDrawingView(this.context, this.fragment, this.character);
                return;
            default:
                WritingFragment writingFragment = this.fragment;
                WritingFragment.applyFlashcardLayout(this.context, writingFragment, this.character);
                return;
        }
    }
}
