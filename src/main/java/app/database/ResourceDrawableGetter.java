/*
 * Html.ImageGetter that turns an img tag's src into a drawable resource from this app or the
 * platform, then sizes and tints it. The name is looked up as a drawable in the app's package
 * first, then in the "android" package. A name containing "_big" keeps its intrinsic size, and any
 * other name is shrunk by a factor of 1.5. The tint color is chosen by resource id, and every id
 * not listed gets colorRomanization.
 */
package app.database;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.calderix.cantoneseguru.R;
import com.calderix.cantoneseguru.classes.Utils;

import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;

public final class ResourceDrawableGetter implements Html.ImageGetter {
    public final Context context;

    public ResourceDrawableGetter(Context context) {
        this.context = context;
    }

    @Override // android.text.Html.ImageGetter
    public final Drawable getDrawable(String str) {
        boolean big;
        // a "_big" marker in the name selects the full-size drawable
        if (StringsKt.contains(str, "_big", false)) {
            // Every occurrence of "_big" is removed, so "ic_book_big" is looked up as "ic_book";
            // matching is case-sensitive, so "_BIG" is neither detected nor removed.
            str = StringsKt.replace(str, "_big", "", false);
            big = true;
        } else {
            big = false;
        }
        Context context = this.context;
        // getIdentifier returns 0 when no resource of that name and type exists, which is what the
        // checks below test.
        int identifier = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
        if (identifier == 0) {
            identifier = context.getResources().getIdentifier(str, "drawable", "android");
        }
        Drawable drawable;
        if (identifier == 0) {
            // An unknown name returns null to the caller, with no bounds or tint applied.
            drawable = null;
        } else {
            // A null result here also leaves the drawable null, which skips sizing and tinting.
            drawable = ContextCompat.getDrawable(context, identifier);
            if (drawable != null) {
                if (!big) {
                    // The int cast truncates, e.g. an intrinsic 48 by 50 drawable gets bounds of
                    // 32 by 33, because 50 / 1.5 is 33.3.
                    drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() / 1.5d), (int) (drawable.getIntrinsicHeight() / 1.5d));
                } else {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                switch (identifier) {
                    case R.drawable.html_writing_1:
                    case R.drawable.ic_book:
                    case R.drawable.html_writing_2:
                    case R.drawable.html_writing_3:
                    case R.drawable.html_writing_4:
                        // The writing glyphs and the book icon share the first mastery test color.
                        drawable.setTint(Utils.Companion.getColor(context, R.color.masteryTest1));
                        break;
                    case R.drawable.ic_favorite:
                        drawable.setTint(Utils.Companion.getColor(context, R.color.favoriteTint));
                        break;
                    case R.drawable.ic_level:
                    case R.drawable.ic_included:
                        drawable.setTint(Utils.Companion.getColor(context, R.color.levelMastered));
                        break;
                    case R.drawable.html_text_1:
                    case R.drawable.ic_category_session:
                    case R.drawable.ic_play_session:
                    case R.drawable.ic_category_characters:
                    case R.drawable.ic_start:
                    case R.drawable.ic_hourglass:
                    case R.drawable.html_text_2:
                    case R.drawable.html_text_3:
                    case R.drawable.html_text_4:
                    case R.drawable.html_text_5:
                        // The text glyphs and the session, characters, start and hourglass icons
                        // share the traditional character color.
                        drawable.setTint(Utils.Companion.getColor(context, R.color.colorTraditional));
                        break;
                    case R.drawable.html_difficult:
                        drawable.setTint(Utils.Companion.getColor(context, R.color.levelDifficult));
                        break;
                    case R.drawable.html_menu:
                        drawable.setTint(Utils.Companion.getColor(context, R.color.menuIconTint));
                        break;
                    // The error state and alert icons both use levelError, just as both difficulty
                    // drawables use levelDifficult.
                    case R.drawable.ic_error_state:
                        drawable.setTint(Utils.Companion.getColor(context, R.color.levelError));
                        break;
                    case R.drawable.html_meaning:
                        drawable.setTint(Utils.Companion.getColor(context, R.color.colorMeaning));
                        break;
                    case R.drawable.ic_lock:
                    case R.drawable.ic_level_new:
                        drawable.setTint(Utils.Companion.getColor(context, R.color.colorMeaning));
                        break;
                    case R.drawable.html_memory_2:
                        drawable.setTint(Utils.Companion.getColor(context, R.color.memoryTest2));
                        break;
                    case R.drawable.ic_alert:
                        drawable.setTint(Utils.Companion.getColor(context, R.color.levelError));
                        break;
                    case R.drawable.html_light:
                        drawable.setTint(Utils.Companion.getColor(context, R.color.themeLightTint));
                        break;
                    case R.drawable.html_neutral:
                        drawable.setTint(Utils.Companion.getColor(context, R.color.neutralGray));
                        break;
                    case R.drawable.html_memory_1:
                        drawable.setTint(Utils.Companion.getColor(context, R.color.memoryTest1));
                        break;
                    case R.drawable.html_mastery_2:
                        drawable.setTint(Utils.Companion.getColor(context, R.color.masteryTest2));
                        break;
                    case R.drawable.ic_difficult:
                        drawable.setTint(Utils.Companion.getColor(context, R.color.levelDifficult));
                        break;
                    default:
                        // Any drawable that is found but not listed, including platform ones, gets
                        // the romanization color.
                        drawable.setTint(Utils.Companion.getColor(context, R.color.colorRomanization));
                        break;
                }
            }
        }
        return drawable;
    }
}
