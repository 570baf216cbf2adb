package callbacks

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Auto-repeat for a number picker's decrement (direction 0) or increment (direction 1) button. A
 * tap is left to the button's own click. Held longer than 400 ms, the button runs handler, which
 * steps the picker once, and again every 100 ms until it is released; that release is not also
 * taken as a click.
 */
class PickerButtonTouchListener(val direction: Int) : View.OnTouchListener {

    var handler: Runnable? = null

    private var pressedView: View? = null
    private var repeated = false

    private val repeat = object : Runnable {
        override fun run() {
            val view = pressedView ?: return
            repeated = true
            handler?.run()
            view.postDelayed(this, REPEAT_DELAY)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressedView = view
                repeated = false
                view.postDelayed(repeat, INITIAL_DELAY)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.removeCallbacks(repeat)
                pressedView = null
                if (repeated) {
                    view.isPressed = false
                    return true
                }
            }
        }
        return false
    }

    companion object {
        private const val INITIAL_DELAY = 400L
        private const val REPEAT_DELAY = 100L
    }
}
