package app.database;

import com.calderix.cantoneseguru.ui.study.classes.WriterMatcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Parses one line of a medians file into a WriterMatcher.Median appended to results, so each
 * record must fit on a single line.
 */
public final class MedianJsonParser extends Lambda implements Function1 {
    public final ArrayList results;

    public MedianJsonParser(ArrayList arrayList) {
        super(1);
        this.results = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            String reader = (String) obj;
            Intrinsics.checkNotNullParameter(reader, "reader");
            // The opening and closing wrapper lines are skipped once trimmed;
            // every other line is read as one JSON object.
            if (!Intrinsics.areEqual(StringsKt.trim(reader).toString(), "{ \"medians\": [") && !Intrinsics.areEqual(StringsKt.trim(reader).toString(), "]}")) {
                JSONObject jSONObject = new JSONObject(StringsKt.replace(reader, ",{", "{", false));
                WriterMatcher.Median median = new WriterMatcher.Median();
                // A missing "character" or "medians" key, or a non-numeric entry, throws
                // JSONException, which sneakyThrow passes on and which stops the caller's read.
                String string = jSONObject.getString("character");
                Intrinsics.checkNotNullExpressionValue(string, "json.getString(\"character\")");
                median.setCharacter(string);
                // medians is an array of arrays of numbers; each inner array becomes a list of
                // Doubles in the same order.
                JSONArray jSONArray = jSONObject.getJSONArray("medians");
                ArrayList arrayList = new ArrayList(jSONArray.length());
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONArray jSONArray2 = jSONArray.getJSONArray(i);
                    ArrayList arrayList2 = new ArrayList(jSONArray2.length());
                    for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                        arrayList2.add(Double.valueOf(jSONArray2.getDouble(i2)));
                    }
                    arrayList.add(arrayList2);
                }
                ArrayList arrayList3 = new ArrayList();
                for (List list : (ArrayList<List>) arrayList) {
                    ArrayList arrayList4 = new ArrayList();
                    for (Number number : (List<Number>) list) {
                        arrayList4.add(Double.valueOf(number.doubleValue()));
                    }
                    arrayList3.add(arrayList4);
                }
                median.setMedians(arrayList3);
                this.results.add(median);
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so thrown leaves with its original type and stack trace, and the
        // method never returns normally.
        throw (T) thrown;
    }
}
