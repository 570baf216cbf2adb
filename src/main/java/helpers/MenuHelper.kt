package helpers

import android.annotation.SuppressLint
import android.content.Context
import android.view.Menu
import androidx.appcompat.view.menu.MenuBuilder
import app.database.HeaderProgress
import app.database.Lesson
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.Utils

object MenuHelper {

    /**
     * Lets the overflow menu show its items' icons next to their titles, as it does in the action
     * bar. Called from onCreateOptionsMenu once the menu is inflated.
     */
    @SuppressLint("RestrictedApi")
    fun styleMenu(menu: Menu) {
        (menu as? MenuBuilder)?.setOptionalIconsVisible(true)
    }

    /**
     * One of the fixed entries of the study lists, after the user's lists: the information header
     * (category 2), the header of the online lists (3) or a pseudo-list gathering items by state,
     * all (4), current (5), coming (6), known (7), difficult (8), errors (9), today (11) and
     * favourites (12). Lesson gives each category its icon and colour; this gives the title.
     */
    fun createItem(context: Context?, category: Int): Lesson {
        val item = Lesson()
        item.category = category
        val title = when (category) {
            2 -> R.string.study_lists_information
            3 -> R.string.study_lists_online
            4 -> R.string.study_lists_all
            5 -> R.string.study_lists_current
            6 -> R.string.study_lists_coming
            7 -> R.string.study_lists_known
            8 -> R.string.study_lists_difficult
            9 -> R.string.study_lists_errors
            11 -> R.string.study_lists_today
            12 -> R.string.favorites
            else -> 0
        }
        if (title != 0) {
            item.setChinese(Utils.getString(context, title))
        }
        // The information header and the online lists' header carry their progress and counts.
        if (category == 2 || category == 3) {
            item.progressState = HeaderProgress()
        }
        return item
    }
}
