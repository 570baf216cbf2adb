package app.callbacks;

import app.entries.StudyEntry;
import app.entries.StudyEntryAdapterCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.calderix.cantoneseguru.classes.Utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * One class for two callbacks, chosen by kind. The five Object fields mean different things for
 * each kind and are cast on every call, so a mismatched argument throws ClassCastException.
 */
public final class SyncResultFunction extends Lambda implements Function1 {


    public final int kind;



    public SyncResultFunction(Object container, Object listOrView, Object progressBar, Object holder, Object button, int kind) {
        super(1);
        this.kind = kind;
        this.container = container;
        this.listOrView = listOrView;
        this.progressBar = progressBar;
        this.holder = holder;
        this.button = button;
    }

    public final Object container;
    public final Object listOrView;
    public final Object progressBar;
    public final Object holder;
    public final Object button;

    @Override
    public Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0:
                // Kind 0: p0 is the String result. Non-empty text is shown after a prefix string
                // and a blank line. Empty text shows another message and disables the button at
                // 0.8 alpha.
                String string = (String) p0;
                Intrinsics.checkNotNullParameter(string, "it");

                LinearLayout content = (LinearLayout)container;
                if (content != null) {
                    content.setVisibility(View.VISIBLE);
                }
                // listOrView must be a non-null TextView for this kind; it is used without a null
                // check.
                TextView progressText = (TextView)listOrView;
                progressText.setVisibility(View.VISIBLE);
                ProgressBar progressBar = ((ProgressBar)this.progressBar);

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                SettingsViewHolder wrapper = (SettingsViewHolder)holder;
                if (string.length() > 0) {
                    String text = Utils.Companion.getString(wrapper.dialog == null ? null : wrapper.dialog.getContext(), 2132018887) + "\n\n" + string;
                    progressText.setText(text);
                } else {
                    progressText.setText(Utils.Companion.getString(wrapper.dialog == null ? null : wrapper.dialog.getContext(), 2132018893));

                    MaterialButton button = (MaterialButton)this.button;
                    if (button != null) {
                        button.setEnabled(false);
                    }
                    if (button != null) {
                        button.setAlpha(0.8f);
                    }
                }
                return unit;
            default:
                // Other kinds: p0 is a StudyEntry, container a BooleanRef set to true on every
                // call, listOrView the full list, and progressBar an IntRef marking where the next
                // slice starts.
                StudyEntry entry = (StudyEntry)p0;
                Intrinsics.checkNotNullParameter(entry, "entry");


                ((Ref.BooleanRef)container).element = true;

                List<StudyEntry> items = (ArrayList)this.listOrView;

                int index = items.indexOf(entry);

                List sublist;
                // An entry that is not in the list gets an empty slice, and the cursor stays where
                // it is.
                if (index == -1) {
                    sublist = EmptyList.INSTANCE;
                } else {
                    Ref.IntRef nextIndex = ((Ref.IntRef)this.progressBar);
                    int start = nextIndex.element;
                    int end = index + 1;
                    // The slice runs from the cursor up to and including the first match for this
                    // entry, then the cursor moves past it. For example, cursor 2 and an entry at
                    // index 4 give items 2..4 and a cursor of 5. An entry before the cursor makes
                    // subList throw. The slice is a view of items, so later structural changes to
                    // items invalidate it.
                    sublist = items.subList(start, end);
                    nextIndex.element = end;

                }
                ((StudyEntryAdapterCallback) this.holder).addEntry(entry.target, ((Bundle)button), entry, sublist);
                return unit;
        }
    }

}
