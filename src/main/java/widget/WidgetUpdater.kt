package widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController

/**
 * Draws a home-screen widget: the daily word (AppSettings.dailyWord) with its Jyutping and
 * meaning, in the widget's layout; a tap opens the app.
 */
object WidgetUpdater {
    fun update(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, options: Bundle?, layout: Int) {
        val views = RemoteViews(context.packageName, layout)
        val app = ApplicationController.instance
        val wordId = app.preferences.dailyWord
        if (wordId.isNotEmpty()) {
            // The dictionary entry of the word, as the dictionary finds it by its characters
            val entry = app.database.search(wordId, 2, 1, app.languageMode, 1, true, true, 1)
                .firstOrNull { it.word == wordId }
            views.setTextViewText(R.id.widget_word, wordId)
            views.setTextViewText(R.id.widget_jyutping, entry?.jyutping ?: "")
            views.setTextViewText(R.id.widget_meaning, entry?.meaning ?: "")
        } else {
            views.setTextViewText(R.id.widget_word, context.getString(R.string.app_name))
        }
        val intent = Intent(context, MainActivity::class.java)
        views.setOnClickPendingIntent(
            R.id.widget_root,
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        )
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
