/*
 * Reports whether any MaterialButton directly inside frameOtherWords has text equal to w. Other
 * child views are skipped, and an empty layout returns false.
 */
package com.calderix.cantoneseguru.ui.study

import android.widget.LinearLayout
import androidx.core.view.children
import com.google.android.material.button.MaterialButton

class SetTranslationsWordMatcher(private val frameOtherWords: LinearLayout) {
    operator fun invoke(w: String): Boolean {
        for (view in frameOtherWords.children) {
            if (view is MaterialButton) {
                if (view.text == w) {
                    return true
                }
            }
        }
        return false
    }
}
