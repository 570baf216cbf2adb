package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calderix.cantoneseguru.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The binding of layout activity_main: its views by id. Written here because aapt 1 has no
 * data-binding compiler; androidx.databinding.DataBinderMapperImpl hands it to DataBindingUtil.
 * The layout has no variables, so there is nothing to bind or execute.
 */
public final class ActivityMainBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final BottomNavigationView bottomNavView;
    public final View overlay;
    public final FrameLayout contentContainer;
    public final AppBarMainBinding appBarMain;

    private ActivityMainBinding(View root) {
        super((Object) null, root, 0);
        drawerLayout = (DrawerLayout) root;
        bottomNavView = root.findViewById(R.id.bottom_nav_view);
        overlay = root.findViewById(R.id.overlay);
        contentContainer = root.findViewById(R.id.content_container);
        appBarMain = new AppBarMainBinding(root.findViewById(R.id.app_bar_main));
    }

    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
