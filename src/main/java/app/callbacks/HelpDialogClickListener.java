/*
 * Opens a confirmation dialog for one of several maintenance actions when a help button is tapped,
 * or shows a premium-only toast when the stored preferences report no active subscription. The
 * kind given at construction picks the icons, title, message, confirm label and confirm action,
 * while every branch makes the same MessageDialog.showMessage call. Strings and the toast come
 * from the stored context, but each dialog is shown on the static MainActivity.instance, so that
 * reference must be set when a subscriber taps.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import com.calderix.cantoneseguru.MainActivity;
import com.calderix.cantoneseguru.R;
import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.classes.Utils;
import com.calderix.cantoneseguru.ui.settings.ResetDrawingListsAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class HelpDialogClickListener implements View.OnClickListener {
    // Selects which confirmation dialog this listener opens
    public final int kind;
    /**
     * Used to resolve string resources and to show the toast; the dialog is given
     * MainActivity.instance instead.
     */
    public final Context context;

    /**
     * The kind is fixed here, so each help button needs its own listener instance.
     */
    public HelpDialogClickListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * The subscription flag is read at tap time, not at construction, so a change in subscription
     * applies on the next tap without rebuilding the listener.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.context;
        switch (this.kind) {
            case 0: {
                // With no active subscription the dialog is never created; the path below only
                // shows the toast and returns.
                if (ApplicationController.Companion.getInstance().getPreferences().activeSubscription) {
                    MessageDialog messageDialog = new MessageDialog();
                    MainActivity mainActivity = MainActivity.instance;
                    // Throws a NullPointerException if MainActivity.instance is null, so this
                    // branch depends on that activity having set its static reference.
                    Intrinsics.checkNotNull(mainActivity);
                    // The last argument runs when the user confirms. Here it is
                    // RefreshListsAction, which clears the favourites and then refreshes the study
                    // lists and the dictionary.
                    messageDialog.showMessage(mainActivity, Integer.valueOf(R.drawable.ic_favorite), Utils.Companion.getString(context, R.string.favorites), Utils.Companion.getString(context, R.string.help_refresh_lists_message), Integer.valueOf(R.drawable.ic_alert), Utils.Companion.getString(context, R.string.confirm_ok), true, true, (Function0) RefreshListsAction.INSTANCE);
                    return;
                }
                // This path never touches MainActivity.instance, so it runs even when that
                // reference is null.
                Utils.Companion.showToast(context, Utils.Companion.getString(context, R.string.premium_only_message));
                return;
            }
            // Kind 1 follows the same gate and dialog flow, confirming with RefreshAllScreens.
            case 1: {
                if (ApplicationController.Companion.getInstance().getPreferences().activeSubscription) {
                    MessageDialog messageDialog = new MessageDialog();
                    MainActivity mainActivity = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity);
                    messageDialog.showMessage(mainActivity, Integer.valueOf(R.drawable.ic_refresh_screens), Utils.Companion.getString(context, R.string.help_refresh_screens_title), Utils.Companion.getString(context, R.string.help_refresh_screens_message), Integer.valueOf(R.drawable.ic_alert), Utils.Companion.getString(context, R.string.confirm_ok), true, true, (Function0) RefreshAllScreens.INSTANCE);
                    return;
                }
                Utils.Companion.showToast(context, Utils.Companion.getString(context, R.string.premium_only_message));
                return;
            }
            // Kind 2 confirms with ClearSearchAndRefresh; its icon and strings are the
            // clear-search ones.
            case 2: {
                if (ApplicationController.Companion.getInstance().getPreferences().activeSubscription) {
                    MessageDialog messageDialog = new MessageDialog();
                    MainActivity mainActivity = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity);
                    messageDialog.showMessage(mainActivity, Integer.valueOf(R.drawable.ic_clear_search), Utils.Companion.getString(context, R.string.help_clear_search_title), Utils.Companion.getString(context, R.string.help_clear_search_message), Integer.valueOf(R.drawable.ic_alert), Utils.Companion.getString(context, R.string.confirm_ok), true, true, (Function0) ClearSearchAndRefresh.INSTANCE);
                    return;
                }
                Utils.Companion.showToast(context, Utils.Companion.getString(context, R.string.premium_only_message));
                return;
            }
            // Kind 3 also differs in its fifth argument, passing ic_confirm_reload where kinds 0
            // to 2 pass ic_alert, and confirms with ReloadDataAndRefresh.
            case 3: {
                if (ApplicationController.Companion.getInstance().getPreferences().activeSubscription) {
                    MessageDialog messageDialog = new MessageDialog();
                    MainActivity mainActivity = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity);
                    messageDialog.showMessage(mainActivity, Integer.valueOf(R.drawable.ic_level), Utils.Companion.getString(context, R.string.help_reload_data_title), Utils.Companion.getString(context, R.string.help_reload_data_message), Integer.valueOf(R.drawable.ic_confirm_reload), Utils.Companion.getString(context, R.string.confirm_ok), true, true, (Function0) ReloadDataAndRefresh.INSTANCE);
                    return;
                }
                Utils.Companion.showToast(context, Utils.Companion.getString(context, R.string.premium_only_message));
                return;
            }
            // Kind 4 shares the ic_confirm_reload icon with kind 3 and confirms with
            // ResetIncludedAndRefresh.
            case 4: {
                if (ApplicationController.Companion.getInstance().getPreferences().activeSubscription) {
                    MessageDialog messageDialog = new MessageDialog();
                    MainActivity mainActivity = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity);
                    messageDialog.showMessage(mainActivity, Integer.valueOf(R.drawable.ic_reset_included), Utils.Companion.getString(context, R.string.help_reset_included_title), Utils.Companion.getString(context, R.string.help_reset_included_message), Integer.valueOf(R.drawable.ic_confirm_reload), Utils.Companion.getString(context, R.string.confirm_ok), true, true, (Function0) ResetIncludedAndRefresh.INSTANCE);
                    return;
                }
                Utils.Companion.showToast(context, Utils.Companion.getString(context, R.string.premium_only_message));
                return;
            }
            // Any kind other than 0 to 4 opens this dialog. Its confirm action is
            // ResetDrawingListsAction, and its seventh argument uses a different string from the
            // other cases.
            default: {
                // Its confirm action is imported from the settings package, while the other
                // confirm actions come from this package.
                if (ApplicationController.Companion.getInstance().getPreferences().activeSubscription) {
                    MessageDialog messageDialog = new MessageDialog();
                    MainActivity mainActivity = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity);
                    messageDialog.showMessage(mainActivity, Integer.valueOf(R.drawable.ic_book), Utils.Companion.getString(context, R.string.help_unlock_title), Utils.Companion.getString(context, R.string.help_unlock_message), Integer.valueOf(R.drawable.ic_alert), Utils.Companion.getString(context, R.string.action_proceed), true, true, (Function0) ResetDrawingListsAction.INSTANCE);
                    return;
                }
                Utils.Companion.showToast(context, Utils.Companion.getString(context, R.string.premium_only_message));
                return;
            }
        }
    }
}
