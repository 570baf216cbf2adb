/*
 * A zero-argument Kotlin callback that refreshes the shared data object and then updates the
 * study-lists and dictionary screens, returning Unit.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment;
import com.calderix.cantoneseguru.ui.study.StudyListsFragment;

public final class RefreshAllScreens extends Lambda<Object>
        implements Function0<Object> {

    /**
     * The callback is stateless, so a single shared instance serves all callers.
     */
    public static final RefreshAllScreens INSTANCE = new RefreshAllScreens(0);

    @Override
    public final Object invoke() {
        ApplicationController container = ApplicationController.instance;
        // The data is refreshed first so that both screens update from it. Each updateData call
        // below gets the same (false, true) flags.
        ApplicationController.Companion.getInstance().getAdo().refreshData(false, true);
        var studyInstance = StudyListsFragment.Companion.getInstance();
        // Each screen is skipped when it has no current instance, so either one may be missing
        // without an error.
        if (studyInstance != null) {
            studyInstance.updateData(false, true);
        }
        var dicInstance = DictionaryFragment.Companion.getInstance();
        if (dicInstance != null) {
            dicInstance.updateData(false, true);
        }
        return Unit.INSTANCE;
    }

    public RefreshAllScreens(int arity) {
        super(arity);
    }
}
