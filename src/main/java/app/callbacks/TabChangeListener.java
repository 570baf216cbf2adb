/*
 * Chooses which of two content panes to show from the selected tab's position, hiding the other;
 * only selection events change anything.
 */
package app.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Switches the backup dialog between its two tabs: the first shows the cloud content, the second
 * the device content.
 */
public final class TabChangeListener implements TabLayout.OnTabSelectedListener {
    public final LinearLayout deviceContent;
    public final LinearLayout cloudContent;
    public final TabLayout tabLayout;

    public TabChangeListener(LinearLayout deviceContent, LinearLayout cloudContent, TabLayout tabLayout) {
        this.deviceContent = deviceContent;
        this.cloudContent = cloudContent;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 selects the cloud pane; any other position, such as 1, selects the device
        // pane.
        boolean cloud = tab.getPosition() == 0;
        // Either pane may be null; a null pane is skipped while the other is still updated.
        if (cloudContent != null) {
            cloudContent.setVisibility(cloud ? View.VISIBLE : View.GONE);
        }
        if (deviceContent != null) {
            // GONE rather than INVISIBLE, so the hidden pane takes no space.
            deviceContent.setVisibility(cloud ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Nothing is needed on unselect, since the following onTabSelected sets both panes.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
