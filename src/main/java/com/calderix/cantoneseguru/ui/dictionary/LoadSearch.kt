/*
 * Runs a dictionary search for the given text on a background dispatcher and keeps the results in
 * drawingStudies. It then posts to the fragment's view to display them. The UI step replaces the
 * list adapter, swaps in a header decoration built on that adapter, and refreshes the first tab's
 * badge with the result count. The background step must complete before the post, since the UI
 * code reads drawingStudies with !!.
 */
package com.calderix.cantoneseguru.ui.dictionary

import androidx.fragment.app.FragmentActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The search text goes unchanged to searchDictionary, and the UI update is skipped when the
 * fragment has no activity or no current view.
 */
suspend fun DictionarySelectionFragment.loadSearch(
    search: String,
    dictionaryFragment: DictionarySelectionFragment
)
{
    //background thread
    withContext(Dispatchers.Default) {
        loadSearchData(search)
    }

    //ui thread
    activity?.also { activity ->
        currentView?.post { updateSearchView(this, dictionaryFragment, activity) }
    }
}

fun updateSearchView(
    `object`: DictionarySelectionFragment,
    dictionaryFragment: DictionarySelectionFragment,
    activity: FragmentActivity
)
{
    // This throws if drawingStudies is still null, so it relies on loadSearchData having run
    // first.
    `object`.adapter = DictionarySelectionFragment.DictionaryItemAdapter(
        dictionaryFragment,
        activity,
        `object`.drawingStudies!!
    )

    //если до этого был, то убираем прошлый - иначе отображаются оба наложением
    if (`object`.headerItemDecoration != null) {
        `object`.recyclerView?.removeItemDecoration(
            `object`.headerItemDecoration!!
        )
    }

    `object`.headerItemDecoration = DictionarySelectionFragment.DictionaryHeaderItemDecoration(
        `object`.recyclerView!!, `object`.adapter!!, `object`.adapter!!
    )

    `object`.recyclerView?.addItemDecoration(`object`.headerItemDecoration!!)

    `object`.recyclerView?.adapter = `object`.adapter

    `object`.navigationView?.also {

        //detach the old badge before changing the badge state
        it.getTabAt(0)?.also { tabAt ->

            tabAt.removeBadge()

            tabAt.orCreateBadge?.isVisible = true
            // The count comes from the new adapter's dataset, or 0 if that is null.
            tabAt.orCreateBadge?.number =
                `object`.adapter?.dataset?.size ?: 0

            //allow longer counts before the badge truncates
            tabAt.orCreateBadge?.maxCharacterCount = 5

            tabAt.orCreateBadge?.backgroundColor = Utils.resolveColor(`object`.context, R.color.levelDifficult)
            tabAt.orCreateBadge?.badgeTextColor = Utils.resolveColor(`object`.context, R.color.badgeText)
        }
    }
}
