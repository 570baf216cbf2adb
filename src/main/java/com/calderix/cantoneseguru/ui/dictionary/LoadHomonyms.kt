/*
 * Runs the homonym lookup on a background dispatcher and stores the results in
 * drawingStudiesHomonyms. It then posts to the fragment's view to rebuild the homonym list with a
 * new adapter and a fresh header decoration, and puts a count badge on the second tab. The lookup
 * must finish before the post, because the UI step reads the results with !!.
 */
package com.calderix.cantoneseguru.ui.dictionary

import androidx.fragment.app.FragmentActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DictionarySelectionFragment.loadHomonyms(
    dictionaryFragment: DictionarySelectionFragment
)
{
    //background thread
    withContext(Dispatchers.Default) {
        loadHomonymsData()
    }

    //ui thread
    activity?.also { activity -> currentView?.post { updateHomonymsView(this, dictionaryFragment, activity) } }
}

fun updateHomonymsView(
    `object`: DictionarySelectionFragment,
    dictionaryFragment: DictionarySelectionFragment,
    activity: FragmentActivity
)
{
    `object`.adapterHomonyms = DictionarySelectionFragment.DictionaryItemAdapter(
        dictionaryFragment,
        activity,
        `object`.drawingStudiesHomonyms!!
    )

    //если до этого был, то убираем прошлый - иначе отображаются оба наложением
    if (`object`.headerItemDecorationHomonyms != null) {
        `object`.recyclerViewHomonyms?.removeItemDecoration(
            `object`.headerItemDecorationHomonyms!!
        )
    }

    // The same new adapter is passed for both adapter parameters, so the headers are built from
    // the list that is about to be displayed.
    `object`.headerItemDecorationHomonyms =
        DictionarySelectionFragment.DictionaryHeaderItemDecoration(
            `object`.recyclerViewHomonyms!!, `object`.adapterHomonyms!!, `object`.adapterHomonyms!!
        )

    `object`.recyclerViewHomonyms?.addItemDecoration(`object`.headerItemDecorationHomonyms!!)

    `object`.recyclerViewHomonyms?.adapter = `object`.adapterHomonyms

    `object`.navigationView?.also {

        //detach the old badge before changing the badge state
        it.getTabAt(1)?.also { tabAt ->
            tabAt.removeBadge()
            tabAt.orCreateBadge?.isVisible = true
            // The badge count is the new adapter's dataset size, or 0 if the dataset is null; for
            // example, 12 homonyms shows 12.
            tabAt.orCreateBadge?.number =
                `object`.adapterHomonyms?.dataset?.size ?: 0
            tabAt.orCreateBadge?.backgroundColor = Utils.resolveColor(`object`.context, R.color.levelDifficult)
            tabAt.orCreateBadge?.badgeTextColor = Utils.resolveColor(`object`.context, R.color.badgeText)
        }
    }
}
