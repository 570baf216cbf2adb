/*
 * Edits the user's note for one study item, with the starting text, example, translations and
 * study id taken from fragment arguments. The options menu can clear the text, append the example
 * or the translations, or save. Saving trims the note, caps it at 500 characters and writes it to
 * DRAWING_STUDY for the study id. It then pushes the new text to any open detail fragments and
 * finishes the host activity.
 */
package com.calderix.cantoneseguru.ui.study

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.database.DrawingStudyDatabase
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import helpers.MenuHelper

class UserNotesFragment : CustomFragment() {
    lateinit var editText: EditText
    lateinit var toolbar: Toolbar
    lateinit var customActivity: CustomActivity
    private var customText: String = ""
    private var customTextOriginal: String = ""
    private var example: String = ""
    private var translations: String = ""
    private var studyId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A missing or non-String argument becomes an empty string.
        customText = arguments?.getSerializable("customText") as? String ?: ""
        // The loop repeats until no doubled quote is left. For example, "''''" becomes "''" on the
        // first pass and "'" on the second.
        while (customText.contains("''")) {
            customText = customText.replace("''", "'")
        }

        customTextOriginal = customText
        example = arguments?.getSerializable("example") as? String ?: ""
        translations = arguments?.getSerializable("translations") as? String ?: ""
        studyId = arguments?.getSerializable("studyId") as? String ?: ""
        val rootView = inflater.inflate(R.layout.fragment_notes, container, false)
        currentView = rootView
        customActivity = requireActivity() as CustomActivity
        customActivity.setSupportActionBar(rootView.findViewById(R.id.toolbar))
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = requireContext().resources.getString(R.string.title_notes)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setNavigationOnClickListener { customActivity.onBackPressed() }

        val actionBar = customActivity.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        customActivity.title = toolbar.title
        // currentView was set to rootView just above, so the non-null assertion holds.
        editText = currentView!!.findViewById(R.id.edittext_notes)
        editText.setText(customText, TextView.BufferType.EDITABLE)
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
        return rootView
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.note_menu, menu)
        val itemExample = menu.findItem(R.id.menu_example)
        // The example entry is hidden when there is no example. The translation entry stays
        // visible even when translations is empty.
        itemExample?.isVisible = example.isNotEmpty()
        val itemSave = menu.findItem(R.id.menu_save)

        val s = Utils.getStringById(context, R.string.save)
        val spannableString = SpannableString(s)
        val gold: Int = Utils.getColorById(context, R.color.gold)
        spannableString.setSpan(ForegroundColorSpan(gold), 0, spannableString.length, 0)
        itemSave?.title = spannableString
        MenuHelper.styleMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.menu_erase) {
            customText = ""
            editText.setText(customText, TextView.BufferType.EDITABLE)

        } else if (item.itemId == R.id.menu_example) {
            val text = editText.text
            // The example goes on a new line, and trim drops the break when the editor is empty.
            // For example, "" plus "abc" gives "abc".
            customText = "$text\n$example".trim()
            editText.setText(customText, TextView.BufferType.EDITABLE)
        } else if (item.itemId == R.id.menu_translation) {
            val text = editText.text
            // This local shadows the field, so the field is unchanged and each tap appends the
            // same text. For example, "a|b" becomes "a - b".
            val translations = translations.replace("|", " - ")
            customText = "$text\n$translations".trim()
            editText.setText(customText, TextView.BufferType.EDITABLE)
        } else if (item.itemId == R.id.menu_save) {
            customText = editText.text.toString().trim()
            // The cut happens after trimming. A 620-character note keeps its first 500 characters.
            if (customText.length > 500) customText = customText.substring(0, 500)
            ApplicationController.instance
            val db: DrawingStudyDatabase = ApplicationController.instance.ado
            db.writableDatabase.execSQL(
                "UPDATE DRAWING_STUDY SET CUSTOM_TEXT = ? WHERE STUDY_ID = ? ",
                arrayOf(customText, studyId)
            )


            // Any exception, including a failed cast, stops the remaining refreshes, but the
            // activity still finishes below.
            try {
                for (fragment in CustomActivity.detailsFragments) {
                    (fragment as ItemDetailsFragment).refreshNotes(customText, studyId)
                }
                ItemDetailsFragment.dictionaryContents?.refreshNotes(
                    customText,
                    studyId
                )
                ItemDetailsFragment.readingContents?.refreshNotes(
                    customText,
                    studyId
                )
            } catch (e: Exception) {
            }
            customActivity.finish()
        }
        // Returns true for every item, including unhandled ones.
        return true
    }

    companion object {
        /**
         * The toolbar's back arrow.
         */
        @JvmStatic
        fun onBackButtonClick(fragment: UserNotesFragment, view: View?) {
            fragment.customActivity.onBackPressed()
        }
    }
}
