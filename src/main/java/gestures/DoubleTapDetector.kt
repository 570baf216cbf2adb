package gestures

/**
 * Double-tap state of a view, fed by SessionTouchListener: each tap runs handleTap, with
 * pendingCallback still set when it follows the previous tap within 300 ms, so that tap is the
 * second of a double tap and runs onDoubleTap.
 */
class DoubleTapDetector(private val onDoubleTap: () -> Unit) {
    @JvmField
    var lastTapTime = 0L

    @JvmField
    var pendingCallback = false

    fun handleTap() {
        if (pendingCallback) {
            pendingCallback = false
            onDoubleTap()
        }
    }
}
