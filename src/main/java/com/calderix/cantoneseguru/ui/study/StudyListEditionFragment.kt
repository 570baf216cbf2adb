/*
 * Edits, creates or imports a study list whose words are grouped into sections, with one tab per
 * section. onCreateView reads the arguments, sets the shared flags creating, downloading, exists
 * and locked, and wires the views; it then builds a first tab directly or posts loadListItems to
 * build tabs from stored words. Each TabItemData ties a tab to an editor view in itemsContainer;
 * showTab shows one editor at a time, and checkForm recomputes the save button after each text
 * change. save flattens the tabs into tokens with "--n#section--" markers and passes a new Lesson
 * to databaseUpdate. databaseUpdate updates or inserts the list row, then on a worker thread turns
 * the markers back into sections, writes the list-study rows and posts onUpdateFinished, which
 * refreshes other screens and finishes the activity.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.reading.ReadingFragment
import com.calderix.cantoneseguru.ui.settings.HelpActivity
import com.calderix.cantoneseguru.ui.settings.HelpPopupActivity
import app.database.DrawingStudy
import app.database.DrawingStudyDatabase
import app.database.Lesson
import app.callbacks.MessageDialog
import helpers.trimmedLength
import helpers.MenuHelper

class StudyListEditionFragment : CustomFragment() {

    lateinit var toolbar: Toolbar
    lateinit var mainLayout: FrameLayout
    lateinit var progressBar: ProgressBar
    /**
     * The list being edited, from the "source" argument. Its chinese, translation and description
     * fill the three text fields, and its sortOrder is the list id that reset and the update path
     * use as LIST_ID.
     */
    private var drawingList: Lesson? = null
    /**
     * True when the source list has no name, and set again by duplicate before it calls save.
     * While true, save clears the key and databaseUpdate inserts a new row instead of updating.
     */
    private var creating = false
    /**
     * The "download" argument. It changes the title and the save button's icon and colour, makes
     * databaseUpdate insert rather than update, and takes the dates from the source list.
     */
    private var downloading = false

    companion object {
        var tabSelection: Int = 0

        // The screen's buttons (ButtonClickListener), its posted steps (DelayedRunnable,
        // FocusRequestRunnable), the items panel and the tab close button.
        @JvmStatic
        fun onSaveClick(fragment: StudyListEditionFragment, view: View) = fragment.onEditFabClick(view)

        @JvmStatic
        fun onCancelClick(fragment: StudyListEditionFragment, view: View) = fragment.onCancelFabClick(view)

        @JvmStatic
        fun onAddClick(fragment: StudyListEditionFragment, view: View) = fragment.onSectionAddClick(view)

        @JvmStatic
        fun onDeleteClick(fragment: StudyListEditionFragment, view: View) = fragment.delete()

        @JvmStatic
        fun onDuplicateClick(fragment: StudyListEditionFragment, view: View) = fragment.duplicate()

        @JvmStatic
        fun loadTabs(fragment: StudyListEditionFragment) = fragment.loadListItems()

        @JvmStatic
        fun saveChanges(fragment: StudyListEditionFragment) = fragment.save()

        @JvmStatic
        fun dismissPanel(fragment: StudyListEditionFragment) = fragment.hideKeyboardForFocus()

        @JvmStatic
        fun refreshTabs(fragment: StudyListEditionFragment) = fragment.selectDetailsBottom()

        @JvmStatic
        fun validateInput(fragment: StudyListEditionFragment) = fragment.checkForm()

        @JvmStatic
        fun finishEditing(fragment: StudyListEditionFragment) = fragment.onResetFinished()

        @JvmStatic
        fun requestEditFocus(fragment: StudyListEditionFragment, editText: EditText) = editText.requestFocus()

        @JvmStatic
        fun showKeyboard(fragment: StudyListEditionFragment, editText: EditText) = fragment.showKeyboard(editText)

        // The items scroll area and the items card both focus the tab's items editor.
        @JvmStatic
        fun onAddTitleClick(fragment: StudyListEditionFragment, view: View, editText: EditText, clicked: View) =
            fragment.onItemsLineSelected(view, editText)

        @JvmStatic
        fun onRemoveTitleClick(fragment: StudyListEditionFragment, view: View, editText: EditText, clicked: View) =
            fragment.onItemsLineSelected(view, editText)

        /**
         * The view parameter is dropped; the call goes to the tab close handler with the tab's
         * data.
         */
        @JvmStatic
        fun onTabClicked(fragment: StudyListEditionFragment, tabItemData: TabItemData, context: Context, tab: TabLayout.Tab, view: View) =
            fragment.onTabCloseClick(tabItemData, context, tab)
    }

    /**
     * The "from" argument. loadListItems and onUpdateFinished branch on the values "list",
     * "management" and "contents".
     */
    private var from = ""
    lateinit var lockedLayout: LinearLayout
    lateinit var switchEditable: SwitchCompat
    lateinit var buttonUnlock: MaterialButton
    lateinit var textViewLocked: TextView
    lateinit var textViewName: AutoCompleteTextView
    lateinit var textViewCategory: AutoCompleteTextView
    lateinit var textViewDescription: AutoCompleteTextView
    lateinit var textViewDateCreation: EditText
    lateinit var textViewDateUpdate: EditText
    lateinit var floatingActionButtonSave: FloatingActionButton
    lateinit var floatingActionButtonCancel: FloatingActionButton
    lateinit var floatingActionButtonTop: FloatingActionButton
    lateinit var itemsContainer: FrameLayout
    lateinit var buttonSection: MaterialButton
    lateinit var buttonSectionSeparator: View
    /**
     * While true, addTab hides close buttons and disables new editors, and checkForm disables save
     * for a keyed list outside import. setViewStates does not change this field, so its callers
     * set it.
     */
    private var locked = false
    lateinit var activity: CustomActivity
    lateinit var detailsLayout: ScrollView
    lateinit var itemsLayout: LinearLayout
    /**
     * Only true when importing a list whose non-empty key already appears in StudyListsFragment's
     * dataset. It picks the lock message, and in save it makes an imported list be stored with an
     * empty key.
     */
    private var exists = false
    /**
     * Kept in the same order as tabLayout's tabs, because addTab appends to both. save numbers the
     * sections by their position in this list.
     */
    private var tabs = ArrayList<TabItemData>()
    lateinit var tabLayout: TabLayout
    /**
     * Buffer that loadListItems fills with words for the tab it is building. Inside addTab, a
     * parameter with the same name hides this field.
     */
    private var items = ""
    /**
     * Optional "word" argument. addTab puts it into the first tab's editor when that tab has no
     * items text.
     */
    private var word = ""
    /**
     * With selection, this makes creation fill the first tab, and makes selectDetailsBottom add a
     * tab, from ReadingFragment.words or StudyContentsFragment.selectionList.
     */
    private var reading = false
    private var selection = false
    /**
     * Shared by the save, cancel, scroll-to-top and add-section handlers. A click is ignored if it
     * comes within 1000 ms of the last click any of them accepted.
     */
    private var lastClickTime: Long = 0
    /**
     * The tab listener only calls showTab once this is true, so tabs selected while they are being
     * built do not toggle editors.
     */
    private var loaded = false

    /**
     * One section: its name and its first items text, plus the tab, its title and close button,
     * and the editor view with its section and items EditTexts. After addTab, items keeps the text
     * the tab was built with; section follows edits through sectionTextWatcher.
     */
    class TabItemData {
        var section = ""
        var items = ""

        var tab: TabLayout.Tab? = null
        var tabView: View? = null

        var tabTextView: TextView? = null
        var tabCloseButton: MaterialButton? = null
        var itemsView: View? = null
        var itemsEditTextSection: EditText? = null
        var itemsEditTextItems: EditText? = null
    }

    /**
     * Builds a tab and its editor, then registers them in itemsContainer, tabs and tabLayout. The
     * items parameter is optional prefill text for the editor. It returns with nothing added if
     * the fragment has no context. With select set, it also selects the new tab.
     */
    private fun addTab(tabItemData: TabItemData, select: Boolean, items: String = "") {
        val context = context ?: return
        // A name in the "n#name" form that save writes keeps only the part after the first '#'.
        // For example, "2#Food" becomes "Food".
        if (tabItemData.section.contains("#")) {
            tabItemData.section = tabItemData.section.split("#")[1]
        }
        val tab = tabLayout.newTab()
        tab.setCustomView(R.layout.custom_tab_item)
        tabItemData.tab = tab
        tab.customView?.let { tabView ->
            tabItemData.tabView = tabView

            val tabTextView = tabView.findViewById<TextView>(R.id.text1)
            tabTextView.text = tabItemData.section
            tabItemData.tabTextView = tabTextView

            val closeButton = tabView.findViewById<MaterialButton>(R.id.imageView1)
            if (locked) closeButton.visibility = View.GONE
            // Closing asks for confirmation and refuses to remove the last section.
            closeButton.setOnClickListener { onTabCloseClick(tabItemData, context, tab) }
            tabItemData.tabCloseButton = closeButton

            val itemsView =
                LayoutInflater.from(context).inflate(R.layout.custom_edittext_item, null, false)
            tabItemData.itemsView = itemsView

            val textViewTitle = itemsView.findViewById<TextView>(R.id.textview2)
            textViewTitle.text = Utils.formatTitle(Utils.getString(context, R.string.hanzi))

            val editTextSection = itemsView.findViewById<EditText>(R.id.text1)
            editTextSection.isEnabled = !locked
            editTextSection.setText(tabItemData.section, TextView.BufferType.EDITABLE)
            // Keeps tabItemData.section and the tab's title equal to the section editor's text.
            editTextSection.addTextChangedListener(
                sectionTextWatcher(tabItemData, tabTextView, editTextSection)
            )
            tabItemData.itemsEditTextSection = editTextSection

            val editTextItems = itemsView.findViewById<EditText>(R.id.edittext2)
            editTextItems.isEnabled = !locked
            editTextItems.setText(tabItemData.items, TextView.BufferType.EDITABLE)
            // Every edit of the items re-runs checkForm, so the save button follows whether any
            // section has words.
            editTextItems.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(e: Editable?) {
                    checkForm()
                }
            })
            tabItemData.itemsEditTextItems = editTextItems

            // A non-blank word argument wins. It fills the editor only for the first tab built
            // (tabs still empty) and only if that tab has no items text. For example, word "hello"
            // fills tab 1 but never tab 2. Otherwise a non-empty items argument replaces the text
            // set just above. These setText calls come after the watcher is added, so they trigger
            // checkForm.
            if (word.trimmedLength() > 0) {
                if (tabs.isEmpty() && tabItemData.items.trim().isEmpty()) editTextItems.setText(
                    word, TextView.BufferType.EDITABLE
                )
            } else if (items.isNotEmpty()) {
                editTextItems.setText(items, TextView.BufferType.EDITABLE)
            }

            // The scroll area and the card both focus this tab's items editor when tapped.
            val linearLayout = itemsView.findViewById<NestedScrollView>(R.id.layout1)
            linearLayout.setOnClickListener {
                onItemsLineSelected(tabView, editTextItems)
            }
            val topTextView = itemsView.findViewById<CardView>(R.id.card_view3)
            // Elevation is 14 in night mode and 7 otherwise, the same as the screen's other cards.
            ViewCompat.setElevation(topTextView, if (Utils.isNightMode(context)) 14f else 7f)

            val bigTextView = itemsView.findViewById<CardView>(R.id.card_view2)
            ViewCompat.setElevation(bigTextView, if (Utils.isNightMode(context)) 14f else 7f)
            bigTextView.setOnClickListener {
                onItemsLineSelected(tabView, editTextItems)
            }
            itemsContainer.addView(itemsView)
        }
        // Both lists are appended after the views are built, so the new section is last in tabs
        // and in tabLayout.
        tabs.add(tabItemData)
        tabLayout.addTab(tab)
        if (select) {
            tabLayout.selectTab(tab)
            // Setting scrollX to the layout's width scrolls the strip toward its end, where the
            // new tab sits. The posted call re-selects the current tab 100 ms later and throws if
            // the fragment has no view.
            tabLayout.scrollX = tabLayout.width
            currentView!!.postDelayed({
                selectCurrentTab()
            }, 100)
        }
    }

    /**
     * Copies the edited section name into the section and its tab title on every change.
     */
    private fun sectionTextWatcher(
        tabItemData: TabItemData,
        tabTextView: TextView,
        editTextSection: EditText,
    ): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(e: Editable?) {
                // save reads the section name from TabItemData rather than from the EditText, so
                // this copy must stay current.
                tabItemData.section = editTextSection.text.toString()
                tabTextView.text = editTextSection.text
            }
        }
    }

    /**
     * Clears focus from every items editor first. The focus request is then posted, so it runs
     * after the current click has been handled.
     */
    private fun onItemsLineSelected(view: View, editText: EditText) {
        for (data in tabs) {
            data.itemsEditTextItems?.clearFocus()
        }
        view.post {
            focusAndRequest(editText, view)
        }
    }

    /**
     * The keyboard is requested 1000 ms after focus. If the activity has gone, the request goes
     * nowhere.
     */
    private fun focusAndRequest(editText: EditText, view: View) {
        editText.requestFocus()
        view.postDelayed({
            showKeyboard(editText)
        }, 1000)
    }

    private fun showKeyboard(editText: EditText) {
        // If the service cannot be cast to InputMethodManager, imm is null and no keyboard is
        // shown.
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun selectCurrentTab() {
        tabLayout.getTabAt(tabLayout.selectedTabPosition)?.select()
    }

    /**
     * The first check that fails disables save and dims it to 0.5 alpha. Save is enabled only when
     * the list is not a locked keyed list outside import, name and category are non-blank, every
     * section name is non-blank, and at least one section has items. For example, tabs "A" (empty)
     * and "B" ("x") enable it, while a tab named "  " disables it whatever the items.
     */
    private fun checkForm() {
        drawingList?.let { list ->
            if (list.key?.trim()?.isNotEmpty() == true && !downloading && locked) {
                floatingActionButtonSave.isEnabled = false
                floatingActionButtonSave.alpha = 0.5f
                return
            }
        }
        val name = textViewName.text?.trim() ?: ""
        val category = textViewCategory.text?.trim() ?: ""
        if (name.isEmpty() || category.isEmpty()) {
            floatingActionButtonSave.isEnabled = false
            floatingActionButtonSave.alpha = 0.5f
            return
        }
        for (tab in tabs) {
            val section = tab.itemsEditTextSection?.text?.trim() ?: ""
            if (section.isEmpty()) {
                floatingActionButtonSave.isEnabled = false
                floatingActionButtonSave.alpha = 0.5f
                return
            }
        }
        // At least one section must contain items
        for (tab in tabs) {
            val items = tab.itemsEditTextItems?.text?.trim() ?: ""
            if (items.isNotEmpty()) {
                floatingActionButtonSave.isEnabled = true
                floatingActionButtonSave.alpha = 1.0f
                return
            }
        }
        floatingActionButtonSave.isEnabled = false
        floatingActionButtonSave.alpha = 0.5f
    }

    /**
     * Two steps. First the list row: editing updates it and clears its study links, keeping
     * sortOrder as the id. Creating or importing inserts a row and reads MAX(LIST_ID) back as the
     * new id. Second, when itemsB is set, a worker thread rebuilds the study links from itemsB.
     */
    private fun databaseUpdate(list: Lesson) {
        if (!creating && !downloading) {
            ApplicationController.instance.database.updateDrawingList(list)
            DrawingStudyDatabase.clearListStudies(ApplicationController.instance.database, list.sortOrder)
        } else {
            val writableDatabase = ApplicationController.instance.database.writableDatabase
            val insertQuery =
                " INSERT INTO DRAWING_LIST (NAME, DESCRIPTION, GROUP_NAME, DATE_CREATION, DATE_UPDATE, STUDY, UUID)  VALUES (?, ?, ?, ?, ?, ?, ?) "
            val maxIdQuery = " SELECT MAX(L.LIST_ID) AS MAX_ID  FROM  DRAWING_LIST L "
            var query = insertQuery
            // If the insert or the MAX query fails, listId stays 0, and 0 becomes the list's
            // sortOrder.
            var listId = 0
            try {
                writableDatabase.execSQL(insertQuery,
                    arrayOf<Any?>(list.chinese,
                        list.description,
                        list.translation,
                        list.startTime,
                        list.endTime,
                        if (list.completed) "1" else "0",
                        list.key))
                query = maxIdQuery
                try {
                    val cursor = writableDatabase.rawQuery(maxIdQuery, arrayOf<String>())
                    listId = 0
                    // MAX returns one row, so the loop keeps that single value; it keeps 0 if no
                    // row comes back.
                    while (cursor.moveToNext()) {
                        listId = cursor.getInt(0)
                    }
                    cursor.close()
                } catch (e: Exception) {
                    Utils.logError(e, "duplicateDrawingList() - second query", maxIdQuery)
                }
            } catch (e: Exception) {
                Utils.logError(e, "duplicateDrawingList() - first query", query)
            }
            list.sortOrder = listId
        }
        if (list.itemsB != null) {
            Thread {
                // Section headers are wrapped in "--" and may span several items
                val hexMap = LinkedHashMap<String, String>()
                // While not is true, a header opened with "--" has not been closed yet, so the
                // following tokens are added to the section name until one ends with "--". For
                // example, the tokens "--1#My", "Words--", "a", "b" give section "1#My Words" for
                // both a and b. A token such as "--1#Food--" sets the section to "1#Food" in one
                // step.
                var not = false
                var section = ""
                for (item in list.itemsB!!) {
                    // Blank tokens are skipped. Splitting "a\r\nb" on "\r" and "\n" leaves an
                    // empty string between a and b.
                    if (item.trimmedLength() > 0) {
                        if (item.trim().startsWith("--") && item.trim().endsWith("--")) {
                            section = item.trim().replace("--", "")
                            not = false
                        } else if (item.trim().startsWith("--") && !item.trim().endsWith("--")) {
                            section = item.trim().replace("--", "")
                            not = true
                        } else if (!item.trim().startsWith("--") && item.trim().endsWith("--")) {
                            section = "$section ${item.trim().replace("--", "")}"
                            not = false
                        } else if (not) {
                            section = "$section ${item.trim().replace("--", "")}"
                        } else {
                            // Keyed by word: a word that appears again keeps its first position in
                            // the map but takes the later section.
                            hexMap[item] = section
                        }
                    }
                }
                // Words that findWords does not return are dropped from the list. words keeps the
                // order of hexMap, and each word gets the section it was read under.
                val list2 = ApplicationController.instance.database.findWords(hexMap)
                val words = ArrayList<DrawingStudy>()
                for (w in hexMap.keys) {
                    val drawingWord = list2.find { it.word == w } ?: continue
                    drawingWord.section = hexMap[drawingWord.word] ?: ""
                    words.add(drawingWord)
                }
                var updated = false
                val db = ApplicationController.instance.database.writableDatabase
                // The link rows for all words are written in one transaction on the shared
                // writable database.
                db.beginTransaction()
                for (drawingWord in words) {
                    ApplicationController.instance.database
                        .addListStudy(list.sortOrder, drawingWord.word, drawingWord.section, db)
                    updated = true
                }
                db.setTransactionSuccessful()
                db.endTransaction()
                // If no word was stored, the list row just written is deleted and an error dialog
                // is posted. The activity stays open so the user can correct the list.
                if (!updated) {
                    ApplicationController.instance.database.deleteDrawingList(list)
                    currentView!!.post {
                        notifyListUpdated(list)
                    }
                } else {
                    // progressCount counts the checked entries of list2, and total2 counts its
                    // distinct words.
                    var checks = 0
                    for (l in list2)
                        if (l.checked) {
                            checks += 1
                        }
                    list.progressCount = checks
                    list.total2 = list2.map { it.word }.distinct().size
                    list.items?.clear()
                    list.items = null
                    list.itemsA?.clear()
                    list.itemsA = null
                    list.category = 10
                    // After simplification this is true only when not creating, when importing,
                    // and when the source key is non-empty, because exists is only true while
                    // importing.
                    list.isPinned = !creating && (downloading || exists) && drawingList?.key?.isNotEmpty() == true
                    list.isHidden2 = false
                    // Posted to the main thread, because onUpdateFinished touches views, other
                    // fragments and the activity.
                    currentView!!.post {
                        onUpdateFinished(list)
                    }
                }
            }.start()
        }
    }

    private fun notifyListUpdated(list: Lesson) {
        // The callback passed first hides the progress bar, re-enables the layout and re-runs
        // checkForm, so the user can edit and save again.
        Utils.showDialog(activity,
            {
                progressBar.visibility = View.GONE
                mainLayout.isEnabled = true
                checkForm()
            },
            R.drawable.ic_error,
            null,
            Utils.getString(context, R.string.list_edition_dialog_reset_title),
            list.chinese)
    }

    /**
     * When editing, the changed list is updated in place and the screen named by from is reloaded;
     * a tablet showing lists in tab 0 re-selects the source list. A new or imported list is
     * inserted into StudyListsFragment instead. Both paths end by finishing the activity.
     */
    private fun onUpdateFinished(list: Lesson) {
        if (!creating && !downloading) {
            StudyListsFragment.instance?.updateItem(list)
            if (from == "list" || from == "management") {
                if (Utils.isTablet() && StudyListsFragment.tabSelection == 0 && drawingList != null) StudyListsFragment.instance?.setSelection(
                    drawingList!!)
                StudyListManagementFragment.instance?.load()
            } else if (from == "contents") {
                StudyContentsFragment.drawingList = list
                StudyContentsFragment.instance?.load()
            } else {
                StudyListManagementFragment.instance?.load()
            }
        } else {
            StudyListsFragment.instance?.insertItem(list)
            StudyListManagementFragment.instance?.load()
        }
        activity.finish()
    }

    /**
     * The dialog text depends on whether the list has a key (hide or delete). Only the confirm
     * callback deletes the list, refreshes both list screens and closes the activity.
     */
    private fun delete() {
        val dialog = MessageDialog()
        dialog.showMessage(activity,
            R.drawable.ic_warning,
            drawingList?.chinese ?: "",
            Utils.getString(context, if (drawingList?.key?.isNotEmpty() == true) R.string.dialog_message_hide_list else R.string.dialog_message_delete_list),
            R.drawable.ic_delete,
            Utils.getString(context, R.string.main_list_dialog),
            true,
            true) {
            ApplicationController.instance.database.deleteDrawingList(drawingList!!)
            StudyListsFragment.instance?.updateData(false, true)
            StudyListManagementFragment.instance?.load()
            activity.finish()
        }
    }

    /**
     * Confirming sets creating before save, so the copy is stored with an empty key as a new row.
     * creating stays set for the rest of the screen's life. The message depends on whether the
     * source list has a key.
     */
    private fun duplicate() {
        if (drawingList != null) {
            val dialog = MessageDialog()
            val duplicateList = {
                creating = true
                save()
            }
            val message = Utils.getString(context,
                if (drawingList?.key?.isNotEmpty() == true) R.string.dialog_message_duplicate else R.string.dialog_message_import)
            dialog.showMessage(activity,
                R.drawable.ic_sync,
                drawingList?.chinese ?: "",
                message,
                R.drawable.ic_copy,
                Utils.getString(context, R.string.main_list_edition_item_duplicate),
                false,
                false) {
                duplicateList()
            }
        }
    }

    /**
     * Debounced to one accepted tap per 1000 ms. Save stays disabled after an accepted tap, until
     * notifyListUpdated's callback runs checkForm again.
     */
    private fun onEditFabClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime()
            save()
            floatingActionButtonSave.isEnabled = false
        }
    }

    /**
     * The cancel button is enabled again at the end of every call, whether or not the tap was
     * accepted.
     */
    private fun onCancelFabClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime()
            activity.finish()
            floatingActionButtonCancel.isEnabled = false
        }
        floatingActionButtonCancel.isEnabled = true
    }

    /**
     * Words come from the database when opened from the list or management screens. Otherwise they
     * come from StudyContentsFragment's creation-order words without hidden ones; if that fragment
     * is absent, no tabs are built. If any word has a section, one tab is built per section. If
     * none has, a single tab holds the distinct words.
     */
    private fun loadListItems() {
        val words =
            if (from == "list" || from == "management") {
                ApplicationController.instance.database
                    .getListWords(drawingList!!, false).filter { it.word.length > 0 }
            } else {
                StudyContentsFragment.instance?.wordsCreationOrder?.filter {
                    it.word.length > 0 && !it.hidden
                }
            }

        if (words != null) {
            if (words.isNotEmpty() && words.any { it.section.trimmedLength() > 0 }) {
                var previousDbSection: DrawingStudy? = null
                var section = ""

                // sortedWith is stable, so words keep their creation order inside each section.
                // When the section changes, the words gathered so far go into a tab under the
                // previous name. For example, sections a, a, b give tab a with two words, then tab
                // b.
                for (drawingWord in words.sortedWith(compareBy { it.section })) {
                    if (previousDbSection?.section != drawingWord.section) {
                        // For the first word there is no previous entry, so the condition holds
                        // but items is empty and no tab is flushed.
                        if (items.length > 0) {
                            val tabItemData = TabItemData()
                            tabItemData.section = section
                            tabItemData.items = items
                            addTab(tabItemData, false)
                            items = ""
                        }
                        // A section containing "|" holds two names. Character type 2 takes the
                        // first and any other type the second; for example, "X|Y" gives "X" or
                        // "Y".
                        section = if (drawingWord.section.contains("|")) {
                            if (ApplicationController.instance.characterType == 2) drawingWord.section.split(
                                "|"
                            )[0] else drawingWord.section.split(
                                "|"
                            )[1]
                        } else {
                            drawingWord.section
                        }
                    }
                    // Words are joined with "\r\n", which save splits on again.
                    items += drawingWord.word + "\r\n"
                    previousDbSection = drawingWord
                }
                // Flushes the last section, which the loop never reaches. Tabs here are added
                // unselected, and tab 0 is selected below.
                if (items.length > 0) {
                    val tabItemData = TabItemData()
                    tabItemData.section = section
                    tabItemData.items = items
                    addTab(tabItemData, false)
                }
            } else {
                // Without sections, duplicates are removed and the single tab is named from the
                // tab count, for example "SECTION 1".
                items = words.map { it.word }.distinct().joinToString("\r\n")
                val tabItemData = TabItemData()
                tabItemData.section = "SECTION ${tabLayout.tabCount + 1}"
                tabItemData.items = items
                addTab(tabItemData, true)
            }
        }
        textViewName.setText(drawingList?.chinese ?: "", TextView.BufferType.EDITABLE)
        textViewCategory.setText(drawingList?.translation ?: "", TextView.BufferType.EDITABLE)
        textViewDescription.setText(drawingList?.description, TextView.BufferType.EDITABLE)
        // On import, the creation date is today and the update date is the source's duration, or
        // its endTime when duration is 0. Otherwise the update date falls back to startTime when
        // endTime is 0.
        if (downloading) {
            textViewDateCreation.setText(Utils.getCurrentDate(), TextView.BufferType.EDITABLE)
            val duration = drawingList?.duration ?: 0L
            textViewDateUpdate.setText(Utils.formatDate(
                (if (duration == 0L) drawingList?.endTime ?: 0L
                else duration), "dd/MM/yyyy"), TextView.BufferType.EDITABLE)
        } else {
            textViewDateCreation.setText(Utils.formatDate(
                drawingList?.startTime ?: 0L, "dd/MM/yyyy"),
                TextView.BufferType.EDITABLE)
            val endTime = drawingList?.endTime ?: 0L
            textViewDateUpdate.setText(Utils.formatDate(
                (if (endTime == 0L) drawingList?.startTime ?: 0L
                else endTime), "dd/MM/yyyy"), TextView.BufferType.EDITABLE)
        }
        progressBar.visibility = View.GONE
        // loaded is set before tab 0 is selected, so the listener shows its editor.
        // selectDetailsBottom runs 100 ms later.
        loaded = true
        val tab = tabLayout.getTabAt(0)
        tabLayout.selectTab(tab)
        tabLayout.scrollX = tabLayout.width
        currentView!!.postDelayed({
            selectDetailsBottom()
        }, 100)
    }

    /**
     * Makes the first tab's editor the visible one. In reading or selection mode it then adds one
     * tab with only the words that no tab's items text already has. For example, tab items
     * "a\r\nb" and reading words b, c, c give a new tab with "c\r\n". If no word is new, it shows
     * a message and adds no tab.
     */
    private fun selectDetailsBottom() {
        val tab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
        tab?.select()

        tabLayout.getTabAt(0)?.let { showTab(it) }

        if (reading || selection) {
            val tabItemData = TabItemData()
            tabItemData.section = "SECTION ${tabLayout.tabCount + 1}"

            // Compares against each tab's items string as built, not the current editor text.
            val words: List<String> = tabs.joinToString("\r\n") { it.items }.split("\r\n")
            var newItems = ""
            for (item in (if (reading) ReadingFragment.words else StudyContentsFragment.selectionList).distinct()) {
                if (!words.contains(item)) newItems += "$item\r\n"
            }
            if (newItems.trimmedLength() == 0)
                Utils.showMessage(Utils.getString(context, R.string.popup_message_word_no_data),
                    R.drawable.ic_warning,
                    Utils.getString(context, R.string.popup_dialog),
                    activity,
                    16)
            else {
                tabItemData.items = newItems
                // The text is set both on the data and as the argument. The editor then shows it
                // even when a non-blank word argument skips the argument branch in addTab.
                addTab(tabItemData, true, newItems)
            }

            // Scrolling to the bottom of the ScrollView
            val childBottom = detailsLayout.getChildAt(detailsLayout.childCount - 1).bottom
            // Scrolls by the content's bottom plus padding minus the visible bottom. For example,
            // child bottom 2000, padding 20, height 800 and scrollY 0 give a scroll of 1220.
            val targetBottom = detailsLayout.paddingBottom + childBottom
            val scrollViewScrollY = detailsLayout.scrollY
            detailsLayout.smoothScrollBy(0, targetBottom - (detailsLayout.height + scrollViewScrollY))
        }
    }

    /**
     * Wired to the top button. An accepted tap scrolls the details to the top, and the button is
     * enabled again at the end of every call.
     */
    private fun onAddSectionClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime()
            detailsLayout.scrollTo(0, 0)
            floatingActionButtonTop.isEnabled = false
        }
        floatingActionButtonTop.isEnabled = true
    }

    /**
     * A new empty section is named from the tab count and selected; with 3 tabs it is "SECTION 4".
     * Debounced like the other buttons.
     */
    private fun onSectionAddClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime()
            val tabItemData = TabItemData()
            tabItemData.section = "SECTION ${tabLayout.tabCount + 1}"
            addTab(tabItemData, true)
            buttonSection.isEnabled = false
        }
        buttonSection.isEnabled = true
    }

    /**
     * Shown only when importing a keyed list that is not already present. Checked unlocks editing,
     * and save then stores the import with an empty key. Unchecked locks it again with the edit or
     * add message. checkForm runs at the end because locked changes whether save is allowed.
     */
    private fun onSwitchEditableChanged(view: CompoundButton, checked: Boolean) {
        if (checked) {
            textViewLocked.visibility = View.VISIBLE
            textViewLocked.text = Utils.getString(context, R.string.dialog_message_duplicate)
            setViewStates(false)
            locked = false
        } else {
            textViewLocked.visibility = View.VISIBLE
            if (exists) textViewLocked.text =
                Utils.getString(context, R.string.list_edition_dialog_locked_edit)
            else textViewLocked.text = Utils.getString(context, R.string.list_edition_dialog_locked_add)
            setViewStates(true)
            locked = true
        }
        checkForm()
    }

    private fun onUnlockClick(view: View) {
        unlock()
    }

    /**
     * Zeroes every progress column and sets INCLUDED = 1 for each study linked to the list's id
     * (sortOrder). It runs on the calling thread. The progress bar and the refresh are posted
     * before and after the update, and a failure is only logged.
     */
    private fun reset() {
        if (drawingList != null) {
            currentView!!.post {
                onResetProgressStart()
            }
            val writableDatabase = ApplicationController.instance.database.writableDatabase
            val resetQuery =
                " UPDATE DRAWING_STUDY SET  ADDED = 0,  ADDED_DATE = 0,  LAST_DRAWN = 0,  DRAWING_LEVEL = 0,  LAST_DRAWN_RIGHT = 0,  LAST_DRAWN_WRONG = 0,  DRAWN_RIGHT = 0,  DRAWN_WRONG = 0,  LAST_PINYIN = 0,  LAST_PINYIN_RIGHT = 0,  LAST_PINYIN_WRONG = 0,  PINYIN_LEVEL = 0,  PINYIN_RIGHT = 0,  PINYIN_WRONG = 0,  IS_CURRENT_DRAWING = 0,  IS_CURRENT_TRANSLATED = 0,  IS_CURRENT_PINYIN = 0,  IS_CURRENT_PRONUNCIATION = 0,  LAST_TRANSLATED = 0,  TRANSLATED_LEVEL = 0,  LAST_TRANSLATED_RIGHT = 0,  LAST_TRANSLATED_WRONG = 0,  TRANSLATED_RIGHT = 0,  TRANSLATED_WRONG = 0,  LAST_PRONUNCIATION = 0,  PRONUNCIATION_LEVEL = 0,  LAST_PRONUNCIATION_RIGHT = 0,  LAST_PRONUNCIATION_WRONG = 0,  PRONUNCIATION_RIGHT = 0,  PRONUNCIATION_WRONG = 0,  INCLUDED = 1  WHERE  STUDY_ID IN (SELECT STUDY_ID FROM DRAWING_LIST_STUDY LS WHERE LS.LIST_ID = ?) "
            try {
                writableDatabase.execSQL(resetQuery, arrayOf<Any?>(drawingList!!.sortOrder))
            } catch (e: Exception) {
                Utils.logError(e, "resetDrawingList()", resetQuery)
            }
            currentView!!.post {
                onResetFinished()
            }
        }
    }

    private fun onResetProgressStart() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Reloads both list screens, then refreshes the contents screen with its own list when it has
     * one, or reloads it otherwise.
     */
    private fun onResetFinished() {
        StudyListsFragment.instance?.updateData(false, true)
        StudyListManagementFragment.instance?.load()
        progressBar.visibility = View.GONE
        if (StudyContentsFragment.drawingList != null)
            StudyContentsFragment.instance?.refresh(StudyContentsFragment.drawingList!!)
        else StudyContentsFragment.instance?.load()
    }

    /**
     * Flattens the tabs into tokens, a marker per section followed by its items split on space, CR
     * and LF. For example, tabs Food ("a\r\nb") and Drinks ("c") give "--1#Food--", "a", "", "b",
     * "--2#Drinks--", "c". It then builds a new Lesson from the fields and flags and passes it to
     * databaseUpdate.
     */
    private fun save() {
        mainLayout.isEnabled = false
        progressBar.visibility = View.VISIBLE
        val list = Lesson()
        val words = ArrayList<String>()
        for ((counter, data) in tabs.withIndex()) {
            // "#" is removed from the name, so addTab's split on "#" later recovers the whole name
            // after the number.
            words.add("--${counter + 1}#${data.section.replace("#", "")}--")
            val sectionItems = data.itemsEditTextItems?.text?.toString() ?: ""
            words.addAll(sectionItems.split(" ", "\r", "\n").toMutableList())
        }
        // With no source list, the id starts at -1. The create path replaces it with the inserted
        // row's id.
        list.sortOrder = drawingList?.sortOrder ?: -1
        list.key = drawingList?.key ?: ""
        list.chinese = textViewName.text.trim().toString()
        list.translationRaw = textViewCategory.text.trim().toString()
        list.descriptionRaw = textViewDescription.text.trim().toString()
        list.itemsB = words
        if (creating) {
            list.key = ""
            list.completed = true
            list.startTime = System.currentTimeMillis()
            list.endTime = System.currentTimeMillis()
        } else {
            // When the id is Int.MAX_VALUE, the real sortOrder is taken from the
            // StudyListsFragment entry with the same key, if there is one.
            if (list.sortOrder == Int.MAX_VALUE) {
                val dataList =
                    StudyListsFragment.instance?.adapter?.dataset?.find { it.key == list.key }
                if (dataList != null) list.sortOrder = dataList.sortOrder
            }
            list.completed = drawingList?.completed ?: true
            list.startTime = drawingList?.startTime ?: System.currentTimeMillis()
            list.endTime = System.currentTimeMillis()
            // An import is always saved as completed. Its key is cleared when the list already
            // exists or the user switched it to editable. endTime comes from the source's endTime,
            // or from its duration when that is 0.
            if (downloading) {
                list.completed = true
                if (exists || switchEditable.isChecked) list.key = ""
                list.endTime = drawingList?.endTime ?: 0L
                if (list.endTime == 0L) list.endTime = drawingList?.duration ?: 0L
            }
        }
        databaseUpdate(list)
    }

    /**
     * When locked, it disables the three text fields, hides the add-section button, its separator
     * and the close buttons, disables section editors, and sets items editors to TYPE_NULL.
     * Unlocked, it restores them with multi-line text input. When the name field ends up disabled,
     * the keyboard is hidden after 500 ms.
     */
    private fun setViewStates(locked: Boolean) {
        textViewName.isEnabled = !locked
        textViewCategory.isEnabled = !locked
        textViewDescription.isEnabled = !locked
        buttonSection.visibility = if (!locked) View.VISIBLE else View.GONE
        buttonSectionSeparator.visibility = buttonSection.visibility
        if (!locked) {
            for (data in tabs) {
                data.tabCloseButton?.visibility = View.VISIBLE
                data.itemsEditTextSection?.isEnabled = true
                data.itemsEditTextItems?.isEnabled = true
                data.itemsEditTextItems?.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            }
        } else {
            for (data in tabs) {
                data.tabCloseButton?.visibility = View.GONE
                data.itemsEditTextSection?.isEnabled = false
                data.itemsEditTextItems?.inputType = InputType.TYPE_NULL
            }
        }
        if (!textViewName.isEnabled) {
            currentView!!.postDelayed({
                hideKeyboardForFocus()
            }, 500)
        }
    }

    private fun hideKeyboardForFocus() {
        // Hides the keyboard for whichever view has focus; it does nothing when no view has focus.
        val view = activity.currentFocus
        if (view != null) {
            val inputManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Clears focus from every field, so no hidden editor keeps the keyboard. It then shows only
     * the editor whose tab is the same object as the one given.
     */
    private fun showTab(tab: TabLayout.Tab) {
        textViewName.clearFocus()
        textViewCategory.clearFocus()
        textViewDescription.clearFocus()
        for (data in tabs) {
            data.itemsEditTextItems?.clearFocus()
            data.itemsEditTextSection?.clearFocus()
            if (data.tab != tab) {
                data.itemsView?.visibility = View.GONE
            } else {
                data.itemsView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The first unlock option: the list becomes editable in place.
     */
    fun unlockEditing() {
        locked = false
        buttonUnlock.visibility = View.GONE
        setViewStates(false)
        checkForm()
    }

    /**
     * Offers two options: unlocking in place runs unlockEditing, and the second runs duplicate,
     * which saves a keyless copy.
     */
    private fun unlock() {
        if (drawingList != null) {
            val dialog = MessageDialog()
            dialog.showOptions(activity,
                R.drawable.ic_sync,
                drawingList?.chinese ?: "",
                Utils.getString(context, R.string.dialog_message_unlock_list),
                listOf(R.drawable.ic_lock_open, R.drawable.ic_copy),
                listOf(Utils.getString(context, R.string.tab_list_edition_menu_unlock),
                    Utils.getString(context, R.string.main_list_edition_item_duplicate)),
                listOf(true, false),
                true,
                listOf<() -> Unit>(
                    {
                        unlockEditing()
                    },
                    {
                        duplicate()
                    }))
        }
    }

    /**
     * When creating or importing, every item except help is hidden. Delete is also hidden for the
     * one fixed key that onCreateView gives no unlock button.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_layout_simple, menu)
        val size = menu.size()
        for (i in 0 until size) {
            if (creating || downloading) {
                if (menu.getItem(i).itemId != R.id.action_help) menu.getItem(i).isVisible =
                    false
            }
            if (menu.getItem(i).itemId == R.id.action_delete &&
                drawingList?.key == "6527ed60-4105-44da-9e69-6d63b774f4aa") {
                menu.getItem(i).isVisible = false
            }
        }
        MenuHelper.styleMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // source, download and from must be present, or the non-null cast throws. word, reading
        // and selection are optional: callers other than the reading screen leave them out.
        drawingList = arguments?.getSerializable("source") as Lesson
        downloading = arguments?.getSerializable("download") as Boolean
        from = arguments?.getSerializable("from") as String
        word = arguments?.getSerializable("word") as? String ?: ""
        reading = arguments?.getSerializable("reading") as? Boolean ?: false
        selection = arguments?.getSerializable("selection") as? Boolean ?: false
        // A source list with no name, null or empty, means a new list.
        creating = drawingList?.chinese.isNullOrEmpty()
        val view = inflater.inflate(R.layout.tab_list_edition, container, false)
        currentView = view
        activity = requireActivity() as CustomActivity
        activity.setSupportActionBar(view.findViewById(R.id.toolbar))
        activity.setBackEnabled(false)
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = when {
            creating || downloading -> requireContext().resources.getString(R.string.tab_list_creation)
            else -> requireContext().resources.getString(R.string.tab_list_edition)
        }
        // Importing overrides the creation title set just above.
        if (downloading) toolbar.title = Utils.getString(context, R.string.main_item_sync)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.title = toolbar.title
        toolbar.navigationIcon = null
        mainLayout = currentView!!.findViewById(R.id.main_layout)
        progressBar = currentView!!.findViewById(R.id.progress_bar)
        ViewCompat.setElevation(currentView!!.findViewById<CardView>(R.id.cardview_top),
            if (Utils.isNightMode(context)) 14f else 7f)
        ViewCompat.setElevation(currentView!!.findViewById<CardView>(R.id.inner_card_view1),
            if (Utils.isNightMode(context)) 14f else 7f)
        ViewCompat.setElevation(currentView!!.findViewById<CardView>(R.id.inner_card_view2),
            if (Utils.isNightMode(context)) 14f else 7f)
        ViewCompat.setElevation(currentView!!.findViewById<CardView>(R.id.inner_card_view3),
            if (Utils.isNightMode(context)) 14f else 7f)
        ViewCompat.setElevation(currentView!!.findViewById<CardView>(R.id.inner_card_view4),
            if (Utils.isNightMode(context)) 14f else 7f)
        ViewCompat.setElevation(currentView!!.findViewById<MaterialCardView>(R.id.card_view1),
            if (Utils.isNightMode(context)) 14f else 7f)
        lockedLayout = currentView!!.findViewById(R.id.locked_layout)
        switchEditable = currentView!!.findViewById(R.id.switch_editable)
        buttonUnlock = currentView!!.findViewById(R.id.buttton_unlock)
        textViewLocked = currentView!!.findViewById(R.id.textview_locked)
        detailsLayout = currentView!!.findViewById(R.id.details_layout)
        itemsLayout = currentView!!.findViewById(R.id.items_layout)
        textViewName = currentView!!.findViewById(R.id.entryName)
        textViewCategory = currentView!!.findViewById(R.id.entryCategory)
        textViewDescription = currentView!!.findViewById(R.id.entryDescription)
        textViewDateCreation = currentView!!.findViewById(R.id.entryDateCreation)
        textViewDateUpdate = currentView!!.findViewById(R.id.entryDateUpdate)
        itemsContainer = currentView!!.findViewById(R.id.items_container)
        // Activity button
        floatingActionButtonSave = view.findViewById(R.id.fab_validate)
        floatingActionButtonSave.setOnClickListener { onEditFabClick(it) }
        if (!downloading) {
            floatingActionButtonSave.setImageResource(R.drawable.ic_save)
            floatingActionButtonSave
                .setBackgroundColor(Utils.getColor(
                    context,
                    R.color.colorAccent))
        } else {
            floatingActionButtonSave
                .setBackgroundColor(Utils.getColor(
                    context,
                    R.color.teal_700))
            floatingActionButtonSave.setImageResource(R.drawable.ic_add)
        }
        floatingActionButtonCancel = view.findViewById(R.id.fab_cancel)
        floatingActionButtonCancel.setOnClickListener { onCancelFabClick(it) }
        floatingActionButtonTop = view.findViewById(R.id.fab_start)
        floatingActionButtonTop.setOnClickListener { onAddSectionClick(it) }
        buttonSection = view.findViewById(R.id.button_section)
        buttonSection.setOnClickListener { onSectionAddClick(it) }
        buttonSectionSeparator = view.findViewById(R.id.button_section_separator)
        setupTabLayout()
        // exists needs import mode, a non-empty key, and a list in StudyListsFragment's dataset
        // with that key. It is false if that fragment is absent.
        exists = downloading && StudyListsFragment.instance?.adapter?.dataset?.any {
            it.key.isNotEmpty() && it.key == drawingList?.key } == true
        // Creation builds its first tab here and sets loaded at once, since nothing is loaded from
        // the database. The tab is prefilled with distinct reading words, selection words or
        // nothing, joined with "\n". items is still empty at this point.
        if (creating) {
            textViewName.requestFocus()
            textViewDateCreation.setText(Utils.getCurrentDate(), TextView.BufferType.EDITABLE)
            textViewDateUpdate.setText(Utils.getCurrentDate(), TextView.BufferType.EDITABLE)
            progressBar.visibility = View.GONE
            setViewStates(false)
            val tabItemData = TabItemData()
            tabItemData.section = "SECTION ${tabLayout.tabCount + 1}"
            tabItemData.items = items
            // Reading words or empty list
            if (!selection) {
                addTab(tabItemData,
                    true,
                    (if (reading) ReadingFragment.words.distinct()
                        .joinToString("\n") else ""))
            }
            // Content selection
            else {
                addTab(tabItemData,
                    true,
                    StudyContentsFragment.selectionList.distinct().joinToString("\n"))
            }
            loaded = true
        } else {
            // Only keyed lists are locked. On import of a new keyed list, the user can unlock it
            // with the switch. An import of a list that already exists stays editable. Editing a
            // keyed list outside import is locked, with an unlock button except for the one fixed
            // key.
            if (drawingList?.key?.isNotEmpty() == true) {
                lockedLayout.visibility = View.VISIBLE
                if (downloading) {
                    if (!exists) {
                        switchEditable.visibility = View.VISIBLE
                        // You can not add a section
                        setViewStates(true)
                        locked = true
                        switchEditable.setOnCheckedChangeListener { view, checked ->
                            onSwitchEditableChanged(view, checked)
                        }
                    } else {
                        switchEditable.visibility = View.GONE
                        textViewLocked.text =
                            Utils.getString(context, R.string.list_edition_dialog_locked_edit)
                        setViewStates(false)
                    }
                } else {
                    locked = true
                    if (drawingList?.key != "6527ed60-4105-44da-9e69-6d63b774f4aa") {
                        buttonUnlock.visibility = View.VISIBLE
                        buttonUnlock.setOnClickListener { onUnlockClick(it) }
                    } else {
                        buttonUnlock.visibility = View.GONE
                    }
                    setViewStates(true)
                }
            }
            // Posted, so the views are laid out before tabs are built and scrolled with
            // tabLayout.width.
            view.post { loadListItems() }
        }
        // One watcher is shared by name, category and description. When loadListItems later fills
        // these fields, it triggers checkForm again.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                checkForm()
            }
        }
        textViewName.addTextChangedListener(textWatcher)
        // Suggestions come from the distinct values already in the list table. Threshold 1 shows
        // them after one typed character.
        val autoCompleteName =
            ArrayAdapter(requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                loadDistinctValues(" SELECT DISTINCT  L.NAME  FROM  DRAWING_LIST L "))
        textViewName.setAdapter(autoCompleteName)
        textViewName.threshold = 1

        textViewCategory.addTextChangedListener(textWatcher)
        val autoCompleteCategory =
            ArrayAdapter(requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                loadDistinctValues(" SELECT DISTINCT  L.GROUP_NAME  FROM  DRAWING_LIST L "))
        textViewCategory.setAdapter(autoCompleteCategory)
        textViewCategory.threshold = 1

        textViewDescription.addTextChangedListener(textWatcher)
        val autoCompleteDescription =
            ArrayAdapter(requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                loadDistinctValues(" SELECT DISTINCT  L.DESCRIPTION  FROM  DRAWING_LIST L "))
        textViewDescription.setAdapter(autoCompleteDescription)
        textViewDescription.threshold = 1

        floatingActionButtonCancel.isEnabled = true
        floatingActionButtonSave.visibility = View.VISIBLE
        floatingActionButtonCancel.visibility = View.VISIBLE
        Utils.logEvent("list_edition", "type", toolbar.title?.toString() ?: "")
        // Runs once for the starting state. In edit mode the tabs are still empty here, so save
        // stays disabled until the loaded text triggers the watchers.
        checkForm()
        setHasOptionsMenu(true)
        return view
    }

    // Reads the first column of every row returned by the query
    private fun loadDistinctValues(query: String): ArrayList<String> {
        val readableDatabase = ApplicationController.instance.database.readableDatabase
        val values = ArrayList<String>()
        var cursor: Cursor? = null
        try {
            cursor = readableDatabase.rawQuery(query, arrayOf<String>())
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0))
            }
        } catch (e: Exception) {
            Utils.logError(e, "GetCategories()", query)
        }
        cursor?.close()
        return values
    }

    /**
     * tabSelection is shared through the companion, so it is set back to 0 when this fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        tabSelection = 0
    }

    /**
     * Returns true for every item, handled or not, so no item is passed on to other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            delete()
        } else if (item.itemId == R.id.action_copy) {
            duplicate()
        } else if (item.itemId == R.id.action_reset) {
            val dialog = MessageDialog()
            dialog.showMessage(activity,
                R.drawable.ic_warning,
                drawingList?.chinese ?: "",
                Utils.getString(context, R.string.dialog_message_reset_list),
                R.drawable.ic_reset,
                Utils.getString(context, R.string.reset_list_item),
                true, true
            ) {
                reset()
            }
        } else if (item.itemId == R.id.action_help) {
            activity.let { context ->
                val intent: Intent =
                    if (!Utils.isTablet()) Intent(context, HelpActivity::class.java)
                    else Intent(context, HelpPopupActivity::class.java)
                intent.putExtra("type", 9)
                context.startActivity(intent)
            }
        }
        return true
    }

    /**
     * The listener stored in tabSelectedListener is removed before a new one is made, so repeated
     * calls leave one listener on the layout.
     */
    private fun setupTabLayout() {
        tabLayout = currentView!!.findViewById(R.id.mood_nav_view)
        tabLayout.setTabRippleColor(null)
        tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (loaded) showTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
    }

    /**
     * The last remaining section cannot be removed, and an error message is shown instead. After
     * confirmation, the section is removed from tabs, from itemsContainer and from tabLayout. When
     * the list is locked, the current tab is then selected again.
     */
    private fun onTabCloseClick(tabItemData: TabItemData, context: Context, tab: TabLayout.Tab) {
        if (tabs.size > 1) {
            MessageDialog().apply {
                showMessage(
                    activity,
                    R.drawable.ic_warning,
                    tabItemData.section,
                    Utils.getString(context, R.string.list_edition_dialog_delete_message),
                    R.drawable.ic_delete,
                    Utils.getString(context, R.string.main_list_dialog),
                    true, true
                ) {
                    tabs.remove(tabItemData)
                    tabItemData.itemsView?.let { itemsContainer.removeView(it) }
                    tabLayout.removeTab(tab)
                    if (locked) {
                        selectCurrentTab()
                    }
                }
            }
        } else {
            Utils.showMessage(Utils.getString(activity, R.string.error), R.drawable.ic_error,
                Utils.getString(activity, R.string.list_edition_dialog_delete_disabled),
                activity,
                16)
        }
    }
}
