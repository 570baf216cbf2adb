package startup

import android.content.pm.PackageManager
import app.startup.AppInitializer
import com.calderix.cantoneseguru.classes.ApplicationController

/**
 * Runs the libraries' start-up components (androidx.startup Initializers, such as WorkManager's)
 * that the manifest names in the application's meta-data with the value "androidx.startup".
 */
object StartupInitializer {
    fun initialize() {
        val app = ApplicationController.instance
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        AppInitializer.getInstance(app).discoverComponents(info.metaData)
    }
}
