/*
 * A zero-argument Kotlin callback that clears the stored dictionary search text, saves the
 * preferences, and then asks the dictionary screen to show its data again.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment;

public final class ClearSearchAndRefresh extends Lambda<Object>
        implements Function0<Object> {

    /**
     * The callback holds no state, so one shared instance can be given to every caller.
     */
    public static final ClearSearchAndRefresh INSTANCE = new ClearSearchAndRefresh(0);

    @Override
    public final Object invoke() {
        ApplicationController container = ApplicationController.instance;
        ApplicationController.Companion.getInstance().getPreferences().dictionarySearch = "";
        // The save happens before the refresh, so the stored preferences already hold the empty
        // search when the dictionary updates.
        ApplicationController.Companion.getInstance().getPreferences().save();
        var dicInstance = DictionaryFragment.Companion.getInstance();
        // If there is no dictionary instance, nothing is redrawn, but the cleared search is still
        // saved.
        if (dicInstance != null) {
            dicInstance.updateData(false, true);
        }
        return Unit.INSTANCE;
    }

    public ClearSearchAndRefresh(int arity) {
        super(arity);
    }
}
