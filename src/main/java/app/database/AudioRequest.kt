/*
 * Sends text as a JSON body in a POST request, reads the whole reply, and stores any returned
 * audio chunks in a file under the app's files directory. Every received chunk is also appended to
 * the shared history list, which grows across calls and is never cleared here.
 */
package app.database

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.calderix.cantoneseguru.classes.Utils
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

/** The audio chunks of the last replies, in order; empty when nothing was fetched. */
internal val history = ArrayList<String>()

/**
 * Returns true when no chunks came back: an error stream was present, the reply was empty, or it
 * lacked or held an empty "audioContent" array. Returns false once chunks were received, even if
 * writing the file then failed.
 */
internal fun AudioRequest(
    text: String,
    context: Context,
    fileName: String
): Boolean {
    val urlConnection =
        FirebasePerfUrlConnection.instrument(URL(Utils.D0("")).openConnection()) as HttpURLConnection
    urlConnection.requestMethod = "POST"
    urlConnection.setRequestProperty("Content-Type", "text/plain")
    urlConnection.setRequestProperty("Accept", "application/json; charset=utf-8")
    urlConnection.doOutput = true
    urlConnection.outputStream.use { os: OutputStream ->
        val input: ByteArray =
            JSONObject().put("audio", text).toString().toByteArray(Charset.forName("utf-8"))
        os.write(input, 0, input.size)
    }
    // A non-null error stream counts as failure whatever it holds, so the normal input stream is
    // read only when it is absent.
    return if (urlConnection.errorStream != null) {
        BufferedReader(InputStreamReader(urlConnection.errorStream, "utf-8")).use { br ->
            val response = StringBuilder()
            var responseLine: String?
            while (br.readLine().also { responseLine = it } != null) {
                // Each line is trimmed and joined with no separator, so a multi-line JSON reply
                // becomes one string before parsing.
                response.append(responseLine!!.trim { it <= ' ' })
            }
            if (response.isNotEmpty()) {
                Utils.log("STREAM ERROR: $response")
            }
        }
        true
    } else {
        // true means nothing was saved to the file
        BufferedReader(InputStreamReader(urlConnection.inputStream, "utf-8")).use { br ->
            val response = StringBuilder()
            var responseLine: String?
            while (br.readLine().also { responseLine = it } != null) {
                response.append(responseLine!!.trim { it <= ' ' })
            }
            if (response.isNotEmpty()) {
                val result = JSONObject(response.toString())
                if (!result.has("audioContent")) {
                    Utils.log("AUDIO ERROR: $response")
                    return@use true
                }
                val audios = result.getJSONArray("audioContent")
                val list = ArrayList<String>()
                for (i in 0 until audios.length()) {
                    // Chunks go to history as well as to the local list, so history keeps them
                    // even if the file write fails.
                    history.add(audios.getString(i))
                    list.add(audios.getString(i))
                }
                if (list.isEmpty()) {
                    return@use true
                } else {
                    try {
                        val outputStream =
                            context.filesDir.let { File(it, fileName) }
                                .writer(Charsets.UTF_8)
                        outputStream.buffered().use { out ->
                            for (g in list) {
                                out.write("$g\n")
                            }
                        }
                    } catch (e: Exception) {
                        // A write failure is only logged, and the function still returns false.
                        Utils.log(e)
                    }
                }
                false
            } else {
                true
            }
        }
    }
}
