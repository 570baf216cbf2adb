/*
 * Packs the arguments for one of two deferred UI actions into shared fields and runs the chosen
 * one later. Kind 0, from the first constructor, shows a MessageDialog with an optional icon,
 * title, message, optional limit and one option wired to an optional callback. Kind 1, from the
 * second constructor, passes a DictionarySelectionFragment, a Ref.ObjectRef, three lists and
 * layout params to showHomonymButtons. The same fields hold different types per kind, so run casts
 * them by kind.
 */
package app.database;

import android.content.Context;
import android.widget.LinearLayout;

import app.callbacks.MessageDialog;

import com.calderix.cantoneseguru.MainActivity;
import com.calderix.cantoneseguru.ui.dictionary.DictionarySelectionFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object callback;
    public final Object context;
    public final Serializable iconId;
    public final Serializable limit;
    public final Serializable message;
    public final Serializable title;

    /**
     * Argument order matters: num becomes iconId and num2 becomes limit. A null context is allowed
     * and only resolved when run executes.
     */
    public DeferredAction(Context context, Function0 actionCallback, Integer num, Integer num2, String str, String str2) {
        this.kind = 0;
        this.context = context;
        this.iconId = num;
        this.title = str;
        this.message = str2;
        this.limit = num2;
        this.callback = actionCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                String title = (String) this.title;
                // title and message must be non-null by the time run executes; either check throws
                // otherwise.
                Intrinsics.checkNotNullParameter(title, "$title");
                String message = (String) this.message;
                Intrinsics.checkNotNullParameter(message, "$message");
                MessageDialog messageDialog2 = new MessageDialog();
                Context context = (Context) this.context;
                if (context == null) {
                    // Falls back to MainActivity.context, which must be set by then or
                    // checkNotNull throws.
                    context = MainActivity.context;
                    Intrinsics.checkNotNull(context);
                }
                EmptyList emptyList = EmptyList.INSTANCE;
                Integer limit = (Integer) this.limit;
                // A limit becomes a one-element list, for example 5 gives [5]; null gives the
                // empty list.
                List list = limit != null ? CollectionsKt.listOf(limit) : emptyList;
                List list2 = CollectionsKt.listOf(Boolean.FALSE);
                Function0 actionCallback = (Function0) this.callback;
                // noCallback tells the dialog whether a callback exists; the wrapper does nothing
                // when it is null.
                boolean noCallback = actionCallback == null;
                List list3 = CollectionsKt.listOf((Function0) () -> {
                    if (actionCallback != null) {
                        actionCallback.invoke();
                    }
                    return Unit.INSTANCE;
                });
                // emptyList fills the slot after list, and list2 holds a single false, matching
                // the one option in list3.
                messageDialog2.showOptions(context, (Integer) this.iconId, title, message, list, emptyList, list2, noCallback, list3);
                return;
            default:
                ArrayList arrayList3 = (ArrayList) this.message;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.callback;
                // Fields map back as: fragment from context, ref from iconId, then the lists from
                // limit, title and message, in that order.
                DictionarySelectionFragment.showHomonymButtons((DictionarySelectionFragment) this.context, (Ref.ObjectRef) this.iconId,
                        (ArrayList) this.limit, (ArrayList) this.title, arrayList3, layoutParams);
                return;
        }
    }

    /**
     * kind 1: the fields hold the fragment, a Ref.ObjectRef and three lists instead of dialog values.
     */
    public DeferredAction(DictionarySelectionFragment dictionarySelectionFragment, Ref.ObjectRef ref, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, LinearLayout.LayoutParams layoutParams) {
        this.kind = 1;
        this.context = dictionarySelectionFragment;
        this.iconId = ref;
        this.limit = arrayList;
        this.title = arrayList2;
        this.message = arrayList3;
        this.callback = layoutParams;
    }
}
