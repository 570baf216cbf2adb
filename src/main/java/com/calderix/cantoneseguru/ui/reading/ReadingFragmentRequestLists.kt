/*
 * Posts currentContent as UTF-8, reads the JSON reply and turns each entry of its "lists" array
 * into a Lesson appended to readingLists. Failures are recorded in the shared error code. Each
 * lesson also gets an audio path built from its translation and its position within a run of
 * entries with the same translation.
 */
package com.calderix.cantoneseguru.ui.reading

import com.google.gson.JsonParser

import com.google.gson.JsonObject

import com.calderix.cantoneseguru.R
import app.database.Lesson
import com.calderix.cantoneseguru.classes.Utils

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.nio.charset.Charset
import java.util.Locale

import kotlin.jvm.internal.Ref

// error codes: 0 = none, 1 = client error response, 2 = request or parsing failure
fun ReadingFragment.requestLists(
        con: HttpURLConnection,
        error: Ref.IntRef,
        currentContent: String
) {
    try {
        con.outputStream.use { os ->
            val input = currentContent.toByteArray(Charset.forName("utf-8"))
            os.write(input, 0, input.size)
        }
        // Reading responseCode sends the request, so the body must already be written and its
        // stream closed.
        val status = con.responseCode
        // Only 4xx statuses become code 1; every other status goes on to read the body, and any
        // exception there becomes code 2.
        if (status < 400 || status >= 500) {
            BufferedReader(InputStreamReader(con.inputStream, "utf-8")).use { br ->
                val response = StringBuilder()
                br.forEachLine { line ->
                    response.append(line.trim { it <= ' ' })
                }
                // Lines are trimmed and joined without newlines; a reply whose root is not an
                // object fails this cast and ends as code 2.
                val likesRoot = JsonParser.parseString(response.toString()) as JsonObject
                if (likesRoot.get("lists") != null) {
                    val lists = likesRoot.get("lists").asJsonArray
                    var comparisonName = ""
                    val secondLessonReading = 1
                    var count = secondLessonReading
                    for (item in lists) {
                        val jsonObject = item.asJsonObject
                        val readingLesson = Lesson()
                        readingLesson.chineseRaw = jsonObject.get("title_simplified").asString //title
                        readingLesson.translationRaw = jsonObject.get("group").asString //group
                        readingLesson.total2 = jsonObject.get("characters").asInt //characters
                        readingLesson.isPremium = jsonObject.get("new").asBoolean //new

                        readingLesson.key = jsonObject.get("uuid").asString
                        readingLesson.iconRes = R.drawable.progress

                        // count restarts at 1 whenever translation differs from the previous
                        // item's, so translations A, A, B get counts 1, 2, 1.
                        if (comparisonName != readingLesson.translation)
                            count = secondLessonReading
                        comparisonName = readingLesson.translation
                        // The translation is lowercased and stripped of "level" and spaces, so
                        // "Level 2" with count 3 ends in "2-3.mp3".
                        readingLesson.descriptionRaw =
                                "https://www.lessons.example/audios/cantonese" + readingLesson.translation.lowercase(Locale.ROOT)
                                        .replace("level", "")
                                        .replace(" ", "") + "-" + count + ".mp3"
                        readingLists.add(readingLesson)
                        count++
                    }
                }
            }
        } else {
            error.element = 1
        }
    } catch (e: Exception) {
        Utils.logError(e)
        error.element = 2
    }
}
