/*
 * Confirm action that reloads data through the application's getAdo() object, then refreshes
 * whichever of the study lists and dictionary screens currently exist.
 */
package app.callbacks;


import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment;
import com.calderix.cantoneseguru.ui.study.StudyListsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshListsAction extends Lambda implements Function0 {
    /**
     * Shared single instance; the 0 given to the Kotlin Lambda base is its arity, matching the
     * argument-free invoke.
     */
    public static final RefreshListsAction INSTANCE = new RefreshListsAction(0);

    public RefreshListsAction(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ApplicationController app = ApplicationController.instance;
        ApplicationController.Companion.getInstance().getAdo().reload(true, false);
        StudyListsFragment studyLists = StudyListsFragment.Companion.getInstance();
        if (studyLists != null) {
            studyLists.updateData(false, true);
        }
        DictionaryFragment dictionary = DictionaryFragment.Companion.getInstance();
        if (dictionary != null) {
            dictionary.updateData(false, true);
        }
        // Returns Unit because Function0 callers expect a value even though none is produced.
        return Unit.INSTANCE;
    }
}
