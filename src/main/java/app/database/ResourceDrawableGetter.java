package app.database;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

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
            str = StringsKt.replace(str, "_big", "", false);
            big = true;
        } else {
            big = false;
        }
        Context context = this.context;
        int identifier = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
        if (identifier == 0) {
            identifier = context.getResources().getIdentifier(str, "drawable", "android");
        }
        Drawable drawable;
        if (identifier == 0) {
            drawable = null;
        } else {
            drawable = ContextCompat.getDrawable(context, identifier);
            if (drawable != null) {
                if (!big) {
                    drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() / 1.5d), (int) (drawable.getIntrinsicHeight() / 1.5d));
                } else {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                switch (identifier) {
                    case 2131230842:
                    case 2131230843:
                    case 2131230929:
                    case 2131231450:
                    case 2131231493:
                        drawable.setTint(Utils.Companion.getColor(context, 2131100639));
                        break;
                    case 2131230877:
                        drawable.setTint(Utils.Companion.getColor(context, 2131100592));
                        break;
                    case 2131230903:
                    case 2131231171:
                        drawable.setTint(Utils.Companion.getColor(context, 2131099947));
                        break;
                    case 2131230906:
                    case 2131230942:
                    case 2131230963:
                    case 2131230965:
                    case 2131231440:
                    case 2131231451:
                    case 2131231452:
                    case 2131231453:
                    case 2131231454:
                    case 2131231467:
                        drawable.setTint(Utils.Companion.getColor(context, 2131099816));
                        break;
                    case 2131230930:
                        drawable.setTint(Utils.Companion.getColor(context, 2131100589));
                        break;
                    case 2131231001:
                        drawable.setTint(Utils.Companion.getColor(context, 2131100527));
                        break;
                    case 2131231007:
                        drawable.setTint(Utils.Companion.getColor(context, 2131100606));
                        break;
                    case 2131231143:
                        drawable.setTint(Utils.Companion.getColor(context, 2131099956));
                        break;
                    case 2131231182:
                    case 2131231487:
                        drawable.setTint(Utils.Companion.getColor(context, 2131099956));
                        break;
                    case 2131231311:
                        drawable.setTint(Utils.Companion.getColor(context, 2131100603));
                        break;
                    case 2131231387:
                        drawable.setTint(Utils.Companion.getColor(context, 2131100606));
                        break;
                    case 2131231465:
                        drawable.setTint(Utils.Companion.getColor(context, 2131100640));
                        break;
                    case 2131231466:
                        drawable.setTint(Utils.Companion.getColor(context, 2131099946));
                        break;
                    case 2131231468:
                        drawable.setTint(Utils.Companion.getColor(context, 2131100593));
                        break;
                    case 2131231473:
                        drawable.setTint(Utils.Companion.getColor(context, 2131100636));
                        break;
                    case 2131231479:
                        drawable.setTint(Utils.Companion.getColor(context, 2131100589));
                        break;
                    default:
                        drawable.setTint(Utils.Companion.getColor(context, 2131099882));
                        break;
                }
            }
        }
        return drawable;
    }
}
