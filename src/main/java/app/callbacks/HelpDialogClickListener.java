package app.callbacks;

import android.content.Context;
import android.view.View;

import app.database.CantoneseData;

import com.calderix.cantoneseguru.MainActivity;
import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.classes.Utils;
import com.calderix.cantoneseguru.ui.settings.ResetDrawingListsAction;
import com.calderix.cantoneseguru.views.SettingsGeneral;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for confirmation buttons. Each kind opens a message dialog whose confirm action is
 * a different shared callback, and every kind first requires the unlocked preference.
 */
public final class HelpDialogClickListener implements View.OnClickListener {
    // Selects which confirmation dialog this listener opens
    public final int kind;
    public final Context context;

    /**
     * The context supplies the dialog strings and the toast; the dialog itself is attached to the
     * main activity.
     */
    public HelpDialogClickListener(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.context;
        switch (this.kind) {
            case 0: {
                boolean initialized = SettingsGeneral.initialized;
                ApplicationController app = ApplicationController.instance;
                // Only an unlocked app gets the dialog. Otherwise the same toast is shown for
                // every kind, and nothing else happens.
                if (ApplicationController.Companion.getInstance().getPreferences().activeSubscription) {
                    MessageDialog messageDialog = new MessageDialog();
                    MainActivity mainActivity = MainActivity.instance;
                    // checkNotNull throws a NullPointerException when no main activity instance is
                    // set, so these buttons require the main activity to exist.
                    Intrinsics.checkNotNull(mainActivity);
                    Utils.Companion utils = CantoneseData.utils;
                    // The last argument runs when the user confirms. Here it is
                    // RefreshListsAction, which clears the favourites and then refreshes the study
                    // lists and the dictionary.
                    messageDialog.showMessage(mainActivity, Integer.valueOf(2131230877), Utils.Companion.getString(context, 2132018853), Utils.Companion.getString(context, 2132018565), Integer.valueOf(2131231387), Utils.Companion.getString(context, 2132018290), true, true, (Function0) RefreshListsAction.INSTANCE);
                    return;
                }
                Utils.Companion utils = CantoneseData.utils;
                Utils.Companion.showToast(context, Utils.Companion.getString(context, 2132018610));
                return;
            }
            case 1: {
                boolean initialized = SettingsGeneral.initialized;
                ApplicationController app = ApplicationController.instance;
                if (ApplicationController.Companion.getInstance().getPreferences().activeSubscription) {
                    MessageDialog messageDialog = new MessageDialog();
                    MainActivity mainActivity = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity);
                    Utils.Companion utils = CantoneseData.utils;
                    messageDialog.showMessage(mainActivity, Integer.valueOf(2131231099), Utils.Companion.getString(context, 2132017653), Utils.Companion.getString(context, 2132018566), Integer.valueOf(2131231387), Utils.Companion.getString(context, 2132018290), true, true, (Function0) RefreshAllScreens.INSTANCE);
                    return;
                }
                Utils.Companion utils = CantoneseData.utils;
                Utils.Companion.showToast(context, Utils.Companion.getString(context, 2132018610));
                return;
            }
            case 2: {
                boolean initialized = SettingsGeneral.initialized;
                ApplicationController app = ApplicationController.instance;
                if (ApplicationController.Companion.getInstance().getPreferences().activeSubscription) {
                    MessageDialog messageDialog = new MessageDialog();
                    MainActivity mainActivity = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity);
                    Utils.Companion utils = CantoneseData.utils;
                    messageDialog.showMessage(mainActivity, Integer.valueOf(2131231449), Utils.Companion.getString(context, 2132018561), Utils.Companion.getString(context, 2132018562), Integer.valueOf(2131231387), Utils.Companion.getString(context, 2132018290), true, true, (Function0) ClearSearchAndRefresh.INSTANCE);
                    return;
                }
                Utils.Companion utils = CantoneseData.utils;
                Utils.Companion.showToast(context, Utils.Companion.getString(context, 2132018610));
                return;
            }
            case 3: {
                boolean initialized = SettingsGeneral.initialized;
                ApplicationController app = ApplicationController.instance;
                if (ApplicationController.Companion.getInstance().getPreferences().activeSubscription) {
                    MessageDialog messageDialog = new MessageDialog();
                    MainActivity mainActivity = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity);
                    Utils.Companion utils = CantoneseData.utils;
                    messageDialog.showMessage(mainActivity, Integer.valueOf(2131230903), Utils.Companion.getString(context, 2132018569), Utils.Companion.getString(context, 2132018570), Integer.valueOf(2131231385), Utils.Companion.getString(context, 2132018290), true, true, (Function0) ReloadDataAndRefresh.INSTANCE);
                    return;
                }
                Utils.Companion utils = CantoneseData.utils;
                Utils.Companion.showToast(context, Utils.Companion.getString(context, 2132018610));
                return;
            }
            case 4: {
                boolean initialized = SettingsGeneral.initialized;
                ApplicationController app = ApplicationController.instance;
                if (ApplicationController.Companion.getInstance().getPreferences().activeSubscription) {
                    MessageDialog messageDialog = new MessageDialog();
                    MainActivity mainActivity = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity);
                    Utils.Companion utils = CantoneseData.utils;
                    messageDialog.showMessage(mainActivity, Integer.valueOf(2131231110), Utils.Companion.getString(context, 2132018563), Utils.Companion.getString(context, 2132018564), Integer.valueOf(2131231385), Utils.Companion.getString(context, 2132018290), true, true, (Function0) ResetIncludedAndRefresh.INSTANCE);
                    return;
                }
                Utils.Companion utils = CantoneseData.utils;
                Utils.Companion.showToast(context, Utils.Companion.getString(context, 2132018610));
                return;
            }
            // Any kind other than 0 to 4 opens this dialog. Its confirm action is
            // ResetDrawingListsAction, and its seventh argument uses a different string from the
            // other cases.
            default: {
                boolean initialized = SettingsGeneral.initialized;
                ApplicationController app = ApplicationController.instance;
                if (ApplicationController.Companion.getInstance().getPreferences().activeSubscription) {
                    MessageDialog messageDialog = new MessageDialog();
                    MainActivity mainActivity = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity);
                    Utils.Companion utils = CantoneseData.utils;
                    messageDialog.showMessage(mainActivity, Integer.valueOf(2131230843), Utils.Companion.getString(context, 2132018567), Utils.Companion.getString(context, 2132018568), Integer.valueOf(2131231387), Utils.Companion.getString(context, 2132018764), true, true, (Function0) ResetDrawingListsAction.INSTANCE);
                    return;
                }
                Utils.Companion utils = CantoneseData.utils;
                Utils.Companion.showToast(context, Utils.Companion.getString(context, 2132018610));
                return;
            }
        }
    }
}
