package app.database

import android.content.Context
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
            utils.a0(text, onSuccess, onSuccess)
        }
    } catch (e: Exception) {
        utils.T(e.toString())
        onFailure.invoke()
    }
}
