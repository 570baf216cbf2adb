package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calderix.cantoneseguru.R;

/**
 * The binding of layout calendar_day_layout, one day cell of the progress calendar: the day's
 * number, the dot of a day that reached the daily goal and the mark of a day with some answers.
 */
public final class CalendarDayLayoutBinding {
    public final FrameLayout root;
    public final FrameLayout exFiveDayLayout;
    public final TextView exFiveDayText;
    public final ImageView exFiveDayImage;
    public final ProgressBar exFiveDayProgress;

    private CalendarDayLayoutBinding(FrameLayout root) {
        this.root = root;
        exFiveDayLayout = root;
        exFiveDayText = root.findViewById(R.id.exFiveDayText);
        exFiveDayImage = root.findViewById(R.id.exFiveDayImage);
        exFiveDayProgress = root.findViewById(R.id.exFiveDayProgress);
    }

    public static CalendarDayLayoutBinding bind(View root) {
        return new CalendarDayLayoutBinding((FrameLayout) root);
    }
}
