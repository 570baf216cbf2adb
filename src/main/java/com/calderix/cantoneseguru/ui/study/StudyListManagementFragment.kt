/*
 * Lets the user manage the study lists for one DrawingStudy, which arrives in the "source"
 * argument. The lists are read from the database on the IO dispatcher. The nested adapter sorts
 * them and shows them with a header row before each translation group. An empty studyId selects
 * management-only mode, where rows have edit and delete buttons. Otherwise rows have checkboxes
 * that add or remove the study's entry in each list through updateItem. Edits and deletions set
 * needsUpdate, and onDestroyView then uses it to refresh the other screens reached through their
 * static instance fields.
 */
package com.calderix.cantoneseguru.ui.study

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.SystemClock
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import app.database.Lesson
import app.database.DrawingStudy
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment
import com.calderix.cantoneseguru.ui.dictionary.DictionarySelectionFragment
import com.calderix.cantoneseguru.ui.settings.HelpActivity
import com.calderix.cantoneseguru.ui.settings.HelpPopupActivity
import app.callbacks.MessageDialog
import helpers.MenuHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Hosts the list screen and the callbacks the adapter calls back into: editList, deleteList,
 * updateItem and updateLists. Most of its work needs onCreateView to have run first, because that
 * is where activity, toolbar, mainLayout and progressBar are assigned.
 */
class StudyListManagementFragment : CustomFragment() {
    /**
     * Replaced with a new adapter on every loadLists, so any earlier adapter is dropped along with
     * its filtered rows.
     */
    var adapter: StudyListManagementItemAdapter? = null
    /**
     * Copied from the "source" argument in onCreateView; several methods assert it with !!, so
     * they expect it to be set.
     */
    var drawingStudy: DrawingStudy? = null

    companion object {
        /**
         * Assigned in onCreateView and cleared only in onDestroy, so between onDestroyView and
         * onDestroy it still points at a fragment whose views are gone.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: StudyListManagementFragment? = null

        // The load posted from onCreateView and the toolbar and floating buttons (UpdateHintVisibility,
        // WritingRadioOne).
        @JvmStatic
        fun loadDeferred(fragment: StudyListManagementFragment) = fragment.load()

        /**
         * Hands the tap to the activity's back handling; the view argument is not read.
         */
        @JvmStatic
        fun onBackButtonClick(fragment: StudyListManagementFragment, view: View) = fragment.activity.onBackPressed()

        /**
         * Runs the same one-second debounced handler that the floating button's own click listener
         * uses.
         */
        @JvmStatic
        fun onFloatingButtonClick(fragment: StudyListManagementFragment, view: View) = fragment.onFabClick()
    }

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var activity: CustomActivity
    /**
     * Set to true by editList and updateItem and read only by updateViews; nothing in this class
     * sets it back to false.
     */
    var needsUpdate = false
    lateinit var mainLayout: FrameLayout
    lateinit var progressBar: ProgressBar
    lateinit var toolbar: Toolbar
    /**
     * The lists exactly as loaded. editList and deleteList look rows up here by sortOrder, while
     * the adapter works on its own copy of the list.
     */
    var dataset: MutableList<Lesson>? = null
    private var floatingActionButton: FloatingActionButton? = null
    private var favoriteIndicator: View? = null
    var favoriteElements: Lesson? = null
    /**
     * One debounce clock shared by onFabClick and editList, so a tap on either one within 1000 ms
     * of the other is ignored.
     */
    private var lastClickTime: Long = 0
    /**
     * A Main-dispatcher scope that each loadLists replaces; it is cancelled when the view is
     * destroyed and again before a new view is built.
     */
    private var coroutinScope: CoroutineScope? = null
    var recyclerView: RecyclerView? = null
    /**
     * True when the study has an empty studyId; it switches the rows from checkbox mode to the
     * edit and delete buttons.
     */
    var managementOnly: Boolean = false

    /**
     * The static instance is cleared here and not in onDestroyView, so other screens can still
     * reach the fragment while its view is being torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    /**
     * updateViews runs before the scope is cancelled and before the superclass call, so refreshes
     * are pushed to the other screens while this fragment still holds its state.
     */
    override fun onDestroyView() {
        updateViews()
        coroutinScope?.cancel()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        MenuHelper.styleMenu(menu)
        return super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Every item returns true, so the fragment consumes all menu selections, not only the help
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.show_help) {
            val intent: Intent
            // Utils.usePopups chooses between the full-screen help activity and the popup one, the
            // same choice editList and createList make.
            if (!Utils.usePopups())
                intent = Intent(activity, HelpActivity::class.java)
            else
                intent = Intent(activity, HelpPopupActivity::class.java)
            intent.putExtra("type", 8)
            activity.startActivity(intent)
        }
        return true
    }

    /**
     * Builds the toolbar and the floating button, then posts the first load so it runs after the
     * view has been returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        instance = this
        try {
            // Cancels any scope left over from a previous view of this fragment before a new one
            // is created; a failure during the cancel is ignored.
            coroutinScope?.cancel()
        } catch (ignored: Exception) {
        }
        // The non-null cast throws if the "source" argument is missing or null, so callers must
        // always supply a DrawingStudy.
        val study = arguments?.getSerializable("source") as DrawingStudy
        drawingStudy = study

        // An empty studyId means there is no entry to add to lists, so only list management is
        // offered.
        if (study.studyId.length == 0)
            managementOnly = true
        val view = inflater.inflate(R.layout.activity_study_lists, container, false)
        currentView = view
        activity = requireActivity() as CustomActivity
        // The toolbar is installed as the support action bar first, so the title and the up
        // indicator set below apply to it.
        activity.setSupportActionBar(view.findViewById(R.id.toolbar))
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = requireContext().resources.getString(R.string.management_lists)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { activity.onBackPressed() }
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.title = toolbar.title

        floatingActionButton = currentView!!.findViewById(R.id.fab)
        floatingActionButton?.setOnClickListener { onFabClick() }
        // In management-only mode the create button is shown at once; in checkbox mode only
        // showButtons makes it visible.
        if (managementOnly) {
            floatingActionButton?.visibility = View.VISIBLE
        }

        mainLayout = currentView!!.findViewById(R.id.main_layout)
        progressBar = currentView!!.findViewById(R.id.progress_bar)

        // Deferred with post so loadLists runs after onCreateView returns; loadLists looks up
        // recycler_view through currentView.
        currentView?.post { load() }
        // Hides the spinner for now; the posted load makes it visible again while the lists are
        // read.
        progressBar.visibility = View.GONE

        setHasOptionsMenu(true)
        return view
    }

    /**
     * Debounced at one second: with a tap at 5000 ms, a second tap at 5600 ms is dropped (600 <
     * 1000), while one at 6100 ms opens a new list editor.
     */
    private fun onFabClick() {
        // Ignores repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
            lastClickTime = SystemClock.elapsedRealtime()
            createList()
            floatingActionButton?.isEnabled = false
        }
        floatingActionButton?.isEnabled = true
    }

    /**
     * Finds the favorite indicator and sets its elevation (14 or 7) once, then shows it at 0.8
     * alpha for a favorite and makes it fully transparent otherwise.
     */
    private fun setFavoritesButton() {
        if (drawingStudy == null) return

        if (favoriteIndicator == null) {
            favoriteIndicator = currentView?.findViewById(R.id.favorite_indicator)
            // The !! throws if the layout has no favorite_indicator view, so this must run after
            // currentView is inflated.
            ViewCompat.setElevation(favoriteIndicator!!, if (Utils.useHighElevation(context)) 14f else 7f)
        }
        if (drawingStudy?.isFavorite == true)
            favoriteIndicator?.alpha = 0.8f
        else
            favoriteIndicator?.alpha = 0f
    }

    /**
     * Opens the editor for the list whose sortOrder equals listId. This shares the fragment's
     * one-second debounce with onFabClick, so a row's edit button goes through this check as well
     * as the adapter's own debounce.
     */
    fun editList(listId: Int) {
        if (android.os.SystemClock.elapsedRealtime() - lastClickTime < 1000L) return
        lastClickTime = android.os.SystemClock.elapsedRealtime()
        val intentUrl: Intent
        if (!Utils.usePopups())
            intentUrl = Intent(activity, StudyListEditionActivity::class.java)
        else
            intentUrl = Intent(activity, StudyListEditionPopupActivity::class.java)
        // sortOrder serves as the list id throughout this screen, both here and in deleteList and
        // deleteItem.
        val selectedDiff = dataset?.firstOrNull { it.sortOrder == listId }
        if (selectedDiff != null) {
            // Clearing items and itemsA changes the same Lesson object that dataset and the
            // adapter hold, not a copy, and the extra is then sent without those items.
            selectedDiff.items?.clear()
            selectedDiff.itemsA?.clear()

            intentUrl.putExtra("source", selectedDiff)
            intentUrl.putExtra("download", false)
            intentUrl.putExtra("from", "management")
            activity.startActivity(intentUrl)
            // Set only when the list was found; an unknown id still uses up the debounce window
            // but changes nothing.
            needsUpdate = true
        }
    }

    /**
     * Starts the editor with a new empty Lesson, and passes the study's id under "word", or ""
     * when that id is null.
     */
    private fun createList() {
        val intentUrl: Intent
        if (!Utils.usePopups())
            intentUrl = Intent(activity, StudyListEditionActivity::class.java)
        else
            intentUrl = Intent(activity, StudyListEditionPopupActivity::class.java)
        intentUrl.putExtra("source", Lesson())
        intentUrl.putExtra("download", false)
        intentUrl.putExtra("from", "management")
        drawingStudy?.let { intentUrl.putExtra("word", it.studyId ?: "") }
        activity.startActivity(intentUrl)
    }

    /**
     * setFavoritesButton runs right away, while the lists arrive later from loadLists' coroutine.
     */
    fun load() {
        loadLists()
        setFavoritesButton()
    }

    /**
     * Asks for confirmation before deleting; if no row has this sortOrder the method returns
     * without showing anything.
     */
    private fun deleteList(listId: Int) {
        val selectedDiff = dataset?.firstOrNull { it.sortOrder == listId }
        selectedDiff ?: return

        val messageDialog = MessageDialog()
        // The dialog text depends on the list's key: an empty key uses enforce_delete_list and any
        // other key uses delete_drawing_list. Confirming hands the Lesson to onListDeleted.
        messageDialog.showMessage(activity, R.drawable.logo, selectedDiff.getChinese(), Utils.getString(
            context, if (selectedDiff.key.isEmpty()) R.string.enforce_delete_list else R.string.delete_drawing_list), R.drawable.ic_delete, Utils.getString(context, R.string.list_management_delete_list), true, true) {
            onListDeleted(selectedDiff)
        }
    }

    /**
     * The deletion confirmed: the list leaves the database, its row this screen and the Study tab,
     * and its contents close.
     */
    fun onListDeleted(selectedDiff: Lesson) = DeleteListAction(this, selectedDiff).invoke()

    /**
     * Reads the study's lists on the IO dispatcher, then rebuilds the adapter on the main thread.
     * The previous scope is cancelled first, so a slower earlier load cannot overwrite the result
     * of a newer one.
     */
    private fun loadLists() {
        progressBar.visibility = View.VISIBLE
        coroutinScope?.cancel()
        coroutinScope = CoroutineScope(Dispatchers.Main)

        coroutinScope?.launch {
            val lists = withContext(Dispatchers.IO) {
                // A null study queries with an empty id, the same value that puts the screen in
                // management-only mode.
                ApplicationController.instance.getDatabaseHelper().getDrawingLists(drawingStudy?.studyId ?: "")
            }
            dataset = lists
            recyclerView = currentView?.findViewById(R.id.recycler_view)
            // The !! means a load with no study throws inside the coroutine instead of building an
            // empty adapter.
            adapter = StudyListManagementItemAdapter(this@StudyListManagementFragment, drawingStudy!!, lists)
            recyclerView?.layoutManager = LinearLayoutManager(requireContext())
            recyclerView?.adapter = adapter
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Removes a deleted list's row from the adapter, then re-filters with an empty query, which
     * rebuilds all groups and headers from the adapter's dataset.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun deleteItem(drawingList: Lesson) {
        // Only rows of category 10, the grouped lists, are matched, and the match is by sortOrder.
        val finalPos = adapter?.filteredCharacters?.firstOrNull { it.category == 10 && it.sortOrder == drawingList.sortOrder }

        if (finalPos != null) {
            val finalPos2 = adapter?.filteredCharacters?.indexOf(finalPos) ?: -1
            if (finalPos2 != -1) {
                adapter?.deleteItem(finalPos2, finalPos)
                adapter?.notifyItemRemoved(finalPos2)

                val initialRef = finalPos.getTranslation()
                // Counts the rows left that share the removed row's translation. For example, in a
                // group "Food" holding A and B, removing A leaves B and the header stays; removing
                // B as well brings the count to 0.
                val lastRemaining = adapter?.filteredCharacters?.count { it.getTranslation() == initialRef } == 0

                // Also removes the group header once its last list is gone
                if (lastRemaining) {
                    val tagDrawingList = adapter?.filteredCharacters?.firstOrNull {
                        // Headers store the trimmed translation in title2, so the lookup trims it
                        // as well.
                        it.title2 == initialRef.trim()
                    }
                    if (tagDrawingList != null) {
                        val idx = adapter?.filteredCharacters?.indexOf(tagDrawingList) ?: -1
                        if (idx != -1) {
                            adapter?.deleteItem(idx, tagDrawingList)
                            adapter?.notifyItemRemoved(idx)
                        }
                    }
                }

                adapter?.notifyDataSetChanged()
            }
        }
        // Runs even when no row matched, so the rows are always regrouped from the adapter's
        // dataset.
        adapter?.filter?.filter("")
    }

    /**
     * Fills the intro card with the names of the checked (isLocked) lists. For example, locked A
     * and B give the bold title, a blank line, "• A", a line break and "• B". With no locked lists
     * the view is hidden.
     */
    @SuppressLint("SetTextI18n")
    private fun updateLists(textViewLists: TextView) {
        val selectedWords = dataset?.filter { it.isLocked }?.joinToString("<br>\u2022 ") { it.getChinese() }
                ?: ""
        if (selectedWords.length > 0) {
            textViewLists.visibility = View.VISIBLE
            textViewLists.text = Utils.fromHtml(
                "<b><big>" + Utils.getString(
                    context,
                    R.string.management_lists_review
                ) + "</big></b><br><br>\u2022 " + selectedWords
            )
        } else {
            textViewLists.visibility = View.GONE
        }
    }

    /**
     * Handles three cases. A null argument means the favorite was toggled. A Lesson with isLocked
     * true means it was just checked, and its entry is added. Any other Lesson was just unchecked,
     * and its removal is confirmed first. needsUpdate is set in every case.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateItem(drawingList: Lesson? = null) {
        setFavoritesButton()

        // The dialogs below return before the user answers, so the list is enabled again by the
        // end of this same call.
        recyclerView?.isEnabled = false

        needsUpdate = true

        if (drawingList == null) {
            // Saves the toggled favorite flag and pushes it to the dictionary screen right away
            // instead of waiting for updateViews.
            ApplicationController.instance.getDatabaseHelper().updateFavorite(drawingStudy!!)
            DictionaryFragment.instance?.updateFavorites(drawingStudy!!)
        } else if (drawingList.isLocked) {
            // The list's entries, sorted, with empty strings dropped.
            val strokeCounts = ApplicationController.instance.getDatabaseHelper().getStudyEntries(drawingList.sortOrder)
                .sortedBy { it }.filter { it.length > 0 }.toList()

            // The label shown for each entry is the text after its first "#" when there is one,
            // and the trimmed entry otherwise; for example "abc#def" is shown as "def".
            val pronunciations = strokeCounts.map { if (it.contains("#")) it.split("#")[1] else it.trim() }
            val confirms = pronunciations.map { pron ->
                {
                    // indexOf returns the first equal label, so entries that share a label all
                    // store the first of them. The stored value is the full trimmed entry,
                    // including the text before "#".
                    val value = strokeCounts[pronunciations.indexOf(pron)].trim()
                    ApplicationController.instance.getDatabaseHelper().addDrawingStudy(drawingList.sortOrder, drawingStudy!!.studyId, value, null)
                    drawingList.total2++
                }
            }
            // With two or more entries the user chooses one. With one entry it is added directly,
            // and with none an empty value is added.
            if (strokeCounts.toList().size > 1) {
                val messageDialog = MessageDialog()

                // Each option's lambda adds its entry and increments total2. The trailing callback
                // clears the check and redraws the rows.
                messageDialog.showOptions(activity, R.drawable.ic_note, Utils.getString(context, R.string.multiple_words_warning), "", emptyList(), pronunciations, emptyList(), true, confirms.toList()) {
                    drawingList.isLocked = false
                    adapter?.notifyDataSetChanged()
                }
            } else {
                val pron = if (strokeCounts.isNotEmpty() && strokeCounts.last().length != 0) strokeCounts.last().trim() else ""
                ApplicationController.instance.getDatabaseHelper().addDrawingStudy(drawingList.sortOrder, drawingStudy!!.studyId, pron, null)

                drawingList.total2++
            }
        } else {
            val messageDialog1 = MessageDialog()
            // The row is put back to checked until the removal is confirmed, so redraws keep
            // showing it as in the list.
            drawingList.isLocked = true
            messageDialog1.showMessage(
                activity, R.drawable.logo, drawingStudy!!.studyId, Utils.getString(
                    context,
                    R.string.delete_drawing_list_item
                ), R.drawable.ic_delete, Utils.getString(
                    context,
                    R.string.remove
                ), true, true) {
                progressBar.visibility = View.VISIBLE

                val db = ApplicationController.instance.getDatabaseHelper()
                val listId = drawingList.sortOrder
                val studyId = drawingStudy!!.studyId
                val database: SQLiteDatabase = db.writableDatabase
                try {
                    // Deletes the link between this study and the list, passing both ids as bound
                    // arguments. This runs on the main thread, and a failure is logged but the
                    // flag and count below are still updated.
                    database.execSQL(" DELETE FROM DRAWING_LIST_STUDY WHERE STUDY_ID = ? AND LIST_ID = ? ", arrayOf<Any?>(studyId, listId))
                } catch (e: Exception) {
                    Utils.logError(e, "removeDrawingStudy($listId, $studyId)", " DELETE FROM DRAWING_LIST_STUDY WHERE STUDY_ID = ? AND LIST_ID = ? ")
                }
                progressBar.visibility = View.GONE

                drawingList.isLocked = false

                // total2 is the count shown on the row, so it is kept in step with the link that
                // was removed.
                drawingList.total2--

                adapter?.notifyDataSetChanged()
            }
        }
        recyclerView?.isEnabled = true
        adapter?.notifyDataSetChanged()
    }

    /**
     * Runs when the view is destroyed and does nothing unless some action set needsUpdate. The
     * study-list screens are reloaded first, and favorite state is refreshed in the detail and
     * dictionary views only when a study is present.
     */
    private fun updateViews() {
        if (needsUpdate) {
            StudyListsFragment.instance?.updateData(false, true)
            // StudyContentsFragment.drawingList is read from its companion, and the refresh only
            // happens when it holds a list.
            val drawingList = StudyContentsFragment.drawingList
            if (drawingList != null)
                StudyContentsFragment.instance?.refresh(drawingList)
            StudyContentsFragment.instance?.load()
            if (drawingStudy != null) {
                for (view in CustomActivity.detailsFragments) {
                    view.updateFavorites(drawingStudy!!)
                }

                ItemDetailsFragment.Companion.dictionaryContents?.updateFavorites(drawingStudy!!)
                ItemDetailsFragment.Companion.readingContents?.updateFavorites(drawingStudy!!)

                DictionaryFragment.instance?.updateFavorites(drawingStudy!!)
                DictionarySelectionFragment.getInstance()?.updateFavorites(drawingStudy!!)
            }
        }
    }

    /**
     * The view argument is not read, and management-only mode never reaches this branch because
     * onCreateView has already shown the button there.
     */
    fun showButtons(view: View) {
        if (!managementOnly)
            floatingActionButton?.visibility = View.VISIBLE
    }

    /**
     * Shows two lists. dataset is the source, and filteredCharacters is what is on screen: it
     * contains the filtered lists plus the header rows that updateData inserts. Every
     * position-based method indexes filteredCharacters.
     */
    class StudyListManagementItemAdapter(val fragment: StudyListManagementFragment, var drawingStudy: DrawingStudy, var dataset: List<Lesson>) : RecyclerView.Adapter<StudyListManagementItemAdapter.ItemViewHolder>(), Filterable {
        var itemHolder: ItemViewHolder? = null
        private var lastClickTime: Long = 0
        var itemPosition: Int = 0
            private set
        /**
         * Built while the adapter is constructed, from the dataset property, which is already
         * assigned at this point.
         */
        var filteredCharacters: List<Lesson> = updateData(null)
        private var lastPosition = -1

        // Sorts the lists and inserts a header row before each group of lists sharing a translation
        private fun updateData(initialData_: List<Lesson>?): List<Lesson> {
            val pieceWords = ArrayList<Lesson>()

            // Casts to MutableList and removes header rows in place, so the list passed in, or the
            // dataset itself, is changed.
            val initialData = (initialData_ as? MutableList<Lesson>) ?: (dataset as MutableList<Lesson>)

            val categories = initialData.filter { it.isHeader }
            for (category in categories)
                initialData.remove(category)

            // Sorts by category, then translation, then name, so lists that share a translation
            // end up next to each other.
            val comparator = compareBy<Lesson>({ it.category }, { it.getTranslation() }, { it.getChinese() })

            var tagDrawingList: Lesson? = null
            var counterDrawingLists = 0
            var initialRef = ""

            for (q in initialData.toList().sortedWith(comparator).toMutableList()) {
                // Only category 10 rows take part in grouping; any other category gets an empty
                // group key and never opens a header.
                val item = if (q.category == 10) q.getTranslation()
                else ""

                // Also writes the key back into translationRaw, so rows outside category 10 have
                // an empty translationRaw, and the filter cannot match them on translation.
                q.translationRaw = item.trim()

                // A header opens only when the key is non-empty and differs from the previous key.
                // For example, sorted A and B under "Food" and C under "Travel" give Food with
                // count 2 and then Travel with count 1.
                if (item.isNotEmpty() && (initialRef.isEmpty() || initialRef != item)) {
                    if (tagDrawingList != null) {
                        // Before a new header opens, the count collected so far is stored on the
                        // previous header.
                        tagDrawingList.progressCount = counterDrawingLists
                        counterDrawingLists = 0
                    }
                    tagDrawingList = Lesson()
                    tagDrawingList.viewType = R.layout.item_list_header
                    tagDrawingList.isHeader = true
                    tagDrawingList.title2 = item
                    pieceWords.add(tagDrawingList)
                    initialRef = item
                }
                counterDrawingLists++
                pieceWords.add(q)
            }
            // The last group's count is stored after the loop, since no following header triggers
            // it.
            if (tagDrawingList != null) {
                tagDrawingList.progressCount = counterDrawingLists
            }

            return pieceWords
        }

        /**
         * Removes the matching entry from both lists as new copies. A header is matched by title2
         * and any other row by sortOrder. position is used only in the log, and the fragment's own
         * dataset reference is not touched.
         */
        fun deleteItem(position: Int, drawingList: Lesson) {
            try {
                val finalPos = dataset.firstOrNull {
                    if (drawingList.isHeader) drawingList.title2 == it.title2 else it.sortOrder == drawingList.sortOrder
                }

                if (finalPos != null) {
                    dataset = dataset.toMutableList().apply {
                        remove(finalPos)
                    }.toList()
                    filteredCharacters = filteredCharacters.toMutableList().apply {
                        remove(finalPos)
                    }.toList()
                }
            } catch (ex: Exception) {
                Utils.log("$position/${dataset.size}")
            }
        }

        fun getItem(position: Int): Lesson {
            return filteredCharacters[position]
        }

        /**
         * The view type holds a layout resource id, and onCreateViewHolder inflates it directly.
         */
        override fun getItemViewType(position: Int): Int {
            return filteredCharacters[position].viewType
        }

        /**
         * A holder binds only the views of its own layout, and the lateinit fields that belong to
         * other layouts stay unset and throw if they are read. Every layout needs a list_layout
         * view.
         */
        class ItemViewHolder(v: View, itemType: Int) : RecyclerView.ViewHolder(v), View.OnCreateContextMenuListener {
            var layout: FrameLayout
            lateinit var textViewWord: TextView
            lateinit var textViewLists: TextView
            lateinit var textViewHelp: TextView
            lateinit var separator: View
            lateinit var separator2: View
            lateinit var textViewListDescription: TextView
            lateinit var textViewListCount: TextView
            lateinit var textViewIndicator: ImageView
            lateinit var textViewListName: TextView
            lateinit var buttonEdit: MaterialButton
            lateinit var buttonDelete: MaterialButton
            lateinit var buttonFavorites: MaterialButton
            lateinit var frameLayoutCheck: LinearLayout
            var currentView: View? = null
            var checkBox: CheckBox? = null
            lateinit var textViewHeader: TextView
            lateinit var textViewHeaderCount: TextView

            init {
                layout = v.findViewById(R.id.list_layout)
                currentView = v
                ViewCompat.setElevation(layout, if (Utils.useHighElevation(v.context)) 14f else 7f)

                // R.layout.item_list is the intro card, item_management_drawing_list is a list
                // row, and any other type is a group header.
                if (itemType == R.layout.item_list) {
                    textViewWord = v.findViewById(R.id.word_text)
                    textViewHelp = v.findViewById(R.id.help_text)
                    textViewLists = v.findViewById(R.id.lists_text)
                    buttonFavorites = v.findViewById(R.id.button_favorite)
                } else if (itemType == R.layout.item_management_drawing_list) {
                    frameLayoutCheck = v.findViewById(R.id.frame_check)
                    checkBox = v.findViewById(R.id.list_check)
                    textViewListName = v.findViewById(R.id.list_name)
                    textViewListDescription = v.findViewById(R.id.list_description)
                    textViewIndicator = v.findViewById(R.id.list_indicator)
                    textViewListCount = v.findViewById(R.id.list_count)
                    buttonEdit = v.findViewById(R.id.button_edit)
                    buttonDelete = v.findViewById(R.id.button_delete)
                    separator = v.findViewById(R.id.item_separator)
                    separator2 = v.findViewById(R.id.progress_separator2)
                } else {
                    textViewHeader = v.findViewById(R.id.characterHeaderTextView)
                    textViewHeaderCount = v.findViewById(R.id.characterCountHeaderTextView)
                }
            }

            override fun onCreateContextMenu(contextMenu: ContextMenu?, v: View, contextMenuInfo: ContextMenu.ContextMenuInfo?) {
                // Reads the item from StudyListsFragment's adapter at that adapter's itemPosition,
                // not from this adapter. The cast throws if that screen or its adapter is missing.
                val drawingList = StudyListsFragment.instance?.adapter?.getItem(StudyListsFragment.instance?.adapter?.itemPosition ?: 0) as Lesson
                contextMenu?.setHeaderTitle(drawingList.getChinese())
                // A list with an empty name closes the menu instead of showing it with an empty
                // title.
                if (drawingList.getChinese().isEmpty()) contextMenu?.close()
            }

            fun clearAnimation() {
                this.layout.clearAnimation()
            }
        }

        override fun getItemCount(): Int {
            return filteredCharacters.size
        }

        /**
         * Registers only the most recent item_list_entry holder, and it registers it with
         * StudyListsFragment rather than with this fragment.
         */
        fun registerContextMenu() {
            if (this.itemHolder?.currentView != null) {
                val drawingListsFragment = StudyListsFragment.instance
                drawingListsFragment?.registerForContextMenu(this.itemHolder?.currentView!!)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            // Only holders of type item_list_entry are kept in itemHolder, which
            // registerContextMenu uses.
            return if (viewType == R.layout.item_list_entry) {
                this.itemHolder = ItemViewHolder(v, viewType)
                itemHolder!!
            } else {
                ItemViewHolder(v, viewType)
            }
        }

        /**
         * Binds one of three row kinds. Category 12 is the intro card, with the word, the help
         * text, the summary of locked lists and the favorite button. Any other non-header row is a
         * list row. Header rows show their title.
         */
        @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
        override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
            val q = filteredCharacters[position]
            val context = viewHolder.itemView.context

            if (!q.isHeader) {
                // Category 12 rows rely on the views that ItemViewHolder binds for
                // R.layout.item_list.
                if (q.category == 12) {
                    viewHolder.textViewWord.text = q.getChinese()

                    if (!drawingStudy.isDark) {
                        viewHolder.textViewWord.setTextColor(Utils.getColor(context, R.color.black))
                    } else {
                        viewHolder.textViewWord.setTextColor(
                            Utils.getColor(
                                context,
                                R.color.character_bg_dark
                            )
                        )
                    }

                    if (!fragment.managementOnly) {
                        viewHolder.textViewHelp.text = Utils.fromHtml(
                            context.getString(
                                R.string.help_lists,
                                "<b>" + (fragment.drawingStudy?.studyId ?: "") + "</b>"
                            )
                        )
                    } else {
                        viewHolder.textViewHelp.visibility = View.GONE
                    }
                    fragment.updateLists(viewHolder.textViewLists)

                    // Both states map to chipstroke, so the button's stroke color stays the same
                    // whether it is checked or not.
                    val colorStates = arrayOf(intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked), intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked))
                    val colorBackgroundStates = intArrayOf(Utils.getColor(context, R.color.chipstroke), Utils.getColor(context, R.color.chipstroke))
                    viewHolder.buttonFavorites.strokeColor = ColorStateList(colorStates, colorBackgroundStates)

                    // The button is styled from drawingStudy as it was at bind time;
                    // onFavoritesClick restyles it in place when tapped.
                    if (drawingStudy.isFavorite) {
                        viewHolder.buttonFavorites.text = Utils.getString(context, R.string.selected)
                        viewHolder.buttonFavorites.setTextColor(Utils.getColor(context, R.color.selected_chip_text))
                        viewHolder.buttonFavorites.setIconTintResource(R.color.selected_chip_text)
                        viewHolder.buttonFavorites.setBackgroundColor(Utils.getColor(context, R.color.chipstroke))
                    } else {
                        viewHolder.buttonFavorites.text = Utils.getString(context, R.string.save)
                        viewHolder.buttonFavorites.setTextColor(Utils.getColor(context, R.color.chipstroke))
                        viewHolder.buttonFavorites.setIconTintResource(R.color.chipstroke)
                        viewHolder.buttonFavorites.setBackgroundColor(Utils.getColor(context, R.color.button_blue))
                    }

                    viewHolder.buttonFavorites.setOnClickListener { onFavoritesClick(viewHolder, context) }
                } else {
                    viewHolder.textViewListName.text = q.getChinese()
                    viewHolder.textViewListCount.text = q.total2.toString()

                    // Line breaks in the description become bullet separators, and an empty result
                    // hides the view.
                    viewHolder.textViewListDescription.text = q.getDescription().replace("\r\n", " \u2022 ").trim()

                    viewHolder.textViewListDescription.visibility = if (viewHolder.textViewListDescription.text.isEmpty()) View.GONE else View.VISIBLE

                    // Background shape depends on the row's place inside its group
                    var layoutId = if (!q.isHighlighted) R.drawable.list_middle else R.drawable.list_middle_highlighted
                    // Picks the background from the row's place in its group. With rows H, A, B,
                    // H, C: A at position 1 gets top, because position 1 always counts as a group
                    // start, and its next row B is not a header. B gets bottom, because the next
                    // row is a header. C gets single, because it follows a header and is last.
                    if (position > 1 && !filteredCharacters[position - 1].isHeader)
                        if (position < filteredCharacters.size - 1) {
                            layoutId = if (filteredCharacters[position + 1].isHeader) {
                                if (!q.isHighlighted) R.drawable.list_bottom
                                else R.drawable.list_bottom_highlighted
                            } else if (!q.isHighlighted) R.drawable.list_middle
                            else R.drawable.list_middle_highlighted
                        } else if (position >= filteredCharacters.size - 1) {
                            layoutId = if (!q.isHighlighted) R.drawable.list_bottom
                            else R.drawable.list_bottom_highlighted
                        } else {
                        }
                    else
                        if (position < filteredCharacters.size - 1) {
                            // A group start whose next row is not a header gets the top shape; one
                            // whose next row is a header, or that is last, stands alone.
                            layoutId = if (!filteredCharacters[position + 1].isHeader) {
                                if (!q.isHighlighted) R.drawable.list_top
                                else R.drawable.list_top_highlighted
                            } else {
                                if (q.isHighlighted) R.drawable.list_single_highlighted
                                else R.drawable.list_single
                            }
                        } else if (position >= filteredCharacters.size - 1) {
                            layoutId = if (q.isHighlighted) R.drawable.list_single_highlighted
                            else R.drawable.list_single
                        } else {
                        }

                    // The separator is hidden before a header and after the last row, so it only
                    // ever sits between rows of the same group.
                    if (position < filteredCharacters.size - 1) {
                        if (filteredCharacters[position + 1].isHeader)
                            viewHolder.separator.visibility = View.GONE
                        else
                            viewHolder.separator.visibility = View.VISIBLE
                    } else if (position >= filteredCharacters.size - 1) {
                        viewHolder.separator.visibility = View.GONE
                    } else {
                    }

                    viewHolder.layout.background = ContextCompat.getDrawable(context, layoutId)

                    if (!fragment.managementOnly) {
                        // Rows with a non-empty key are colored and have their checkbox dimmed. A
                        // tap on them goes to onListChecked, which offers the editor instead of
                        // toggling the list.
                        if (q.key.isNotEmpty())
                            viewHolder.textViewListName.setTextColor(Utils.getColor(context, R.color.selected_chip_background))
                        else
                            viewHolder.textViewListName.setTextColor(Utils.getColor(context, R.color.black))

                        if (q.key.isNotEmpty())
                            viewHolder.checkBox?.alpha = 0.8f
                        else
                            viewHolder.checkBox?.alpha = 1.0f
                        viewHolder.textViewListName.setOnClickListener {
                            viewHolder.checkBox?.isChecked = !viewHolder.checkBox!!.isChecked
                        }
                        viewHolder.textViewListDescription.setOnClickListener {
                            viewHolder.checkBox?.isChecked = !viewHolder.checkBox!!.isChecked
                        }
                        viewHolder.frameLayoutCheck.visibility = View.VISIBLE;
                        viewHolder.separator2.visibility = View.GONE
                        // The checked state is set before the listener below is attached, so this
                        // assignment does not trigger that listener.
                        viewHolder.checkBox?.isChecked = q.isLocked
                        viewHolder.checkBox?.setOnCheckedChangeListener { _, isChecked -> onListChecked(q, viewHolder, context, isChecked) }
                        viewHolder.buttonDelete.visibility = View.GONE;
                    } else {
                        viewHolder.frameLayoutCheck.visibility = View.GONE;
                        viewHolder.separator2.visibility = View.GONE
                        viewHolder.buttonDelete.setOnClickListener { onDeleteClick(viewHolder, q) }
                    }

                    // A pinned list shows the pin icon even when it is also hidden; the incognito
                    // icon appears only for hidden lists that are not pinned.
                    if (q.isPinned) {
                        viewHolder.textViewIndicator.visibility = View.VISIBLE
                        viewHolder.textViewIndicator.setImageResource(R.drawable.ic_pin_outline)
                        viewHolder.textViewIndicator.setColorFilter(Utils.getColor(context, R.color.red))
                    } else if (q.isHidden2) {
                        viewHolder.textViewIndicator.visibility = View.VISIBLE
                        viewHolder.textViewIndicator.setImageResource(R.drawable.ic_incognito)
                        viewHolder.textViewIndicator.setColorFilter(Utils.getColor(context, R.color.dark_gray))
                    } else {
                        viewHolder.textViewIndicator.visibility = View.GONE
                    }
                    viewHolder.buttonEdit.setOnClickListener { onEditClick(viewHolder, q) }
                }
            } else {
                viewHolder.textViewHeader.text = q.title2
                // The count text is filled in but kept GONE.
                viewHolder.textViewHeaderCount.text = " (" + q.progressCount + ")"
                viewHolder.textViewHeaderCount.visibility = View.GONE
            }
        }

        /**
         * Flips the flag in memory and restyles the button at once. updateItem with no argument
         * then saves the flag, redraws the favorite indicator and marks the screen for refresh.
         */
        private fun onFavoritesClick(viewHolder: ItemViewHolder, context: Context) {
            val wasFavorite = drawingStudy.isFavorite
            drawingStudy.isFavorite = !wasFavorite
            if (!wasFavorite) {
                viewHolder.buttonFavorites.text = Utils.getString(context, R.string.selected)
                viewHolder.buttonFavorites.setTextColor(Utils.getColor(context, R.color.selected_chip_text))
                viewHolder.buttonFavorites.setBackgroundColor(Utils.getColor(context, R.color.chipstroke))
            } else {
                viewHolder.buttonFavorites.text = Utils.getString(context, R.string.save)
                viewHolder.buttonFavorites.setTextColor(Utils.getColor(context, R.color.chipstroke))
                viewHolder.buttonFavorites.setBackgroundColor(Utils.getColor(context, R.color.button_blue))
            }
            fragment.updateItem()
        }

        /**
         * The checkbox of a list row was toggled (checkbox mode).
         */
        private fun onListChecked(q: Lesson, viewHolder: ItemViewHolder, context: Context, isChecked: Boolean) {
            // A list with a non-empty key cannot be toggled from here. The checkbox is set back to
            // isLocked, and a confirmation opens the editor through editList.
            if (q.key.isNotEmpty()) {
                viewHolder.checkBox?.isChecked = q.isLocked
                val messageDialog = MessageDialog()
                messageDialog.showMessage(fragment.activity, R.drawable.ic_share, q.getChinese(), Utils.getString(context, R.string.management_lists_shared), R.drawable.ic_note, Utils.getString(context, R.string.list_management_confirm), false, true) {
                    fragment.editList(q.sortOrder)
                }
            } else {
                // Only lists with an empty key reach this path; the new state is stored on the
                // Lesson before updateItem decides whether to add or remove the entry.
                q.isLocked = isChecked
                fragment.updateItem(q)
            }
        }

        /**
         * Uses the adapter's own one-second debounce, which is separate from the fragment's clock.
         */
        private fun onDeleteClick(viewHolder: ItemViewHolder, q: Lesson) {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                viewHolder.buttonDelete.isEnabled = false
                lastClickTime = SystemClock.elapsedRealtime()
                fragment.deleteList(q.sortOrder)
            }
            viewHolder.buttonDelete.isEnabled = true
        }

        /**
         * Passes this debounce first, and then editList's separate check on the fragment's clock
         * as well.
         */
        private fun onEditClick(viewHolder: ItemViewHolder, q: Lesson) {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                viewHolder.buttonEdit.isEnabled = false
                lastClickTime = SystemClock.elapsedRealtime()
                fragment.editList(q.sortOrder)
            }
            viewHolder.buttonEdit.isEnabled = true
        }

        /**
         * The rows' buttons and switches (ItemAdapterHolderClickListener, ItemHolderClickListener,
         * MultiActionClickListener, SwitchCheckedChangeListener).
         */
        companion object {
            /**
             * Hands the tap to the adapter's private handler; the view argument is not read.
             */
            @JvmStatic
            fun onDeleteButtonClick(adapter: StudyListManagementItemAdapter, holder: ItemViewHolder, lesson: Lesson, view: View) =
                adapter.onDeleteClick(holder, lesson)

            @JvmStatic
            fun onEditButtonClick(adapter: StudyListManagementItemAdapter, holder: ItemViewHolder, lesson: Lesson, view: View) =
                adapter.onEditClick(holder, lesson)

            // A tap on the list's name or description flips its checkbox.
            @JvmStatic
            fun onCheckRowTap(holder: ItemViewHolder, view: View) {
                holder.checkBox?.isChecked = !holder.checkBox!!.isChecked
            }

            @JvmStatic
            fun onCheckRowClick(holder: ItemViewHolder, view: View) {
                holder.checkBox?.isChecked = !holder.checkBox!!.isChecked
            }

            /**
             * Calls onFavoritesClick on the adapter, which flips the study's favorite flag.
             */
            @JvmStatic
            fun onFavoriteButtonClick(adapter: StudyListManagementItemAdapter, holder: ItemViewHolder, context: Context, view: View) =
                adapter.onFavoritesClick(holder, context)

            /**
             * Despite its name, this forwards to the list checkbox handler, onListChecked, and not
             * to the favorite button.
             */
            @JvmStatic
            fun onFavoriteCheckChanged(lesson: Lesson, adapter: StudyListManagementItemAdapter, holder: ItemViewHolder, context: Context, button: CompoundButton, isChecked: Boolean) =
                adapter.onListChecked(lesson, holder, context, isChecked)
        }

        override fun onViewDetachedFromWindow(holder: ItemViewHolder) {
            super.onViewDetachedFromWindow(holder)
            // Stops any animation running on a row as it scrolls off screen.
            holder.clearAnimation()
        }

        override fun onViewRecycled(holder: ItemViewHolder) {
            // Clears the listeners so that changing a reused holder's checkbox cannot call back
            // for the row it was bound to before.
            holder.itemView.setOnLongClickListener(null)
            holder.checkBox?.setOnCheckedChangeListener(null)
            super.onViewRecycled(holder)
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                /**
                 * Runs on the Filter's worker thread. The query is lowercased with the default
                 * locale, passed through Utils.normalize and trimmed.
                 */
                override fun performFiltering(charSequence_: CharSequence?): Filter.FilterResults {

                    val lowered = charSequence_?.toString()?.lowercase(Locale.getDefault()) ?: ""

                    val charSequence = Utils.normalize(lowered).trim()

                    val filterResults = FilterResults()
                    val tempList: MutableList<Lesson> = mutableListOf()

                    // With a search text only lists of categories 10 and 13 are matched
                    for (q in dataset) {
                        // An empty query keeps every row, because each one contains the empty
                        // string. A non-empty query keeps only categories 10 and 13 whose name,
                        // translation or description contains it.
                        if (charSequence.isNotEmpty() && q.category != 10 && q.category != 13) continue

                        if (!q.chineseRaw.lowercase(Locale.getDefault()).contains(charSequence) &&
                            !q.translationRaw.lowercase(Locale.getDefault()).contains(charSequence) && !q.descriptionRaw.lowercase(Locale.getDefault()).contains(charSequence)
                        ) continue

                        tempList.add(q)
                    }
                    filterResults.values = tempList
                    return filterResults
                }

                /**
                 * Runs on the main thread. The matches are regrouped through updateData, which
                 * adds headers and removes stale header rows from this result list.
                 */
                @SuppressLint("NotifyDataSetChanged")
                override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                    filteredCharacters = updateData(filterResults.values as List<Lesson>)
                    notifyDataSetChanged()

                    StudyListsFragment.instance?.updateBadge()

                    // Scrolls only when StudyListsFragment exists and its scrollPosition is not
                    // -1; with no instance, the call on the null reference does nothing.
                    if (StudyListsFragment.instance == null || StudyListsFragment.instance?.scrollPosition != -1)
                        StudyListsFragment.instance?.recyclerView?.scrollTo(0, StudyListsFragment.instance?.scrollPosition ?: 0)
                }
            }
        }
    }
}
