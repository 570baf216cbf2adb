package com.calderix.cantoneseguru.ui.study.session

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.AppContainer
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import app.database.ExerciseType
import app.database.Lesson
import app.database.SessionItem
import app.database.Translation

class SessionActivity : CustomActivity() {

    // --- Cached Views ---
    var layoutSessionPending: LinearLayout? = null
    private var layoutFrameListOrder: LinearLayout? = null
    var frameCancelSession: LinearLayout? = null
    var frameAdviceWelcome: MaterialCardView? = null
    private var layoutCustomSessionOptions: LinearLayout? = null
    private var layoutCustomSession: LinearLayout? = null
    private var layoutCustomSessionInformation: LinearLayout? = null
    private var layoutNextSection: LinearLayout? = null
    private var layoutSections: LinearLayout? = null
    private var layoutSectionsWarning: LinearLayout? = null
    private var layoutScoreItems: LinearLayout? = null
    private var buttonNextSection: LinearLayout? = null
    private var buttonCustomSession: LinearLayout? = null


    private var cardViewCustomSession: MaterialCardView? = null
    private var cardViewSections: MaterialCardView? = null
    private var cardViewSortType: MaterialCardView? = null
    private var switchCustomSession: SwitchCompat? = null
    private var imageViewCustomSessionButton: ImageView? = null
    private var separatorCustomSession: View? = null
    var progressBarLoading: ProgressBar? = null
    var buttonStart: MaterialButton? = null
    private var textViewExclusions: TextView? = null
    private var textViewCustomSessionButton: TextView? = null
    private var textViewSessionPending: TextView? = null
    private var textViewItemsTotal: TextView? = null
    private var textViewItemsTotal2: TextView? = null
    private var textViewItemsNew: TextView? = null
    private var textViewItemsReviewing: TextView? = null
    private var textViewItemsLearning: TextView? = null
    private var textViewItemsErrors: TextView? = null
    private var textViewCurrentSection: TextView? = null
    private var textViewNextSection: TextView? = null
    private var textViewCurrentSectionCount: TextView? = null
    private var textviewAddedTodayValue: TextView? = null

    var drawingList: Lesson? = Lesson()
    var sessionItems = mutableListOf<SessionItem>()
    private var currentSectionTotal = 0
    private var currentSectionProgress = 0
    private var currentSection = "-"
    private var nextSection = "-"
    private var nextEnabled = true
    private var sessionInProgressItems = mutableListOf<SessionItem>()
    private var sections = mutableMapOf<String, Boolean>()
    private var sectionsCount = mutableMapOf<String, Int>()
    var excludedSectionsCount = 0
    private var addedTodayCount = 0
    var hasSections = false
    private var sessionInProgress = false
    var isSession: Boolean = false


    /**
     * Texts here are built by joining numbers with fixed strings, which is why this lint check is
     * suppressed.
     */
    @SuppressLint("SetTextI18n")
    fun fillWelcomeScreen() {
        val prefs = AppContainer.get().preferences
        var countNew = 0
        var countLearning = 0
        var countReviewing = 0
        var countErrors = 0
        if (isSession) {
            // Learning items never count. The other items are bucketed by the count field of their
            // exercise type: 0 or less is new, 1..9 is learning, and 10 or more is reviewing. All
            // three buckets also require low <= limit. For example, countA of 0, 5 and 10 land in
            // new, learning and reviewing.
            countNew = sessionItems.count {
                it.type != ExerciseType.Learning && it.translation.active &&
                        (
                                (prefs.strokeRadioFirst && it.type == ExerciseType.Writing && it.translation.countA <= 0 && it.translation.lowA <= it.translation.limitA) ||
                                        (prefs.strokeRadioSecond && (it.type == ExerciseType.Translation) && it.translation.countB <= 0 && it.translation.lowB <= it.translation.limitB) ||
                                        (prefs.toneRadioOne && it.type == ExerciseType.Tones && it.translation.countC <= 0 && it.translation.lowC <= it.translation.timeStartC) ||
                                        (prefs.toneRadioTwo && it.type == ExerciseType.Pronunciation && it.translation.countD <= 0 && it.translation.lowD <= it.translation.limitD))
            }
            countLearning = sessionItems.count {
                it.type != ExerciseType.Learning && it.translation.active &&
                        (
                                (prefs.strokeRadioFirst && it.type == ExerciseType.Writing && it.translation.countA in 1..9 && it.translation.lowA <= it.translation.limitA) ||
                                        (prefs.strokeRadioSecond && (it.type == ExerciseType.Translation) && it.translation.countB in 1..9 && it.translation.lowB <= it.translation.limitB) ||
                                        (prefs.toneRadioOne && it.type == ExerciseType.Tones && it.translation.countC in 1..9 && it.translation.lowC <= it.translation.timeStartC) ||
                                        (prefs.toneRadioTwo && it.type == ExerciseType.Pronunciation && it.translation.countD in 1..9 && it.translation.lowD <= it.translation.limitD))
            }
            countReviewing = sessionItems.count {
                it.type != ExerciseType.Learning && it.translation.active &&
                        (
                                (prefs.strokeRadioFirst && it.type == ExerciseType.Writing && it.translation.countA >= 10 && it.translation.lowA <= it.translation.limitA) ||
                                        (prefs.strokeRadioSecond && (it.type == ExerciseType.Translation) && it.translation.countB >= 10 && it.translation.lowB <= it.translation.limitB) ||
                                        (prefs.toneRadioOne && it.type == ExerciseType.Tones && it.translation.countC >= 10 && it.translation.lowC <= it.translation.timeStartC) ||
                                        (prefs.toneRadioTwo && it.type == ExerciseType.Pronunciation && it.translation.countD >= 10 && it.translation.lowD <= it.translation.limitD))
            }
            // Errors ignore the count entirely and only test low > limit. Because of that, an item
            // counted here never appears in the three buckets above.
            countErrors = sessionItems.count {
                it.type != ExerciseType.Learning && it.translation.active &&
                        (
                                (prefs.strokeRadioFirst && it.type == ExerciseType.Writing && it.translation.lowA > it.translation.limitA) ||
                                        (prefs.strokeRadioSecond && (it.type == ExerciseType.Translation) && it.translation.lowB > it.translation.limitB) ||
                                        (prefs.toneRadioOne && it.type == ExerciseType.Tones && it.translation.lowC > it.translation.timeStartC) ||
                                        (prefs.toneRadioTwo && it.type == ExerciseType.Pronunciation && it.translation.lowD > it.translation.limitD))
            }
            textViewItemsNew?.text = countNew.toString()
            textViewItemsLearning?.text = countLearning.toString()
            textViewItemsReviewing?.text = countReviewing.toString()
            textViewItemsErrors?.text = countErrors.toString()
        } else {
            // These are cleared before rebuilding so that repeated calls do not stack duplicate
            // rows or keep counts for removed sections.
            sectionsCount.clear()
            layoutScoreItems?.removeAllViews()
            cardViewSections?.visibility = View.VISIBLE
            layoutSectionsWarning?.visibility = View.GONE
            layoutSections?.removeAllViews()
            val inf = LayoutInflater.from(this@SessionActivity)
            // Keys are sorted so the switch order is stable whatever the map's iteration order.
            for (sk in sections.map { it.key }.sortedBy { it }) {
                // Only the segment after the first '#' is shown. "5#Name" displays as "Name", and
                // "a#b#c" displays as "b".
                val sn = if (sk.contains("#")) sk.split("#")[1] else sk
                var count = 0
                // A disabled section keeps a count of 0, so it gets a switch below but no score
                // row.
                if (sections[sk] == true) {
                    count = sessionItems.filter { it.sectionKey == sk }.size
                }
                if (count > 0) {
                    val vpSessionDef = inf.inflate(R.layout.view_score_item, null, false)
                    val tvSessionDefName = vpSessionDef.findViewById<TextView>(R.id.textViewSessionItemName)
                    val tvSessionDefValue = vpSessionDef.findViewById<TextView>(R.id.textViewSessionItemValue)
                    tvSessionDefName.text = sn
                    tvSessionDefValue.text = count.toString()
                    // sectionsCount ends up holding only sections that have at least one item.
                    sectionsCount[sk] = count
                    layoutScoreItems?.addView(vpSessionDef)
                }
                val vp = inf.inflate(R.layout.view_section_item, null, false)
                val sc = vp.findViewById<SwitchCompat>(R.id.switchCompat)
                val sn5 = vp.findViewById<View>(R.id.isPlusDevider)
                val sn6 = vp.findViewById<TextView>(R.id.info5Plus)
                sc.text = sn
                sc.isChecked = sections[sk] == true
                sc.setOnCheckedChangeListener(
                    SessionListNamedCheckListener(
                        this@SessionActivity,
                        sk,
                        1
                    )
                )
                if (sk.startsWith("5#")) {
                    sn5.visibility = View.VISIBLE
                    sn6.visibility = View.VISIBLE
                }
                layoutSections?.addView(vp)
            }
            // The warning appears only when the single existing section is a "5#" section.
            if (sections.size == 1) {
                val key = sections.keys.firstOrNull()
                if (key != null && key.startsWith("5#")) {
                    layoutSectionsWarning?.visibility = View.VISIBLE
                }
            }
            // With no sections at all, the whole card is hidden rather than shown empty.
            if (layoutSections?.childCount == 0) {
                cardViewSections?.visibility = View.GONE
            }
        }

        frameCancelSession?.visibility = View.GONE
        layoutSessionPending?.visibility = View.GONE

        textViewItemsTotal?.let {
            // Learning items are left out of the total exercise count.
            val totalSessions = sessionItems.filter { item -> item.type != ExerciseType.Learning }
            it.text = "${totalSessions.size} "
        }

        // Counts distinct words by translation key. Three exercise types for the same word count
        // as 1.
        val totalWordsInSession = sessionItems.map { it.translation }
            .distinctBy { it.key }
            .size

        textViewItemsTotal2?.text = "$totalWordsInSession ${Utils.H(this, R.string.word)}"

        var showNextButton = false

        if (isSession) {
            frameAdviceWelcome?.visibility = View.VISIBLE
            layoutCustomSessionOptions?.visibility = View.GONE
            switchCustomSession?.text = Utils.H(this, R.string.study_welcome_custom_custom_session_current)
            imageViewCustomSessionButton?.setImageResource(R.drawable.ic_arrow_right)
            textViewCustomSessionButton?.text = Utils.H(this, R.string.continue_)
            layoutFrameListOrder?.visibility = View.GONE
            // Both fields start as "-", so the next-section row stays hidden until they diverge.
            if (currentSection != nextSection && nextSection.isNotEmpty()) {
                showNextButton = true
                layoutNextSection?.visibility = View.VISIBLE
            } else {
                layoutNextSection?.visibility = View.GONE
            }
            textViewCurrentSectionCount?.text = "($currentSectionProgress/$currentSectionTotal)"
            textViewCurrentSection?.text = Utils.j(currentSection)
            textViewNextSection?.text = Utils.j(nextSection)
            // The button needs all four conditions. The preference must be enabled and set to mode
            // 1, and nextEnabled must be true.
            if (showNextButton && prefs.nextButtonEnabled && nextEnabled && prefs.nextButtonMode == 1) {
                buttonNextSection?.visibility = View.VISIBLE
            } else {
                buttonNextSection?.visibility = View.GONE
            }
            layoutSessionPending?.visibility = View.GONE
        } else {
            frameAdviceWelcome?.visibility = View.GONE
            layoutCustomSessionOptions?.visibility = View.VISIBLE
            layoutCustomSessionInformation?.visibility = View.GONE
            switchCustomSession?.text = Utils.H(this, R.string.study_welcome_custom_session)
            imageViewCustomSessionButton?.setImageResource(R.drawable.ic_star_ticket_plus)
            textViewCustomSessionButton?.text = Utils.H(this, R.string.study_welcome_select_custom)
            layoutFrameListOrder?.visibility = View.VISIBLE
            if (prefs.sortTypeHidden) {
                cardViewSortType?.visibility = View.GONE
            } else {
                cardViewSortType?.visibility = View.VISIBLE
            }
            if (sessionInProgress) {
                layoutSessionPending?.visibility = View.VISIBLE
                val totalSessionsInPending = sessionItems.filter { it.type != ExerciseType.Learning }
                val totalSize = totalSessionsInPending.size + sessionInProgressItems.size
                // This reduces to sessionInProgressItems.size. With 6 pending non-learning items
                // and 4 in progress, it shows "(4/10)".
                val learnedCount = totalSessionsInPending.size + sessionInProgressItems.size - totalSessionsInPending.size
                textViewSessionPending?.text = "($learnedCount/$totalSize)"
            }
        }

        // Both are hidden first and re-shown only by the branch below, so a previous call's state
        // never lingers.
        buttonCustomSession?.visibility = View.GONE
        textViewExclusions?.visibility = View.GONE

        // The category checks come before isSession. Categories 12 and 4 therefore hide the custom
        // buttons even during a session.
        val showCustomButtons = when {
            (drawingList?.category ?: 0) == 12 -> false
            (drawingList?.category ?: 0) == 4 -> false
            isSession -> true
            hasSections -> true
            else -> false
        }

        // This only matters when showCustomButtons is true. In a session it follows
        // nextButtonEnabled; otherwise it follows sectionsEnabled, and only when sections exist.
        val showCustomSection = when {
            isSession -> prefs.nextButtonEnabled
            (drawingList?.category ?: 0) == 12 -> false
            hasSections -> prefs.sectionsEnabled
            else -> false
        }

        if (showCustomButtons) {
            layoutCustomSession?.visibility = View.VISIBLE
            if (showCustomSection) {
                if (excludedSectionsCount > 0) {
                    textViewExclusions?.visibility = View.VISIBLE
                    textViewExclusions?.text = Utils.j(Utils.H(this, R.string.study_welcome_sections_excluded)+" <b>$excludedSectionsCount</b>")
                }
                buttonCustomSession?.visibility = View.VISIBLE
            }
        } else {
            layoutCustomSession?.visibility = View.GONE
        }


        // The separator is reset first, then shown only outside a session when the custom buttons
        // are visible.
        separatorCustomSession?.visibility = View.GONE
        if (!isSession && showCustomButtons) {
            separatorCustomSession?.visibility = View.VISIBLE
        }

        // This reads the shared companion list, not sessionItems, so the session's own filtering
        // does not change this count.
        val currentActiveWordsAdded = availableWordsWithSections
            .filter {
                Utils.o(it.rawSrc, "dd/MM/yyyy") == Utils.J()
            }
        addedTodayCount = currentActiveWordsAdded.size

        textviewAddedTodayValue?.text = addedTodayCount.toString()
        cardViewCustomSession?.visibility = View.VISIBLE
        // The start button is re-enabled only after every count above has been written.
        buttonStart?.isEnabled = true
        buttonStart?.alpha = 1f
        setItemsProgress()
        progressBarLoading?.visibility = View.GONE
    }

    companion object {
        /**
         * This list lives in the companion object, so it is shared by every instance of this
         * activity and outlives any single one.
         */
        private var availableWordsWithSections = mutableListOf<Translation>()
    }

}
