/*
 * Dispatches a click to one of several screen handlers, chosen by an integer kind fixed at
 * construction, and passes two captured objects along as arguments. Kind 2 opens a help screen
 * directly. Kinds 3 to 11 forward the target, the extra and the clicked view to a static handler
 * on a dictionary or reference fragment class. Every other kind goes to the time reference
 * handler. Casts happen only when a click arrives.
 */
package listeners.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.database.PictureItem;
import app.database.MeasureUnit;
import app.database.VocabularyEntry;

import com.calderix.cantoneseguru.classes.Utils;
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment;
import com.calderix.cantoneseguru.ui.dictionary.DictionarySelectionFragment;
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceColorsFragment;
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceListFragment;
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceLocativesFragment;
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceMeasureFragment;
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceNumbersFragment;
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceShapesFragment;
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceSignsFragment;
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceTimeFragment;
import com.calderix.cantoneseguru.ui.settings.HelpActivity;
import com.calderix.cantoneseguru.ui.settings.HelpPopupActivity;
import com.calderix.cantoneseguru.views.SettingsSession;

/**
 * kind selects the action, from 2 on (kinds 0 and 1 were FirebaseUI's own sign-in screens). target
 * and extra must have the types that case casts to, or the click throws ClassCastException.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * In most kinds this is the context or fragment the handler acts on. Kind 3 takes a function
     * object here and kind 8 a MeasureUnit.
     */
    public final Object target;
    public final int kind;
    public final Object extra;

    public ClickListener(int kind, Object target, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void onClick(View ignored) {
        Object object = this.extra;
        Object object2 = this.target;
        switch (this.kind) {
            case 2: {
                Context context = (Context) object2;
                SettingsSession session = (SettingsSession) object;
                Intent intent;
                if (!Utils.Companion.isPopupMode()) {
                    intent = new Intent(context, HelpActivity.class);
                } else {
                    intent = new Intent(context, HelpPopupActivity.class);
                }
                // The "type" extra depends only on the session mode: mode 0 sends 4, and any other
                // mode, for example 1, sends 3.
                intent.putExtra("type", session.mode == 0 ? 4 : 3);
                context.startActivity(intent);
                break;
            }
            case 3:
                // Kind 3 is the only branch whose target is a function object rather than a
                // context, fragment or data item.
                DictionaryFragment.RadicalItemAdapter.listenClick((kotlin.jvm.functions.Function2) object2, (androidx.recyclerview.widget.RecyclerView.ViewHolder) object, ignored);
                break;
            case 4:
                DictionarySelectionFragment.DictionaryItemAdapter.onLockedClick((Context) object2, (DictionarySelectionFragment.DictionaryItemAdapter) object, ignored);
                break;
            case 5:
                ReferenceColorsFragment.onColorClick((ReferenceColorsFragment) object2, (VocabularyEntry) object, ignored);
                break;
            case 6:
                ReferenceListFragment.DictionaryItemAdapter.onContextClick((Context) object2, (ReferenceListFragment.DictionaryItemAdapter) object, ignored);
                break;
            case 7:
                ReferenceLocativesFragment.onChineseItemClick((ReferenceLocativesFragment) object2, (String) object, ignored);
                break;
            case 8:
                // The argument order is reversed here: target is the MeasureUnit and extra is the
                // fragment, unlike kinds 5, 7, 9, 10 and 11.
                ReferenceMeasureFragment.onMeasureUnitClick((MeasureUnit) object2, (ReferenceMeasureFragment) object, ignored);
                break;
            case 9:
                ReferenceNumbersFragment.onVocabularyClick((ReferenceNumbersFragment) object2, (MeasureUnit) object, ignored);
                break;
            case 10:
                ReferenceShapesFragment.onShapeItemClick((ReferenceShapesFragment) object2, (PictureItem) object, ignored);
                break;
            case 11:
                ReferenceSignsFragment.onSignClick((ReferenceSignsFragment) object2, (PictureItem) object, ignored);
                break;
            // Any kind outside 2 to 11, whether 0, 1, 12 or negative, lands here. A mistaken kind
            // is therefore treated as a time-reference click instead of being ignored.
            default:
                ReferenceTimeFragment.onVocabularyItemClick((ReferenceTimeFragment) object2, (MeasureUnit) object, ignored);
                break;
        }
    }
}
