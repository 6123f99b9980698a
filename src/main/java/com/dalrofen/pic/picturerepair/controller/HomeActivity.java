/*
 * Hosts three home fragments in a ViewPager with a TabLayout, whose tab labels come from TITLES at
 * the same index, and makes MainFragment3 page 0. All three fragments are created up front in
 * initView and are kept alive by the offscreen page limit.
 */
package com.dalrofen.pic.picturerepair.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jess.baselibrary.base.BaseActivity;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.fragment.MainFragment;
import com.dalrofen.pic.picturerepair.fragment.MainFragment2;
import com.dalrofen.pic.picturerepair.fragment.MainFragment3;

/**
 * The launcher: three home pages in a pager, MainFragment3 first.
 */
public class HomeActivity extends BaseActivity {

    /**
     * The order must match the pages array in initView.
     */
    private static final String[] TITLES = {"首页", "精选", "工具"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    @Override
    public void initView() {
        Fragment[] pages = {new MainFragment3(), new MainFragment(), new MainFragment2()};
        ViewPager pager = findViewById(R.id.home_pager);
        // A limit of pages.length - 1, which is 2, keeps every page alive while any one of them is
        // shown, so switching tabs does not rebuild the pages.
        pager.setOffscreenPageLimit(pages.length - 1);
        // Only the current page is resumed; the other pages stay in the started state.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Fragment getItem(int position) {
                // The adapter calls getItem only when the fragment manager has no fragment yet for
                // that position, and then returns the instance made above.
                return pages[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.home_tabs)).setupWithViewPager(pager);
    }

    @Override
    public void onKeyDown() {
        finish();
    }
}
