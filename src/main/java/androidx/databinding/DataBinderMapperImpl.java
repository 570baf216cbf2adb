package androidx.databinding;

import android.view.View;

import com.calderix.cantoneseguru.R;

import databinding.ActivityMainBinding;

/**
 * The app's data-binding mapper, which DataBindingUtil loads by this name. The data-binding
 * compiler would generate it; aapt 1 has none, so it is written here: activity_main is the one
 * layout bound through DataBindingUtil.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.activity_main ? ActivityMainBinding.bind(view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/activity_main_0".equals(tag) ? R.layout.activity_main : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
