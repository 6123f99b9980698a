/*
 * Binds the main page's header, title bars, tabs, pager, list and scroll view through ButterKnife
 * but configures none of them, because initParams, initViews and loading are empty. Its only
 * behaviour is that a tap on image_to_vip opens VipPayActivity through ActivityUtil.toPay.
 */
package com.dalrofen.pic.picturerepair.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jess.baselibrary.base.BaseFragment;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.util.ActivityUtil;
import com.dalrofen.pic.picturerepair.view.AutoPollRecyclerView;
import com.dalrofen.pic.picturerepair.view.headerScrollHelper.CoordinatorScrollview;

public class MainFragment extends BaseFragment {

    @BindView(R.id.image_to_vip)
    ImageView image_to_vip;
    @BindView(R.id.image_mine)
    ImageView image_mine;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    /**
     * The view with id titleLinerLayout is bound to the field mainFragmentLayoutFirst, so trace it
     * in the layout by its id, not by the field name.
     */
    @BindView(R.id.titleLinerLayout)
    RelativeLayout mainFragmentLayoutFirst;
    @BindView(R.id.head_layout)
    ViewGroup head_layout;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.main_frg_recyclerView)
    AutoPollRecyclerView mRecyclerView;
    @BindView(R.id.scroll_view)
    CoordinatorScrollview scrollView;

    @Override
    protected int getLayout() {
        return R.layout.main_fragment;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loading() {
    }

    /**
     * Only image_to_vip is routed here; image_mine and the other bound views have no click
     * handling in this class.
     */
    @OnClick(R.id.image_to_vip)
    public void onViewClicked(View view) {
        ActivityUtil.toPay(getLifecycleActivity());
    }
}
