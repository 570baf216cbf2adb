package app.callbacks;

import android.content.Intent;

import com.calderix.cantoneseguru.MainActivity;
import com.calderix.cantoneseguru.classes.Utils;
import com.calderix.cantoneseguru.ui.settings.SubscriptionsActivity;
import com.calderix.cantoneseguru.ui.settings.SubscriptionsPopupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless confirm action shared through INSTANCE; HelpDialogClickListener's default kind passes
 * it to its dialog. It opens the subscriptions screen (the popup one on tablets), where the plan is
 * chosen and bought; it changes no purchase state itself.
 */
public final class UnlockClickListener extends Lambda implements Function0 {
    public static final UnlockClickListener INSTANCE = new UnlockClickListener(0);

    public UnlockClickListener(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MainActivity mainActivity = MainActivity.instance;
        if (mainActivity != null) {
            mainActivity.startActivity(new Intent(mainActivity, !Utils.Companion.isTablet() ? SubscriptionsActivity.class : SubscriptionsPopupActivity.class));
        }
        return Unit.INSTANCE;
    }
}
