/*
 * Receives text-to-speech completion events and forwards the finished utterance's id to one of two
 * static ReferenceLocativesFragment methods. Each call also passes the fragment, a shared mutable
 * int holder and a word list, all fixed at construction.
 */
package com.calderix.cantoneseguru.ui.reference.fragments;

import android.speech.tts.TextToSpeech;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * {@link TextToSpeech.OnUtteranceCompletedListener} that hands each completed utterance back to
 * {@link ReferenceLocativesFragment}, together with the shared state and word list.
 */
public final class LocativesUtteranceListener implements TextToSpeech.OnUtteranceCompletedListener {

    public final int mode;
    /**
     * Ref.IntRef is a mutable box around one int. A change made through it by a handler is seen by
     * every holder of the same instance, not only by this listener.
     */
    public final Ref.IntRef completion;
    /**
     * The raw List carries no element type, so the handlers must cast its elements themselves.
     */
    public final List words;
    public final ReferenceLocativesFragment fragment;

    public LocativesUtteranceListener(Ref.IntRef completion, List words, ReferenceLocativesFragment fragment, int mode) {
        this.mode = mode;
        this.completion = completion;
        this.words = words;
        this.fragment = fragment;
    }

    @Override
    public final void onUtteranceCompleted(String utteranceId) {
        // Mode 0 calls advanceSoundQueue, and every other mode calls advanceSoundQueueFromTts.
        switch(this.mode) {
            case 0: {
                ReferenceLocativesFragment.advanceSoundQueue(this.completion, this.words, this.fragment, utteranceId);
                return;
            }
            default: {

                ReferenceLocativesFragment.advanceSoundQueueFromTts(this.completion, this.words, this.fragment, utteranceId);
            }
        }

    }
}
