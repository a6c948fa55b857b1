package dk.velrimex.parkd.receivers

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import dk.velrimex.parkd.R
import dk.velrimex.parkd.ui.activities.WidgetManualParkActivity

/**
 * Home-screen widget whose single button opens WidgetManualParkActivity.
 */
class ManualParkAppWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        // Perform this loop procedure for each App Widget that belongs to this provider
        for (appWidgetId in appWidgetIds) {
            // App Widget click intent
            val intent = Intent(context, WidgetManualParkActivity::class.java)
            val pendingIntent: PendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    // From API 31 a PendingIntent must state its mutability. All widgets use
                    // request code 0 and the same intent, so they share one PendingIntent, which
                    // FLAG_UPDATE_CURRENT refreshes.
                    PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                else
                    PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT)
            // Get the layout for the App Widget and attach an on-click listener
            // to the button
            val views = RemoteViews(context.packageName, R.layout.widget_manual_park).apply {
                setImageViewResource(R.id.widget_park_manually, R.drawable.ic_local_parking)
                setOnClickPendingIntent(R.id.widget_park_manually, pendingIntent)
            }

            // Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
