/*
 * Dispatches a View click to one of eighteen static DictionaryFragment handlers, covering
 * input-mode buttons, on-screen keyboard keys, search and drawing controls, and navigation to
 * history, favorites and settings. The selector given at construction picks the handler. Both the
 * clicked View and the stored fragment are forwarded, so the handler can act on the fragment's
 * state.
 */
package com.calderix.cantoneseguru.ui.dictionary;

import android.view.View;

/**
 * Click listener for DictionaryFragment, replaces lambda expressions.
 */
public final class DictionaryFragmentClickListener implements View.OnClickListener {
    /**
     * Values 0 to 16 each name one handler; any other value, negative or above 16, opens settings
     * through the default branch, so a mistyped selector becomes a settings click without any
     * error.
     */
    public final int selector;
    public final DictionaryFragment fragment;

    public DictionaryFragmentClickListener(DictionaryFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // In every call below the View comes first and the fragment second, the reverse of the
        // argument order used by the other fragment listeners.
        switch (selector) {
            case 0:
                DictionaryFragment.handleCreateViewClick(view, fragment);
                break;
            case 1:
                DictionaryFragment.onBackToRadicalsClick(view, fragment);
                break;
            case 2:
                DictionaryFragment.onClearSearchClick(view, fragment);
                break;
            case 3:
                DictionaryFragment.onUndoStrokeClick(view, fragment);
                break;
            case 4:
                DictionaryFragment.onClearDrawingClick(view, fragment);
                break;
            case 5:
                DictionaryFragment.onDrawingModeClick(view, fragment);
                break;
            case 6:
                DictionaryFragment.onRadicalsModeClick(view, fragment);
                break;
            case 7:
                DictionaryFragment.onKeyboardModeClick(view, fragment);
                break;
            case 8:
                DictionaryFragment.onTextModeClick(view, fragment);
                break;
            case 9:
                DictionaryFragment.onToggleKeyboardClick(view, fragment);
                break;
            // Cases 10 to 13 drive the on-screen keyboard's space, delete, enter and tone keys,
            // each receiving the key View that was pressed.
            case 10:
                DictionaryFragment.onSpaceKeyClick(view, fragment);
                break;
            case 11:
                DictionaryFragment.onDeleteKeyClick(view, fragment);
                break;
            case 12:
                DictionaryFragment.onEnterKeyClick(view, fragment);
                break;
            case 13:
                DictionaryFragment.onToneKeyClick(view, fragment);
                break;
            case 14:
                DictionaryFragment.onScrollTopClick(view, fragment);
                break;
            case 15:
                DictionaryFragment.onHistoryClick(view, fragment);
                break;
            case 16:
                DictionaryFragment.onFavoritesClick(view, fragment);
                break;
            default:
                DictionaryFragment.onSettingsClick(view, fragment);
                break;
        }
    }
}
