/*
 * Checks that SetTranslationsWordMatcher, built over a view tree, accepts a word only when a
 * MaterialButton in that tree shows it. A TextView showing a word gives false, and so does a word
 * shown nowhere in the tree.
 */
package com.calderix.cantoneseguru.ui.study

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.calderix.cantoneseguru.R
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetTranslationsWordMatcherTest {
    @Test
    fun matchesOnlyTheWordsShownOnButtons() {
        // The application context is wrapped with R.style.AppTheme so that the MaterialButton is
        // built with the app's theme attributes.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val frame = LinearLayout(context)
        frame.addView(MaterialButton(context).apply { text = "朋友" })
        frame.addView(TextView(context).apply { text = "學生" })
        val matcher = SetTranslationsWordMatcher(frame)

        assertTrue(matcher("朋友"))
        assertFalse(matcher("學生"))
        assertFalse(matcher("老師"))
    }
}
