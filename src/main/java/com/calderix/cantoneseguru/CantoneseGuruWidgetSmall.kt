/*
 * Home-screen widget provider that redraws each widget with the small layout, passing
 * WidgetUpdater.update the widget id, its current options from the AppWidgetManager and
 * R.layout.widget_small. Periodic updates and size or option changes both take this path.
 */
package com.calderix.cantoneseguru

import widget.WidgetUpdater

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle

class CantoneseGuruWidgetSmall : AppWidgetProvider() {

    override fun onEnabled(context: Context) {}

    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        context?.let {
            // Options are read back from the manager rather than taken from newOptions; with a
            // null context the redraw is skipped, but the base call below still runs.
            WidgetUpdater.update(it, appWidgetManager, appWidgetId, appWidgetManager.getAppWidgetOptions(appWidgetId), R.layout.widget_small)
        }
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            WidgetUpdater.update(context, appWidgetManager, appWidgetId, appWidgetManager.getAppWidgetOptions(appWidgetId), R.layout.widget_small)
        }
    }

    override fun onDisabled(context: Context) {}
}
