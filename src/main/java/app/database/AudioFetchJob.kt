package app.database

import android.content.Context
import com.calderix.cantoneseguru.classes.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests the audio for [text] on the IO dispatcher; calls [onFailure] when nothing was saved.
 */
internal suspend fun AudioFetchJob(
    text: String,
    onSuccess: () -> Unit,
    onFailure: () -> Unit,
    context: Context,
    fileName: String
) {
    try {
        if (withContext(Dispatchers.IO) { AudioRequest(text, context, fileName) } || history.isEmpty()) onFailure.invoke()
        else {
            Utils.speak(text, onSuccess, onSuccess)
        }
    } catch (e: Exception) {
        Utils.log(e.toString())
        onFailure.invoke()
    }
}
