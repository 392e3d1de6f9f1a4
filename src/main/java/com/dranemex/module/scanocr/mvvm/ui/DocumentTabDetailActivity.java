/*
 * Hosts a tabbed pager with one DocumentTabDetailFragment per title. getLayoutId sets the entry
 * animation and fills tabTitles, and initView builds the fragments, tabs and adapter from that
 * array, so it relies on getLayoutId having run first. Tabs and pages are kept in step both ways:
 * a page change selects its tab, and a tab selection moves the pager.
 */
package com.dranemex.module.scanocr.mvvm.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.BR;
import com.dranemex.module.scanocr.databinding.ActivityDocumentTabDetailBinding;
import com.dranemex.module.scanocr.mvp.ui.fragment.DocumentTabDetailFragment;
import com.dranemex.module.scanocr.mvvm.adapter.DocumentFragmentAdapter;
import com.dranemex.module.scanocr.mvvm.model.DocumentDetailViewModel;
import com.dranemex.module.scanocr.util.NullCheckUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/scanocr/DocumentTabDetailActivity")
public class DocumentTabDetailActivity extends BaseActivity<ActivityDocumentTabDetailBinding, DocumentDetailViewModel>
        implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, View.OnClickListener {

    private String[] tabTitles;
    /**
     * Always 0 here; nothing in this class changes it.
     */
    private int initialTab = 0;

    /**
     * Besides the layout, this fills tabTitles, which initView reads; until then the array is
     * null.
     */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // 先设置动画，再返回布局
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_anim_delay_180);
        // 设置 tab 标题
        tabTitles = new String[]{"Item1", "Item2"};
        return R.layout.activity_document_tab_detail;
    }

    @Override
    public int getVariableId() {
        return BR.documentTabDetailViewModel;
    }

    @Override
    public void initView() {
        List<Fragment> fragments = new ArrayList<>();
        // 遍历生成 tab 布局
        for (int i = 0; i < tabTitles.length; i++) {
            // Fragments are added in tab order, so page i belongs to tab i.
            fragments.add(new DocumentTabDetailFragment());

            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(tabTitles[i]);
            binding.tabLayout.addTab(tab);
        }

        DocumentFragmentAdapter fragmentAdapter = new DocumentFragmentAdapter(
                getSupportFragmentManager(),
                fragments
        );
        // Arrays.asList gives a list backed by tabTitles, so the adapter's titles match the tab
        // texts.
        fragmentAdapter.setTitles(Arrays.asList(tabTitles));

        // 设置 offscreen limit
        binding.viewPager.setOffscreenPageLimit(fragments.size());

        // 设置适配器
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Because the TabLayout is linked to this pager, setting the adapter rebuilds the tabs
        // from the adapter's page titles, replacing the ones added in the loop.
        binding.viewPager.setAdapter(fragmentAdapter);

        // 设置初始位置
        binding.viewPager.setCurrentItem(initialTab);
        binding.viewPager.addOnPageChangeListener(this);
        binding.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 页面滚动时不需要处理
    }

    @Override
    public void onPageSelected(int position) {
        // 页面选中时更新 tab 状态
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        if(NullCheckUtils.isNotNull(tab)){
            // Selecting a tab that is already selected counts as a reselect, so the exchange with
            // onTabSelected stops after one round.
            tab.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Setting the page the pager already shows does not fire onPageSelected again, so this
        // does not bounce back.
        binding.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
