package picker

import com.calderix.cantoneseguru.classes.ApplicationController
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.Interface.ValueChangedListener

/**
 * Value listener of the session drawer's number pickers: kind 9 is the font size picker and kind
 * 10 the daily limit picker. Each new value is saved at once.
 */
class NumberPickerListener(private val kind: Int) : ValueChangedListener {
    override fun valueChanged(value: Int, action: ActionEnum) {
        val preferences = ApplicationController.instance.preferences
        if (kind == 9) {
            preferences.fontSize = value
        } else {
            preferences.sessionDailyLimitCount = value
        }
        preferences.save()
    }
}
