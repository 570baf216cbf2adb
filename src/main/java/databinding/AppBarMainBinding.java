/*
 * Holds the app bar's views, each found once by id under a given root view, for callers to read
 * through the public final fields. There are no variables, listeners or binding steps, only the
 * lookups.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.calderix.cantoneseguru.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The binding of layout app_bar_main, included in activity_main as app_bar_main: its views by id.
 */
public final class AppBarMainBinding {
    /**
     * The view the lookups start from. Each field below is searched for among this view and its
     * descendants, so a view outside this subtree is not found.
     */
    public final View root;
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final CardView searchBarLayout;
    public final SearchView searchView;
    public final LinearLayout frameTitleReading;
    public final FrameLayout frameTitleReadingBadge;
    public final TextView textViewTitleReadingBadge;
    public final TextView textViewTitleReading;
    public final TextView textViewTitleReference;
    public final TextView textViewTitleSettings;
    public final TabLayout tabLayout;

    /**
     * Package-private, so only classes of this package, such as ActivityMainBinding, create it. A
     * field stays null when the layout has no view with that id, and a view of another type fails
     * its cast here.
     */
    AppBarMainBinding(View root) {
        this.root = root;
        appBar = root.findViewById(R.id.app_bar);
        toolbar = root.findViewById(R.id.toolbar);
        searchBarLayout = root.findViewById(R.id.search_bar_layout);
        searchView = root.findViewById(R.id.search_view);
        frameTitleReading = root.findViewById(R.id.frame_title_reading);
        frameTitleReadingBadge = root.findViewById(R.id.frame_title_reading_badge);
        textViewTitleReadingBadge = root.findViewById(R.id.text_view_title_reading_badge);
        textViewTitleReading = root.findViewById(R.id.text_view_title_reading);
        textViewTitleReference = root.findViewById(R.id.text_view_title_reference);
        textViewTitleSettings = root.findViewById(R.id.text_view_title_settings);
        tabLayout = root.findViewById(R.id.tab_layout);
    }
}
