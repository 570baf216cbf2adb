package com.calderix.cantoneseguru.ui.study.session

import android.os.Build
import android.widget.TextView
import androidx.annotation.RequiresApi

/**
 * TextView calls of API 26 and above for the session's labels, made only where the caller has
 * checked the version.
 */
object SessionApiHelper {
    /** The label keeps the text size just set on it: auto-sizing stays off. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun styleLabel(textView: TextView) {
        textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
    }
}
