/*
 * Reacts to a completed Google Play services Task in one of several ways, chosen by an integer
 * kind. It uses a captured target that receives the outcome and an extra value given at
 * construction. Kind 1 drives an in-app review flow. The other kinds report to the target, and
 * most of them pass a failed task's exception through J1.e_2.a.
 */
package listeners.click;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import app.review.ReviewCompleteListener;

import c1.s_2;

import com.firebase.ui.auth.FirebaseUiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.calderix.cantoneseguru.MainActivity;

import j4.J_2;

public final class TaskCompleteListener implements OnCompleteListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public TaskCompleteListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onComplete(Task task) {
        Object object = this.extra;
        Object object2 = this.target;
        switch (this.kind) {
            case 0: {
                // On success, the task's String result and the extra String go into a J1.f_2 whose
                // other three arguments are null.
                U1.b_2 listener = (N1.d_2) object2;
                if (task.isSuccessful()) {
                    String result = (String) task.getResult();
                    listener.e(J1.e_2.c(new J1.f_2(result, (String) object, null, null, null)));
                } else {
                    listener.e(J1.e_2.a(task.getException()));
                }
                return;
            }
            case 1: {
                s_2 reviewManager = (s_2) object2;
                Activity activity = (MainActivity) object;
                // A failed task ends here without notifying anything.
                if (task.isSuccessful()) {
                    O3.b_2 reviewInfo = (O3.b_2) (O3.a) task.getResult();
                    Task flow;
                    // When field b is set, no activity starts and flow is an already-completed
                    // task, so ReviewCompleteListener still gets attached and runs.
                    if (reviewInfo.b) {
                        flow = Tasks.forResult(null);
                    } else {
                        // Shows the review dialog through Play Core's wrapper activity
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", reviewInfo.a);
                        intent.putExtra("window_flags",
                                activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskCompletionSource source = new TaskCompletionSource<>();
                        // source goes into the receiver, and flow is source's task, so flow stays
                        // pending until source is completed.
                        intent.putExtra("result_receiver", new O3.c_2((Handler) reviewManager.c, source));
                        activity.startActivity(intent);
                        flow = source.getTask();
                    }
                    flow.addOnCompleteListener(new ReviewCompleteListener());
                }
                return;
            }
            case 2: {
                U1.b_2 listener = (V1.e_2) object2;
                if (task.isSuccessful()) {
                    // Even a successful task reports an exception here, chosen by the extra. A
                    // null or empty string gives 9, a non-empty one such as "x" gives 10, and a
                    // failed task gives 7 whatever the extra holds.
                    if (!TextUtils.isEmpty((CharSequence) ((String) object))) {
                        listener.e(J1.e_2.a(new FirebaseUiException(10)));
                    } else {
                        listener.e(J1.e_2.a(new FirebaseUiException(9)));
                    }
                } else {
                    listener.e(J1.e_2.a(new FirebaseUiException(7)));
                }
                return;
            }
            case 3: {
                U1.b_2 listener = (V1.g_2) object2;
                // On success the reported value is the extra, not the task result.
                listener.e(task.isSuccessful() ? J1.e_2.c((String) object) : J1.e_2.a(task.getException()));
                return;
            }
            case 4: {
                V1.i listener = (V1.i) object2;
                if (task.isSuccessful()) {
                    // The task's own result is not read; the extra goes to f instead.
                    listener.f((i4.e_2) object);
                } else {
                    listener.e(J1.e_2.a(task.getException()));
                }
                return;
            }
            // Every kind not listed, 5 and above or negative, arrives here. On success the extra
            // and the task result go to g together.
            default: {
                W1.b_2 listener = (W1.b_2) object2;
                if (task.isSuccessful()) {
                    J_2 result = (J_2) task.getResult();
                    listener.g((I1.h_2) object, result);
                } else {
                    listener.e(J1.e_2.a(task.getException()));
                }
                return;
            }
        }
    }
}
