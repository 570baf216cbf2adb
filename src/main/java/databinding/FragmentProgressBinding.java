package databinding;

import android.view.View;

import com.calderix.cantoneseguru.R;
import com.kizitonwose.calendar.view.CalendarView;

/**
 * The binding of layout fragment_progress: the views the progress screen reaches through it.
 */
public final class FragmentProgressBinding {
    public final View root;
    public final CalendarView calendarView;

    private FragmentProgressBinding(View root) {
        this.root = root;
        calendarView = root.findViewById(R.id.calendarView);
    }

    public static FragmentProgressBinding bind(View root) {
        return new FragmentProgressBinding(root);
    }
}
