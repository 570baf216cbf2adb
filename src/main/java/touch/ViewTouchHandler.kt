package touch

import callbacks.PickerButtonTouchListener
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.views.SettingsSession
import com.travijuu.numberpicker.library.NumberPicker

/**
 * The repeated step of a held decrement (kind 8) or increment (kind 9) button of the session
 * drawer's daily limit picker; listener is the button's touch listener that runs it.
 */
class ViewTouchHandler(
    private val kind: Int,
    private val listener: PickerButtonTouchListener,
    private val session: SettingsSession,
) : Runnable {
    override fun run() {
        val picker = session.findViewById<NumberPicker>(R.id.np_daily_limit) ?: return
        if (kind == 8) picker.decrement() else picker.increment()
    }
}
