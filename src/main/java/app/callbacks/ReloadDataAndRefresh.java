/*
 * A zero-argument Kotlin callback that reloads the shared data object and then updates the
 * study-lists and dictionary screens, returning Unit.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment;
import com.calderix.cantoneseguru.ui.study.StudyListsFragment;

public final class ReloadDataAndRefresh extends Lambda<Object>
        implements Function0<Object> {

    /**
     * The callback is stateless, so a single shared instance serves all callers.
     */
    public static final ReloadDataAndRefresh INSTANCE = new ReloadDataAndRefresh(0);

    @Override
    public final Object invoke() {
        ApplicationController container = ApplicationController.instance;
        // The reload runs before either screen updates, so both screens are rebuilt from the
        // reloaded data.
        ApplicationController.Companion.getInstance().getAdo().reloadData();
        var studyInstance = StudyListsFragment.Companion.getInstance();
        // Each screen is skipped when it has no current instance, and the two are always updated
        // in this order.
        if (studyInstance != null) {
            studyInstance.updateData(false, true);
        }
        var dicInstance = DictionaryFragment.Companion.getInstance();
        if (dicInstance != null) {
            dicInstance.updateData(false, true);
        }
        return Unit.INSTANCE;
    }

    public ReloadDataAndRefresh(int arity) {
        super(arity);
    }
}
