/*
 * A zero-argument Kotlin callback that marks every DRAWING_STUDY row with INCLUDED = 0 as included
 * again, then updates the study-lists and dictionary screens.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.classes.Utils;
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment;
import com.calderix.cantoneseguru.ui.study.StudyListsFragment;

public final class ResetIncludedAndRefresh extends Lambda<Object>
        implements Function0<Object> {

    public static final ResetIncludedAndRefresh INSTANCE = new ResetIncludedAndRefresh(0);

    @Override
    public final Object invoke() {
        ApplicationController container = ApplicationController.instance;
        // Gets the writable database from the shared data object. The UPDATE changes rows in place
        // and returns nothing to check.
        SQLiteDatabase db = ApplicationController.Companion.getInstance().getAdo()
                .getWritableDatabase();
        try {
            db.execSQL(" UPDATE DRAWING_STUDY SET  INCLUDED = 1  WHERE INCLUDED = 0 ");
        } catch (Exception e) {
            Utils.Companion.logException(e, "resetIncluded()", " UPDATE DRAWING_STUDY SET  INCLUDED = 1  WHERE INCLUDED = 0 ");
        }

        // The refresh comes after the UPDATE so the study lists show the new INCLUDED values. A
        // missing screen instance is skipped.
        var studyInstance = StudyListsFragment.Companion.getInstance();
        if (studyInstance != null) {
            studyInstance.updateData(false, true);
        }
        var dicInstance = DictionaryFragment.Companion.getInstance();
        if (dicInstance != null) {
            dicInstance.updateData(false, true);
        }
        return Unit.INSTANCE;
    }

    public ResetIncludedAndRefresh(int arity) {
        super(arity);
    }
}
