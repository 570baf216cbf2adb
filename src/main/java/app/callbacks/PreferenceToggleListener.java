/*
 * Persists one boolean preference per switch, then refreshes any existing screens that display it.
 * The kinds group by what they refresh: the reading screen for 0 to 4 and 15; the study lists and
 * dictionary for 7 to 12; the dictionary alone for 13; the colours of four study-session fragments
 * for 16; the writing fragment's drawing view for 22; the session activity's drawing view for 24,
 * 25, 27 and 28. The remaining kinds, including the default, only save. Screens are reached
 * through static getInstance calls that may return null.
 */
package app.callbacks;

import android.widget.CompoundButton;

import app.database.Lesson;

import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.classes.Utils;
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment;
import com.calderix.cantoneseguru.ui.reading.ReadingFragment;
import com.calderix.cantoneseguru.ui.study.StudyListsFragment;
import com.calderix.cantoneseguru.ui.study.session.PronunciationFragment;
import com.calderix.cantoneseguru.ui.study.session.SessionActivity;
import com.calderix.cantoneseguru.ui.study.session.ToneFragment;
import com.calderix.cantoneseguru.ui.study.session.TranslationFragment;
import com.calderix.cantoneseguru.ui.study.session.WritingFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves many boolean switches; the kind given at construction picks which
 * preference field a toggle writes. Every branch keeps the same order: set the field from the new
 * checked state, persist it with the settings save(), then refresh the screen that shows that
 * setting if one currently exists.
 */
public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which preference this listener writes
    public final int kind;

    /**
     * No view or screen reference is held; preferences and screens are looked up through static
     * accessors on each toggle, so the listener does not depend on those screens existing when it
     * is built.
     */
    public PreferenceToggleListener(int kind) {
        this.kind = kind;
    }

    /**
     * Every branch returns, so exactly one preference is written per toggle; kinds outside 0 to
     * 28, negative ones included, fall to the default and write autoAppendEnglish.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            // Kinds 0 to 4 share one shape: write a reading option, save, then call updateData on
            // the reading screen if getInstance returns one.
            case 0: {
                ApplicationController.Companion.getInstance().getPreferences().readingShowTranscription = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                // The return inside the if and the one after it end the method the same way; the
                // null test only decides whether updateData runs.
                ReadingFragment instance = ReadingFragment.Companion.getInstance();
                if (instance != null) {
                    instance.updateData();
                    return;
                }
                return;
            }
            // Kind 1 writes the translation option with the same reading refresh as kind 0.
            case 1: {
                ApplicationController.Companion.getInstance().getPreferences().readingShowTranslation = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                ReadingFragment instance = ReadingFragment.Companion.getInstance();
                if (instance != null) {
                    instance.updateData();
                    return;
                }
                return;
            }
            // Kinds 2 and 3 write colour and script options for reading; only the field differs
            // from kind 0.
            case 2: {
                ApplicationController.Companion.getInstance().getPreferences().readingColor = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                ReadingFragment instance = ReadingFragment.Companion.getInstance();
                if (instance != null) {
                    instance.updateData();
                    return;
                }
                return;
            }
            case 3: {
                ApplicationController.Companion.getInstance().getPreferences().readingTraditional = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                ReadingFragment instance = ReadingFragment.Companion.getInstance();
                if (instance != null) {
                    instance.updateData();
                    return;
                }
                return;
            }
            // Kind 4 is the last of the consecutive reading kinds; kind 15 further down follows
            // the same shape.
            case 4: {
                ApplicationController.Companion.getInstance().getPreferences().readingShowDefinitions = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                ReadingFragment instance = ReadingFragment.Companion.getInstance();
                if (instance != null) {
                    instance.updateData();
                    return;
                }
                return;
            }
            // Kinds 5 and 6 only store and save; no screen refresh follows them.
            case 5: {
                ApplicationController.Companion.getInstance().getPreferences().soundEnabled = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
            case 6: {
                ApplicationController.Companion.getInstance().getPreferences().vibrationEnabled = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
            // Kind 7 is the only kind that stores the negation of isChecked; every other branch
            // stores the switch state unchanged.
            case 7: {
                // The stored flag is the inverse of the switch state
                ApplicationController.Companion.getInstance().getPreferences().hideRareCharacters = !isChecked;
                // Example: turning the switch on gives isChecked true, so false is stored and saved.
                ApplicationController.Companion.getInstance().getPreferences().save();
                // Both conditions must hold: in a single-pane layout, or with no drawing list
                // selected, the study lists screen is left alone and only the dictionary is
                // refreshed.
                if (Utils.Companion.isTwoPaneLayout() && StudyListsFragment.Companion.getSelectedDrawingList() != null) {
                    StudyListsFragment instance = StudyListsFragment.Companion.getInstance();
                    if (instance != null) {
                        Lesson selectedDrawingList = StudyListsFragment.Companion.getSelectedDrawingList();
                        // getSelectedDrawingList is called a second time here; checkNotNull throws
                        // a NullPointerException if that second call gives null despite the
                        // earlier test.
                        Intrinsics.checkNotNull(selectedDrawingList);
                        instance.setSelection(selectedDrawingList);
                    }
                }
                // Runs whether or not the selection above was reapplied; the two refreshes do not
                // depend on each other.
                DictionaryFragment dictionary = DictionaryFragment.Companion.getInstance();
                if (dictionary != null) {
                    dictionary.updateData(false, true);
                    return;
                }
                return;
            }
            case 8: {
                // Cases 8 to 12 repeat the case 7 sequence exactly. They differ only in the field
                // written and in storing isChecked as is rather than inverted.
                ApplicationController.Companion.getInstance().getPreferences().showRadicals = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                if (Utils.Companion.isTwoPaneLayout() && StudyListsFragment.Companion.getSelectedDrawingList() != null) {
                    StudyListsFragment instance = StudyListsFragment.Companion.getInstance();
                    if (instance != null) {
                        Lesson selectedDrawingList = StudyListsFragment.Companion.getSelectedDrawingList();
                        Intrinsics.checkNotNull(selectedDrawingList);
                        instance.setSelection(selectedDrawingList);
                    }
                }
                DictionaryFragment dictionary = DictionaryFragment.Companion.getInstance();
                if (dictionary != null) {
                    dictionary.updateData(false, true);
                    return;
                }
                return;
            }
            // Kind 9 writes showVariants with the case 7 refresh sequence.
            case 9: {
                ApplicationController.Companion.getInstance().getPreferences().showVariants = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                if (Utils.Companion.isTwoPaneLayout() && StudyListsFragment.Companion.getSelectedDrawingList() != null) {
                    StudyListsFragment instance = StudyListsFragment.Companion.getInstance();
                    if (instance != null) {
                        Lesson selectedDrawingList = StudyListsFragment.Companion.getSelectedDrawingList();
                        Intrinsics.checkNotNull(selectedDrawingList);
                        instance.setSelection(selectedDrawingList);
                    }
                }
                DictionaryFragment dictionary = DictionaryFragment.Companion.getInstance();
                if (dictionary != null) {
                    dictionary.updateData(false, true);
                    return;
                }
                return;
            }
            // Kind 10 writes showStrokeCount with the same refresh sequence.
            case 10: {
                ApplicationController.Companion.getInstance().getPreferences().showStrokeCount = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                if (Utils.Companion.isTwoPaneLayout() && StudyListsFragment.Companion.getSelectedDrawingList() != null) {
                    StudyListsFragment instance = StudyListsFragment.Companion.getInstance();
                    if (instance != null) {
                        Lesson selectedDrawingList = StudyListsFragment.Companion.getSelectedDrawingList();
                        Intrinsics.checkNotNull(selectedDrawingList);
                        instance.setSelection(selectedDrawingList);
                    }
                }
                DictionaryFragment dictionary = DictionaryFragment.Companion.getInstance();
                if (dictionary != null) {
                    dictionary.updateData(false, true);
                    return;
                }
                return;
            }
            // Kind 11 writes showFrequency with the same refresh sequence.
            case 11: {
                ApplicationController.Companion.getInstance().getPreferences().showFrequency = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                if (Utils.Companion.isTwoPaneLayout() && StudyListsFragment.Companion.getSelectedDrawingList() != null) {
                    StudyListsFragment instance = StudyListsFragment.Companion.getInstance();
                    if (instance != null) {
                        Lesson selectedDrawingList = StudyListsFragment.Companion.getSelectedDrawingList();
                        Intrinsics.checkNotNull(selectedDrawingList);
                        instance.setSelection(selectedDrawingList);
                    }
                }
                DictionaryFragment dictionary = DictionaryFragment.Companion.getInstance();
                if (dictionary != null) {
                    dictionary.updateData(false, true);
                    return;
                }
                return;
            }
            // Kind 12 is the last kind that reapplies the study list selection.
            case 12: {
                ApplicationController.Companion.getInstance().getPreferences().showClassifiers = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                if (Utils.Companion.isTwoPaneLayout() && StudyListsFragment.Companion.getSelectedDrawingList() != null) {
                    StudyListsFragment instance = StudyListsFragment.Companion.getInstance();
                    if (instance != null) {
                        Lesson selectedDrawingList = StudyListsFragment.Companion.getSelectedDrawingList();
                        Intrinsics.checkNotNull(selectedDrawingList);
                        instance.setSelection(selectedDrawingList);
                    }
                }
                DictionaryFragment dictionary = DictionaryFragment.Companion.getInstance();
                if (dictionary != null) {
                    dictionary.updateData(false, true);
                    return;
                }
                return;
            }
            // Kind 13 refreshes only the dictionary, skipping the study lists step that kinds 7 to
            // 12 perform, even in the two-pane layout.
            case 13: {
                ApplicationController.Companion.getInstance().getPreferences().showExample = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                DictionaryFragment dictionary = DictionaryFragment.Companion.getInstance();
                if (dictionary != null) {
                    dictionary.updateData(false, true);
                    return;
                }
                return;
            }
            // Kind 14 is save-only; this listener applies nothing to the window itself.
            case 14: {
                ApplicationController.Companion.getInstance().getPreferences().keepScreenOn = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
            // Kind 15 belongs with the reading kinds 0 to 4 despite its position, using the same
            // save and updateData sequence.
            case 15: {
                ApplicationController.Companion.getInstance().getPreferences().readingHighlightWords = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                ReadingFragment instance = ReadingFragment.Companion.getInstance();
                if (instance != null) {
                    instance.updateData();
                    return;
                }
                return;
            }
            // Kind 16 refreshes four session fragments, each looked up and null-checked on its
            // own, so whichever exist get setColors and a missing one does not stop the rest.
            case 16: {
                ApplicationController.Companion.getInstance().getPreferences().sessionCardColored = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                WritingFragment writing = WritingFragment.Companion.getInstance();
                if (writing != null) {
                    writing.setColors();
                }
                ToneFragment tone = ToneFragment.Companion.getInstance();
                if (tone != null) {
                    tone.setColors();
                }
                TranslationFragment translation = TranslationFragment.Companion.getInstance();
                if (translation != null) {
                    translation.setColors();
                }
                PronunciationFragment pronunciation = PronunciationFragment.Companion.getInstance();
                if (pronunciation != null) {
                    pronunciation.setColors();
                    return;
                }
                return;
            }
            // Kinds 17 to 21, 23 and 26 are save-only like kinds 5, 6 and 14.
            case 17: {
                ApplicationController.Companion.getInstance().getPreferences().autoShowSessionSettings = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
            case 18: {
                // Kind 18 writes syllableBopomofoMix and refreshes nothing.
                ApplicationController.Companion.getInstance().getPreferences().syllableBopomofoMix = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
            case 19: {
                ApplicationController.Companion.getInstance().getPreferences().autoShowSessionText = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
            case 20: {
                // Kind 20 writes onDemandAudio and refreshes nothing.
                ApplicationController.Companion.getInstance().getPreferences().onDemandAudio = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
            case 21: {
                ApplicationController.Companion.getInstance().getPreferences().autoRevealCard = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
            // Kind 22 invalidates the writing fragment's drawing view directly, while kinds 24,
            // 25, 27 and 28 go through the session activity instead.
            case 22: {
                ApplicationController.Companion.getInstance().getPreferences().autoReadCard = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                WritingFragment writing = WritingFragment.Companion.getInstance();
                if (writing != null) {
                    writing.invalidateDrawingView();
                    return;
                }
                return;
            }
            // Kind 23 is save-only even though the neighbouring card kinds 22, 24 and 25 each
            // trigger a drawing-view invalidation.
            case 23: {
                ApplicationController.Companion.getInstance().getPreferences().autoFlipCardRegular = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
            // When SessionActivity.getInstance returns null only the saved value changes; nothing
            // is invalidated.
            case 24: {
                ApplicationController.Companion.getInstance().getPreferences().autoSkipCard = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                SessionActivity session = SessionActivity.Companion.getInstance();
                if (session != null) {
                    session.invalidateDrawingView();
                    return;
                }
                return;
            }
            // Kind 25 repeats the kind 24 sequence for autoMarkCard.
            case 25: {
                ApplicationController.Companion.getInstance().getPreferences().autoMarkCard = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                SessionActivity session = SessionActivity.Companion.getInstance();
                if (session != null) {
                    session.invalidateDrawingView();
                    return;
                }
                return;
            }
            // Kind 26 is save-only although it sits among the drawing-view kinds; unlike 27 and 28
            // it does not invalidate the session's drawing view.
            case 26: {
                ApplicationController.Companion.getInstance().getPreferences().startDrawingView = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
            // Kinds 27 and 28 end the session-invalidating group, both with the same sequence as
            // kind 24.
            case 27: {
                ApplicationController.Companion.getInstance().getPreferences().currentRowDrawingView = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                SessionActivity session = SessionActivity.Companion.getInstance();
                if (session != null) {
                    session.invalidateDrawingView();
                    return;
                }
                return;
            }
            case 28: {
                ApplicationController.Companion.getInstance().getPreferences().autoSnapDrawingView = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                SessionActivity session = SessionActivity.Companion.getInstance();
                if (session != null) {
                    session.invalidateDrawingView();
                    return;
                }
                return;
            }
            // Save-only: no screen is refreshed after autoAppendEnglish changes.
            default: {
                ApplicationController.Companion.getInstance().getPreferences().autoAppendEnglish = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
        }
    }
}
