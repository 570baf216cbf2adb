/*
 * Posts currentContent as UTF-8 and reads back a JSON object whose "list" entry carries the text
 * in simplified and traditional forms. The readingTraditional preference picks which form is
 * stored in currentText.
 */
package com.calderix.cantoneseguru.ui.reading

import com.google.gson.JsonParser

import com.google.gson.JsonObject

import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.nio.charset.Charset

import kotlin.jvm.internal.Ref

fun ReadingFragment.requestOnlineText(
        con_requestOnlineText: HttpURLConnection,
        currentContent: String,
        currentText: Ref.ObjectRef<String>
) {
    try {
        con_requestOnlineText.outputStream.use { os ->
            val input = currentContent.toByteArray(Charset.forName("utf-8"))
            os.write(input, 0, input.size)
        }
        // Reading the status sends the request, after the body stream above has been closed.
        val status = con_requestOnlineText.responseCode
        // 4xx statuses, a missing "list" entry and any exception all leave currentText as the
        // caller set it; exceptions are only logged.
        if (status < 400 || status >= 500) {
            BufferedReader(
                InputStreamReader(con_requestOnlineText.inputStream, "utf-8")
            ).use { br ->
                val response = StringBuilder()
                br.forEachLine { line ->
                    response.append(line.trim { it <= ' ' })
                }
                val likesRoot = JsonParser.parseString(response.toString()) as JsonObject
                if (likesRoot.get("list") != null) {
                    if (!ApplicationController.instance.preferences.readingTraditional) {
                        currentText.element =
                                likesRoot.get("list").asJsonObject.get("text_simplified").asString
                    } else {
                        currentText.element =
                                likesRoot.get("list").asJsonObject.get("text_traditional").asString
                    }
                    // Drops an ideographic full stop that sits directly before a full-width
                    // opening parenthesis, keeping the parenthesis.
                    currentText.element =
                            currentText.element.replace("。（", "（")
                }
            }
        }
    } catch (e: Exception) {
        Utils.logError(e)
    }
}
