/*
 * A Kotlin single-argument callback that updates the backup dialog once the lookup result arrives.
 * It reveals the content layout and the result text and hides the progress bar. It then either
 * shows the result under a heading or shows a nothing-to-sync message and disables the action
 * button. The five views arrive untyped and are cast to their widget types only when the callback
 * runs.
 */
package app.callbacks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.calderix.cantoneseguru.R;
import com.calderix.cantoneseguru.classes.Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The result of the cloud backup's metadata (kind 0) in the backup dialog: p0 is the date of the
 * stored backup, or "" when there is none. The Object fields are cast on every call, so a
 * mismatched argument throws ClassCastException.
 */
public final class SyncResultFunction extends Lambda implements Function1 {


    /**
     * This selects the branch in invoke; a value other than 0 is accepted here and only fails,
     * with IllegalStateException, when invoked.
     */
    public final int kind;



    public SyncResultFunction(Object container, Object listOrView, Object progressBar, Object holder, Object button, int kind) {
        // 1 is the arity, matching Function1's single argument.
        super(1);
        this.kind = kind;
        this.container = container;
        this.listOrView = listOrView;
        this.progressBar = progressBar;
        this.holder = holder;
        this.button = button;
    }

    public final Object container;
    public final Object listOrView;
    public final Object progressBar;
    public final Object holder;
    public final Object button;

    @Override
    public Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0:
                String string = (String) p0;
                // A null p0 fails here, before any view is changed.
                Intrinsics.checkNotNullParameter(string, "it");

                LinearLayout content = (LinearLayout)container;
                if (content != null) {
                    content.setVisibility(View.VISIBLE);
                }
                // For kind 0, listOrView must be a TextView, and it is made visible in both
                // outcomes.
                TextView progressText = (TextView)listOrView;
                progressText.setVisibility(View.VISIBLE);
                ProgressBar progressBar = ((ProgressBar)this.progressBar);

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                DataDialogHolder wrapper = (DataDialogHolder)holder;
                if (string.length() > 0) {
                    // For p0 "abc", the text is the sync_result string, a blank line, then abc.
                    String text = Utils.Companion.getString(wrapper.dialog == null ? null : wrapper.dialog.getContext(), R.string.sync_result) + "\n\n" + string;
                    progressText.setText(text);
                } else {
                    // When the holder has no dialog, a null context is passed to getString.
                    progressText.setText(Utils.Companion.getString(wrapper.dialog == null ? null : wrapper.dialog.getContext(), R.string.sync_nothing));

                    MaterialButton button = (MaterialButton)this.button;
                    if (button != null) {
                        button.setEnabled(false);
                    }
                    if (button != null) {
                        // The button stays visible but is dimmed to 0.8 alpha alongside being
                        // disabled; a non-empty result leaves it untouched.
                        button.setAlpha(0.8f);
                    }
                }
                // Returns Unit.INSTANCE, the value a Unit-returning Kotlin function gives back.
                return unit;
            default:
                // Only kind 0 is ever built.
                throw new IllegalStateException("SyncResultFunction kind " + kind);
        }
    }

}
