/*
 * Turns one line of a medians JSON file into a WriterMatcher.Median and appends it to the results
 * list given at construction. The wrapper lines are skipped. Every other line must hold one JSON
 * object with a "character" string and a "medians" array of number arrays. Results are added in
 * the order lines arrive, and any parse failure is thrown out of invoke unchecked.
 */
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

public final class MedianJsonParser extends Lambda implements Function1 {
    /**
     * Owned by the caller and shared by every call; each accepted line adds exactly one element.
     */
    public final ArrayList results;

    public MedianJsonParser(ArrayList results) {
        super(1);
        this.results = results;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            String line = (String) obj;
            Intrinsics.checkNotNullParameter(line, "reader");
            // The opening and closing wrapper lines are skipped once trimmed;
            // every other line is read as one JSON object.
            if (!Intrinsics.areEqual(StringsKt.trim(line).toString(), "{ \"medians\": [") && !Intrinsics.areEqual(StringsKt.trim(line).toString(), "]}")) {
                // Every ",{" in the line is turned into "{", which drops the comma that leads
                // array elements after the first, so each line parses as a standalone object.
                JSONObject json = new JSONObject(StringsKt.replace(line, ",{", "{", false));
                WriterMatcher.Median median = new WriterMatcher.Median();
                String character = json.getString("character");
                Intrinsics.checkNotNullExpressionValue(character, "json.getString(\"character\")");
                median.setCharacter(character);
                JSONArray strokes = json.getJSONArray("medians");
                // Each inner array becomes one list of doubles. For example,
                // "medians":[[10,20,30,40]] gives one stroke [10.0, 20.0, 30.0, 40.0].
                ArrayList strokeList = new ArrayList(strokes.length());
                for (int i = 0; i < strokes.length(); i++) {
                    JSONArray points = strokes.getJSONArray(i);
                    ArrayList pointList = new ArrayList(points.length());
                    for (int i2 = 0; i2 < points.length(); i2++) {
                        pointList.add(Double.valueOf(points.getDouble(i2)));
                    }
                    strokeList.add(pointList);
                }
                ArrayList medians = new ArrayList();
                // Copies each stroke into a fresh list of Doubles with the same values; the result
                // handed to setMedians has the same shape as strokeList.
                for (List list : (ArrayList<List>) strokeList) {
                    ArrayList coordinates = new ArrayList();
                    for (Number number : (List<Number>) list) {
                        coordinates.add(Double.valueOf(number.doubleValue()));
                    }
                    medians.add(coordinates);
                }
                median.setMedians(medians);
                // Only a fully parsed object is added, since a missing key or a bad number throws
                // before this line.
                this.results.add(median);
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, so the original throwable is rethrown as is.
        // Declaring a return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
