/*
 * Handles touches for two session settings controls and for tap timing, with the kind number
 * deciding how target is cast. For kinds 0 and 1, a press stops the parent from intercepting the
 * gesture. A release hands interception back and redraws the drawing surface that matches the
 * session's mode. Every event is still passed on to the view's own handler. Any other kind times
 * successive releases against the detector's stored last tap time.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.calderix.cantoneseguru.ui.study.session.SessionActivity;
import com.calderix.cantoneseguru.ui.study.session.WritingFragment;
import com.calderix.cantoneseguru.views.SettingsSession;

import gestures.DoubleTapDetector;

/**
 * Touch listener shared by the session settings controls (kinds 0 and 1)
 * and the double tap detector (any other kind).
 */
public final class SessionTouchListener implements View.OnTouchListener {

    /**
     * Cast according to kind: a SettingsSession for kinds 0 and 1, a DoubleTapDetector otherwise.
     * A mismatched object throws ClassCastException on the first touch.
     */
    public final Object target;
    public final int kind;

    public SessionTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0: {
                int mode = SettingsSession.DEFAULT_MODE;
                SettingsSession session = (SettingsSession) target;
                // 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP. Other actions, such as moves,
                // only reach the view handler below.
                int action = event.getAction();
                if (action != 0) {
                    if (action == 1) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        // Mode 0 redraws the session activity's drawing view and mode 1 the
                        // writing fragment's. Other modes redraw nothing.
                        int curMode = session.mode;
                        if (curMode == 0) {
                            SessionActivity activity = SessionActivity.Companion.getInstance();
                            if (activity != null) {
                                activity.invalidateDrawingView();
                            }
                        } else if (curMode == 1) {
                            WritingFragment fragment = WritingFragment.Companion.getInstance();
                            if (fragment != null) {
                                fragment.invalidateDrawingView();
                            }
                        }
                    }
                } else {
                    // Keeping interception off for the whole press stops an enclosing scroller
                    // from taking the drag away from this control.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Forwarding keeps the view's normal touch behaviour, and returning true consumes
                // the event.
                view.onTouchEvent(event);
                return true;
            }
            // Same handling as kind 0, for a second control.
            case 1: {
                int mode = SettingsSession.DEFAULT_MODE;
                SettingsSession session = (SettingsSession) target;
                int action = event.getAction();
                if (action != 0) {
                    if (action == 1) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        int curMode = session.mode;
                        if (curMode == 0) {
                            SessionActivity activity = SessionActivity.Companion.getInstance();
                            if (activity != null) {
                                activity.invalidateDrawingView();
                            }
                        } else if (curMode == 1) {
                            WritingFragment fragment = WritingFragment.Companion.getInstance();
                            if (fragment != null) {
                                fragment.invalidateDrawingView();
                            }
                        }
                    }
                } else {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                view.onTouchEvent(event);
                return true;
            }
            default: {
                DoubleTapDetector detector = (DoubleTapDetector) target;
                if (event.getAction() == 1) {
                    // Example: a last tap at 10,000 ms and a release at 10,250 gives 250, a fast
                    // tap, so pendingCallback keeps its value going into handleTap. A 400 ms gap,
                    // or a negative one after a clock change, clears it first.
                    long elapsed = System.currentTimeMillis() - detector.lastTapTime;
                    boolean isFastTap = elapsed >= 0L && elapsed <= 300L;
                    if (!isFastTap) {
                        detector.pendingCallback = false;
                    }
                    detector.handleTap();
                    // Set after handleTap, with the time recorded last, so the next release is
                    // measured from this one.
                    detector.pendingCallback = true;
                    detector.lastTapTime = System.currentTimeMillis();
                }
                // Returning false leaves the event unconsumed for any other handlers.
                return false;
            }
        }
    }
}
