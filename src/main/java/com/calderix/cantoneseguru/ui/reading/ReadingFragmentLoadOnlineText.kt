/*
 * Fetches the text on the IO dispatcher, then, on the view's thread, hands it to parseChinese and
 * hides the progress bar. If the fetch stores nothing, the value set before the request is parsed.
 */
package com.calderix.cantoneseguru.ui.reading

import android.view.View

import java.net.HttpURLConnection

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReadingFragment.loadOnlineText(
        con_loadOnlineText: HttpURLConnection,
        currentContent: String
) {
    val currentText = Ref.ObjectRef<String>()
    currentText.element = ""
    withContext(Dispatchers.IO) { requestOnlineText(con_loadOnlineText, currentContent, currentText) }
    this.currentView?.post {
        this.parseChinese(currentText.element)
        this.progressBar?.visibility = View.GONE
    }
}
