/*
 * Checks that DocumentTabDetailActivity builds two tabs whose TabLayout and ViewPager stay linked
 * both ways: selecting a tab moves the pager, and moving the pager selects the tab.
 */
package com.dranemex.module.scanocr.mvvm.ui;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.dranemex.module.scanocr.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocumentTabDetailActivityTest {

    @Test
    public void tabsAndPagerStayInStep() {
        DocumentTabDetailActivity activity = Robolectric.buildActivity(DocumentTabDetailActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, tabs.getTabCount());

        // Both directions are checked without idling the looper, so the link must act
        // synchronously.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
