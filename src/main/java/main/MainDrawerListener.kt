package main

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.calderix.cantoneseguru.classes.ApplicationController

/**
 * The main screen's settings drawer: what was changed in it is saved when it closes.
 */
class MainDrawerListener : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerClosed(drawerView: View) {
        ApplicationController.instance.preferences.save()
    }
}
