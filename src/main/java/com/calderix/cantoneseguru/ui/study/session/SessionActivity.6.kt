package com.calderix.cantoneseguru.ui.study.session

import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.views.SettingsSession
import app.callbacks.MessageDialog
import kotlin.jvm.internal.Ref
import app.database.Lesson
import app.database.SessionItem
import app.database.Translation
import utils.BuilderUtils

class SessionActivity : CustomActivity() {
	companion object {
		/**
		 * This lives in the companion object, so it is shared by all instances and survives
		 * recreation of the activity within the process.
		 */
		private var listenDisabled = false

		/**
		 * When listSortOrder is 0 the items sort ascending by maxLimit, otherwise descending. A
		 * new list replaces items.element rather than sorting in place.
		 */
		private fun sortItemsByDate(items: Ref.ObjectRef<List<SessionItem>>) {
			if (ApplicationController.instance.preferences.listSortOrder == 0) {
				items.element = items.element.sortedWith(Comparator { i1, i2 ->
					compareValues(i1.translation.maxLimit, i2.translation.maxLimit)
				}).toMutableList()
			} else {
				items.element = items.element.sortedWith(Comparator { i1, i2 ->
					compareValues(i2.translation.maxLimit, i1.translation.maxLimit)
				}).toMutableList()
			}
		}

		/**
		 * This follows the same order rule as sortItemsByDate, keyed on countSum.
		 */
		private fun sortItemsByLevel(items: Ref.ObjectRef<List<SessionItem>>) {
			if (ApplicationController.instance.preferences.listSortOrder == 0) {
				items.element = items.element.sortedWith(Comparator { i1, i2 ->
					compareValues(i1.translation.countSum, i2.translation.countSum)
				}).toMutableList()
			} else {
				items.element = items.element.sortedWith(Comparator { i1, i2 ->
					compareValues(i2.translation.countSum, i1.translation.countSum)
				}).toMutableList()
			}
		}

		/**
		 * This is a linear search by translation key. It returns the first match, or null when no
		 * item matches or the list is empty.
		 */
		private fun getSessionItem(sessionItems: List<SessionItem>, trans: Translation): SessionItem? {
			for (item in sessionItems) {
				if (item.translation.key == trans.key)
					return item
			}
			return null
		}
	}

	private var lastClickTime: Long = 0
	private var drawingList: Lesson = Lesson()
	private var sessionItems: MutableList<SessionItem> = ArrayList()
	private var finishedSessionItems: MutableList<SessionItem> = ArrayList()
	private var isSession = false
	private var handleEvent = true

	private fun onChronometerTickHandler() {
		val time = SystemClock.elapsedRealtime() - chronometer!!.base
		// Hours are not wrapped at 24. A time of 3,725,000 ms shows as 01:02:05, and 100 or more
		// hours show three digits.
		val h = (time / 3600000).toString().let { if (it.length == 1) "0$it" else it }
		val m = (time / 60000 % 60).toString().let { if (it.length == 1) "0$it" else it }
		val s = (time / 1000 % 60).toString().let { if (it.length == 1) "0$it" else it }
		val hh = "$h:$m:$s"
		chronometer?.text = hh
	}

	private var layoutWelcome: FrameLayout? = null
	private var layoutResults: FrameLayout? = null
	private var buttonResultsStart: MaterialButton? = null
	private var buttonResultsContinue: MaterialButton? = null
	private var buttonResultsClose: MaterialButton? = null

	private var chronometer: Chronometer? = null

	private var frameResetSettings: LinearLayout? = null
	private var frameCancelSession: LinearLayout? = null

	private var switchListExclusions: SwitchCompat? = null
	private var switchListExclusionsForced: SwitchCompat? = null

	private var switchForceScore: SwitchCompat? = null
	private var buttonListSortType1: RadioButton? = null
	private var buttonListSortOrderDate1: RadioButton? = null
	private var buttonListSortOrderLevel1: RadioButton? = null
	private var switchListAdded: SwitchCompat? = null
	private var switchNoProgress: SwitchCompat? = null
	private var frameListSortOrder: LinearLayout? = null

	private var settings: SettingsSession? = null

	private var buttonEasy: MaterialButton? = null
	private var buttonNext: MaterialButton? = null
	private var buttonHard: MaterialButton? = null

	private var buttonStart: MaterialButton? = null

	private fun onToolbarBackClicked() {
		// From the welcome or results screen, back closes the activity. Mid-session it returns to
		// welcome if nothing is finished yet, otherwise to the results.
		if(layoutWelcome?.visibility == View.VISIBLE || layoutResults?.visibility == View.VISIBLE) {
			refreshLists()
			finish()
		} else {
			if (finishedSessionItems.isEmpty()) {
				loadItems()
			} else {
				showResults()
			}
		}
	}

	private fun onResetSettingsClicked() {
		// While this is false, the exclusion switch listener skips its reload as the switches are
		// set below. The flag is restored before the single loadItems call at the end.
		handleEvent = false
		if(isSession) {
			// The cache is invalidated before session preferences change, so the reload at the end
			// does not reuse cached items.
			ApplicationController.instance.database.invalidateCache()
			ApplicationController.instance.preferences.sessionLearnMode = false
			ApplicationController.instance.preferences.sessionItemLimit = 500
			ApplicationController.instance.preferences.sessionNewItems = false
			settings?.refresh()
		} else {
			ApplicationController.instance.preferences.listAdded = true
			ApplicationController.instance.preferences.listAddedDisabled = false
			switchListAdded?.isChecked = true
		}

		switchForceScore?.isChecked = false
		ApplicationController.instance.preferences.listNoProgress = true
		switchNoProgress?.isChecked = true

		ApplicationController.instance.preferences.listExclusions = false
		switchListExclusions?.isChecked = false
		ApplicationController.instance.preferences.listExclusionsForced = false
		switchListExclusionsForced?.isChecked = false

		ApplicationController.instance.preferences.listSortType = 0
		buttonListSortType1?.isChecked = true
		ApplicationController.instance.preferences.listSortOrder = 0
		buttonListSortOrderLevel1?.isChecked = true
		buttonListSortOrderDate1?.isChecked = true
		frameListSortOrder?.visibility = View.GONE
		BuilderUtils.savePreferences()
		handleEvent = true

		frameResetSettings?.visibility = View.GONE
		loadItems()
	}

	private fun onExclusionSwitchToggled(buttonView: CompoundButton, isChecked: Boolean) {
		// The listener only reloads while the welcome screen is visible. checkDefaultSettings runs
		// on every toggle, including the programmatic ones made during a reset.
		if (handleEvent && layoutWelcome != null && layoutWelcome!!.isVisible) {
			exclusionSwitchChecked(buttonView, isChecked)
			if(isSession) {
				ApplicationController.instance.database.invalidateCache()
			}
			loadItems()
		}
		checkDefaultSettings()
	}

	private fun onStudySwitchToggled(v: CompoundButton, isChecked: Boolean) {
		if (layoutWelcome != null && layoutWelcome!!.isVisible) {
			studySwitchChecked(v, isChecked)
			loadItems()
		}
	}

	private fun onStartClicked() {
		// Clicks within 1000 ms of the last accepted click are ignored. With lastClickTime 5000, a
		// tap at 5600 is dropped and a tap at 6000 is accepted.
		val scorePassed = lastClickTime + 1000
		if (SystemClock.elapsedRealtime() - scorePassed >= 0) {
			lastClickTime = SystemClock.elapsedRealtime()
			buttonStart?.isEnabled = false
			if (sessionItems.isNotEmpty()) {
				preStartSession()
			} else {
				// With no items, lists outside a session in categories 10, 4, 12 or 11 get a
				// dialog that closes the activity when dismissed. All other cases get an error
				// alert.
				if(!isSession && (drawingList.category == 10
						|| drawingList.category == 4
						|| drawingList.category == 12
						|| drawingList.category == 11)) {
					MessageDialog().showMessage(this@SessionActivity,
						R.drawable.builder,
						drawingList.chinese,
						Utils.getString(this@SessionActivity, R.string.extraInfoContribute) + "<br><br>" + Utils.getString(this@SessionActivity, R.string.accountOptions7),
						R.drawable.ic_cancel_24,
						Utils.getString(this@SessionActivity, R.string.genericClose),
						isHTML = false,
						shouldPlaySound = true,
						) { finish() }
				} else {
					Utils.showAlert(Utils.getString(this@SessionActivity, R.string.extraSessionError), R.drawable.warning_c, Utils.getString(this@SessionActivity, R.string.menuErrorExtra), null, 24)
				}
			}
		}
		// This runs whether or not the click was accepted, so the button is never left disabled.
		buttonStart?.isEnabled = true
	}

	private fun onPronunciationSwitchToggled(v: CompoundButton, isChecked: Boolean) {
		if (layoutWelcome != null && layoutWelcome!!.isVisible) {
			studySwitchChecked(v, isChecked)
			loadItems()
			updatePronunciationSwitches()
		}
	}

	private fun onPronunciationToggleClicked() {
		listenDisabled = !listenDisabled
		updatePronunciationSwitches()
	}

	private fun onNotificationSwitchToggled(v: CompoundButton, isChecked: Boolean) {
		if (layoutWelcome != null && layoutWelcome!!.isVisible) {
			ApplicationController.instance.preferences.notificationsEnabled = isChecked
			BuilderUtils.savePreferences()
			// Turning notifications off cancels them at once. Turning them on schedules nothing
			// here.
			if (!isChecked) {
				cancelNotifications()
			}
		}
	}

	private fun onCancelSessionClicked() {
		// This is disabled to block repeat taps and is not re-enabled in this method.
		frameCancelSession?.isEnabled = false
		if(isSession) {
			ApplicationController.instance.database.invalidateCache()
			refreshLists()
			finish()
		} else {
			Utils.unmarkList(drawingList, false, 14)
			loadItems()
		}
	}

	private fun onPlayAudioClicked() {
		val scorePassed = lastClickTime + 1000
		if (SystemClock.elapsedRealtime() - scorePassed >= 0) {
			lastClickTime = SystemClock.elapsedRealtime()
			// The rating buttons stay disabled and dimmed to 0.6 until the playback completion
			// callback restores them.
			buttonEasy?.isEnabled = false
			buttonEasy?.alpha = 0.6f
			buttonNext?.isEnabled = false
			buttonNext?.alpha = 0.6f
			buttonHard?.isEnabled = false
			buttonHard?.alpha = 0.6f
			playButtonAudio {
				buttonEasy?.isEnabled = true
				buttonEasy?.alpha = 1.0f
				buttonNext?.isEnabled = true
				buttonNext?.alpha = 1.0f
				buttonHard?.isEnabled = true
				buttonHard?.alpha = 1.0f
			}
		}
	}

	private fun onResultsStartClicked() {
		val scorePassed = lastClickTime + 1000
		if (SystemClock.elapsedRealtime() - scorePassed >= 0) {
			lastClickTime = SystemClock.elapsedRealtime()
			buttonResultsStart?.isEnabled = false
			loadItems()
		}
		buttonResultsStart?.isEnabled = true
	}

	private fun onResultsContinueClicked() {
		val scorePassed = lastClickTime + 1000
		if (SystemClock.elapsedRealtime() - scorePassed >= 0) {
			lastClickTime = SystemClock.elapsedRealtime()
			buttonResultsContinue?.isEnabled = false
			startSession()
		}
		buttonResultsContinue?.isEnabled = true
	}

	private fun onResultsCloseClicked() {
		val scorePassed = lastClickTime + 1000
		if (SystemClock.elapsedRealtime() - scorePassed >= 0) {
			lastClickTime = SystemClock.elapsedRealtime()
			buttonResultsClose?.isEnabled = false
			finish()
		}
		buttonResultsClose?.isEnabled = true
	}
}
