/*
 * Shows a home page whose tabs are built from a list fetched from the server. initViews starts the
 * GIF badge, links the sliding tab strip and the ViewPager in both directions, and requests the
 * list. On success, mFragments and mTabEntities are filled from the same list and MyPagerAdapter
 * is attached. onCreateView creates mHandler, which computes mHeight once onResume's layout
 * listener posts layout1's width, and each CreateShowFragment receives that height. For non-VIP
 * users a price request may build a RedBagDialog that the floating image opens, and clicks pass a
 * permission check before branching on login, VIP and ad settings.
 */
package com.dalrofen.pic.picturerepair.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.base.PermissionBase;
import com.jess.baselibrary.bean.CreateTitleBean;
import com.jess.baselibrary.bean.DataBean;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.PermissionsCheckerUtil;
import com.jess.baselibrary.utils.ScreenUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.controller.AdverActivity;
import com.dalrofen.pic.picturerepair.controller.WxLoginActivity;
import com.dalrofen.pic.picturerepair.dialog.FreeDialog;
import com.dalrofen.pic.picturerepair.dialog.PayDiaLogUtil;
import com.dalrofen.pic.picturerepair.dialog.PermDialog;
import com.dalrofen.pic.picturerepair.dialog.RedBagDialog;
import com.dalrofen.pic.picturerepair.handle.MyHandler;
import com.dalrofen.pic.picturerepair.model.bean.FreeModel;
import com.dalrofen.pic.picturerepair.model.bean.PayPriceBean;
import com.dalrofen.pic.picturerepair.util.ActivityUtil;
import com.dalrofen.pic.picturerepair.util.DateUtils;
import com.dalrofen.pic.picturerepair.util.DensityUtil;
import com.dalrofen.pic.picturerepair.util.JsonUtil;
import com.dalrofen.pic.picturerepair.util.SelectPicUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields marked with BindView are filled by MainFragment3_ViewBinding and set back to null by
 * its unbind, so they are usable only between those two calls.
 */
public class MainFragment3 extends BaseFragment {

    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.image_gif)
    ImageView image_gif;

    @BindView(R.id.tl_6)
    SlidingTabLayout commonTabLayout;
    @BindView(R.id.tab_viewpager)
    ViewPager tab_viewpager;
    PermissionsCheckerUtil mChecker;
    @BindView(R.id.image_float)
    ImageView image_float;
    private PermDialog dialog;

    private String jwt;
    private List<DataBean> list = new ArrayList<>(4);
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Target height in pixels for each CreateShowFragment, written only by mHandler's what=200
     * branch.
     */
    private int mHeight;
    public MyHandler mHandler;

    @Override
    protected void initViews() {
        // The red packet offer is prepared only for non-VIP users, and only when the settings
        // state flag is on and DateUtils.compareTime with argument 0 returns true. Otherwise
        // redBagDialog stays null and tapping image_float does nothing.
        if (!Utils.isVip()) {
            //限时特惠接口
            if (AppApplication.settingsBean.state && DateUtils.compareTime(getLifecycleActivity(), 0)) {
                loadVipPrice();
            }
        }
        // Loads the VIP badge as an animated GIF and sets it to loop forever; a null drawable
        // leaves image_gif unchanged.
        Glide.with(getLifecycleActivity())
                .asGif()
                .load(R.mipmap.icon_main_frg_vip)
                .into(new SimpleTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(GifDrawable drawable, Transition<? super GifDrawable> transition) {
                        if (drawable != null) {
                            drawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                            drawable.start();
                            image_gif.setImageDrawable(drawable);
                        }
                    }
                });
        jwt = Storage.getString(ContextUtils.getContext(), "jwt");
        // Tab strip and ViewPager are kept in step both ways: selecting a tab moves the pager, a
        // page change selects the tab, and reselecting a tab does nothing.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                tab_viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        tab_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager has no adapter and no pages until this request succeeds.
        getBgList();

        image_float.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floating image hides while the dialog shows, and the dialog's onDismiss
                // callback makes it visible again.
                if (redBagDialog != null) {
                    image_float.setVisibility(View.GONE);
                    redBagDialog.show();
                }
            }
        });
    }


    /**
     * Assigned only in loadVipPrice's success callback, after a non-empty price list.
     */
    private RedBagDialog redBagDialog;

    private void loadVipPrice() {
        ApiService.getVipPrice(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int code) {
                dismissDialog();
                PayPriceBean mPayPriceBean = JsonUtil.parseJsonToBean(result, PayPriceBean.class);
                if (mPayPriceBean != null && mPayPriceBean.getData() != null && mPayPriceBean.getData().size() > 0) {
                    List<PayPriceBean.DataBean> mList = mPayPriceBean.getData();
                    if (!Utils.isEmpty(mList)) {
                        // Uses the last entry of the price list. The offer amount is original
                        // price minus price, divided by 100 before formatting; a difference of
                        // 3000, for example, becomes 30.
                        PayPriceBean.DataBean payBean = mList.get(mList.size() - 1);
                        String price = Utils.format((payBean.getOriginal_price() - payBean.getPrice()) / 100);
                        redBagDialog = new RedBagDialog(getLifecycleActivity(), price);
                        redBagDialog.setOnBackInterface(new RedBagDialog.onBackInterface() {
                            @Override
                            public void onDismiss() {
                                image_float.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String msg, int code) {

            }

            @Override
            public void onLoading(long total, long current) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        jwt = Storage.getString(ContextUtils.getContext(), "jwt");
        // The first layout pass after each resume posts layout1's width as arg1 of a what=200
        // message. mHandler must already exist; onCreateView creates it before onResume can run.
        layout1.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        layout1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Message msg = new Message();
                        msg.what = 200;
                        // Read inside the layout callback, the width is the laid-out size; read
                        // directly in onResume it could still be 0.
                        msg.arg1 = layout1.getWidth();
                        mHandler.sendMessage(msg);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mHandler = new MyHandler(getLifecycleActivity()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages with any other code get only MyHandler's default handling from the
                // super call above.
                if (msg.what == 200) {
                    // mHeight stays 0 until the first such message is handled.
                    //高度=（屏幕的高度-60dp-宽度）/4
                    mHeight = (ScreenUtils.getScreenHeight(getLifecycleActivity()) - DensityUtil.dip2px(60.0F) - msg.arg1) / 4;
                }
            }
        };
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void getBgList() {
        ApiService.getBgList(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int code) {
                dismissDialog();

                // The response body is parsed directly as a JSON array of CreateTitleBean, and
                // TypeToken supplies the generic list type Gson needs.
                Gson gson = new Gson();
                Type type = new TypeToken<List<CreateTitleBean>>() {
                }.getType();
                List<CreateTitleBean> bList = gson.fromJson(result, type);
                if (!Utils.isEmpty(bList)) {
                    // Only the first entry is marked selected, matching setCurrentItem(0) below.
                    bList.get(0).setSelect(true);
                    for (CreateTitleBean item : bList) {
                        // Each page gets mHeight as it stands when the response arrives, which is
                        // still 0 if no what=200 message has been handled yet.
                        mFragments.add(CreateShowFragment.getInstance(item, mHeight));
                    }
                    // setViewPager reads the adapter's page count and titles, so the adapter and
                    // mTabEntities are both in place before it runs. getPageTitle reads titles by
                    // position, so both lists must keep the same order and length.
                    tab_viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
                    if (mTabEntities != null) {
                        mTabEntities.clear();
                    }
                    mTabEntities.addAll(bList);
                    commonTabLayout.setViewPager(tab_viewpager);
                    tab_viewpager.setCurrentItem(0);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                dismissDialog();
                // A blank failure message falls back to a fixed connection-failed text.
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? "连接失败" : msg);
            }

            @Override
            public void onLoading(long total, long current) {
            }
        });
    }

    @Override
    protected void loading() {

    }

    @Override
    protected void initParams() {
        mChecker = new PermissionsCheckerUtil(getLifecycleActivity());
    }

    @Override
    protected int getLayout() {
        return R.layout.main_fragment3;
    }

    @OnClick({R.id.image_gif, R.id.main_fragment_capacity_pic, R.id.main_fragment_capacity_things})
    public void onViewClicked(View view) {
        // The switch runs only after PermissionBase calls onLoad; onCancel does nothing, so a
        // refused permission ends the click.
        PermissionBase.getInstance().initPermission(getLifecycleActivity(), new PermissionBase.CallBack() {
            @Override
            public void onLoad() {
                switch (view.getId()) {
                    // Logged-in users get the free-uses dialog through getFree; everyone else is
                    // sent to WxLoginActivity.
                    case R.id.image_gif:
                        //获取免费次数
                        if (Utils.isLogin()) {
                            getFree();
                        } else {
                            ActivityUtil.intentActivity(getLifecycleActivity(), WxLoginActivity.class);
                        }
                        break;
                    case R.id.main_fragment_capacity_pic: //照片
                        // The analytics event is logged before the login check, so taps by
                        // logged-out users are counted too.
                        MobclickAgent.onEvent(getLifecycleActivity(), "event_1");
                        if (Utils.isLogin()) {
                            Bundle bundle = new Bundle();
                            //开屏广告 在这里判断
                            if (!Utils.isVip() && AppApplication.settingsBean.state && !Storage.getBoolean(getLifecycleActivity(), "ad_free_time")) {
                                ActivityUtil.intentActivity(getLifecycleActivity(), AdverActivity.class, bundle);
                            } else {
                                SelectPicUtil.getInstance().selectPic(getLifecycleActivity(), 120);

                            }
                        } else {
                            ActivityUtil.intentActivity(getLifecycleActivity(), WxLoginActivity.class);
                        }
                        break;
                    case R.id.main_fragment_capacity_things: //万物
                        MobclickAgent.onEvent(getLifecycleActivity(), "event_12");
                        if (Utils.isLogin()) {
                            Bundle bundle = new Bundle();
                            // Same flow as the photo entry, except that the bundle carries
                            // file_type=true to AdverActivity and the direct path uses request
                            // code 121.
                            bundle.putBoolean("file_type", true);
                            //开屏广告 在这里判断
                            if (!Utils.isVip() && AppApplication.settingsBean.state && !Storage.getBoolean(getLifecycleActivity(), "ad_free_time")) {
                                ActivityUtil.intentActivity(getLifecycleActivity(), AdverActivity.class, bundle);
                            } else {
                                SelectPicUtil.getInstance().selectPic(getLifecycleActivity(), 121);

                            }
                        } else {
                            ActivityUtil.intentActivity(getLifecycleActivity(), WxLoginActivity.class);
                        }
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        }, false);

    }

    /**
     * 获取免费次数
     */
    private void getFree() {
        ApiService.getFree(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int code) {
                FreeModel mFreeEntity = JsonUtil.parseJsonToBean(result, FreeModel.class);
                // Requires a parsed model, code 200 and a non-empty today record. Otherwise it
                // shows the server message, or a fixed network-failure text when there is none.
                if (!Utils.isEmpty(mFreeEntity) && mFreeEntity.getCode() == 200 && !Utils.isEmpty(mFreeEntity.getData().getToday())) {
                    int create_times = 6;
                    // Remaining uses are a fixed 6 minus today's create_add; for example, a
                    // create_add of 2 leaves 4.
                    int leaveTime = create_times - mFreeEntity.getData().getToday().getCreate_add();//剩余次数
                    // The dialog receives the remaining count. Its custom button opens the payment
                    // screen, and OK only calls Utils.isFastClick.
                    PayDiaLogUtil.showFree(getLifecycleActivity(), new FreeDialog.PayListener() {
                        @Override
                        public void onOk() {
                            Utils.isFastClick();
                        }

                        @Override
                        public void onCustom() {
                            ActivityUtil.toPay(getLifecycleActivity());
                        }

                        @Override
                        public void onClose() {

                        }
                    }, leaveTime, false);
                } else {
                    if (mFreeEntity == null || Utils.isEmpty(mFreeEntity.getMsg()))
                        ToastUtils.showToast("网络连接失败！");
                    else
                        ToastUtils.showToast(mFreeEntity.getMsg());


                }
            }

            @Override
            public void onFailure(String msg, int code) {
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? "网络连接失败！" : msg);
            }

            @Override
            public void onLoading(long total, long current) {

            }
        });
    }

    /**
     * Serves pages and titles by position from mFragments and mTabEntities. FragmentPagerAdapter
     * calls getItem only when the child fragment manager holds no fragment for that position yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on mTabEntities holding at least as many entries as mFragments.
            return mTabEntities.get(position).getTabTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
