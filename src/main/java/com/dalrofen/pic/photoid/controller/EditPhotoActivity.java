/*
 * Runs the photo editing screen, a pager of two pages joined to a TabLayout whose tabs use custom
 * views. The first page is a SolaPhotoFragment built from the "photo_path" and "items_bean" intent
 * extras, and the second is a PrintFragment built from the bean alone. onCreate binds views and
 * registers for EventBus. initView reads itemsBean, so initDataFromIntent must run before it.
 * Selecting the second page calls toView on the first fragment. OrderBusBean events of type 133
 * either upload through the first fragment or open VipPayActivity. The back key and the title
 * bar's left view show the same confirmation dialog.
 */
package com.dalrofen.pic.photoid.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.dao.PhotoSizeModel;
import com.jess.baselibrary.utils.Utils;
import com.dalrofen.pic.photoid.adapter.CusFrgAdapter;
import com.dalrofen.pic.photoid.bean.ImageMode;
import com.dalrofen.pic.photoid.bean.OrderBusBean;
import com.dalrofen.pic.photoid.fragment.PrintFragment;
import com.dalrofen.pic.photoid.fragment.SolaPhotoFragment;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.controller.VipPayActivity;
import com.dalrofen.pic.picturerepair.dialog.ShowDialog;
import com.dalrofen.pic.picturerepair.util.ActivityUtil;
import com.dalrofen.pic.picturerepair.util.EventBusUtil;
import com.dalrofen.pic.picturerepair.view.headerScrollHelper.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditPhotoActivity extends BaseActivity {
    @BindView(com.jess.baselibrary.R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    /**
     * Both values come from the intent extras and are handed to the fragments in initFragment.
     */
    private String normalPath;
    private PhotoSizeModel.ItemsBean itemsBean;

    private List<ImageMode> load_list = new ArrayList<>();
    private CusFrgAdapter frgAdapter;
    /**
     * The length of this array sets the number of pages and tabs. Index 0 becomes the
     * SolaPhotoFragment and every later index a PrintFragment, so two titles give two pages.
     */
    private String[] titles = {"电子照预览", "排版照预览"};
    /**
     * Public because onEvent, the page listener and initPrintView call into these fragments
     * directly.
     */
    public SolaPhotoFragment solaPhotoFragment;
    public PrintFragment printFragment;
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView; initView later calls getCustomeTitleBar.
        customeTitleBarResId = com.jess.baselibrary.R.id.title_custome;
        setContentView(R.layout.activity_edit_photo);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy, so onEvent receives only while the
        // activity is alive.
        EventBusUtil.register(this);
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // getExtras returns null when the intent has no extras, and these calls then throw a
        // NullPointerException.
        normalPath = getIntent().getExtras().getString("photo_path");
        itemsBean = getIntent().getExtras().getParcelable("items_bean");
    }

    @Override
    public void initView() {
        // Needs itemsBean, which initDataFromIntent has already set.
        setTitle(itemsBean.getSpec_name());
        initFragment();
        viewPager.setScroll(false);
        // The title bar's left view shows the same dialog as the back key. Only onCancel leaves
        // the screen, and onClick does nothing.
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShowDialog(EditPhotoActivity.this, "提示", "确认放弃当前证件照编辑吗?", "取消", "确认").setItemClickListener(new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                    }

                    @Override
                    public void onCancel() {
                        backAnimActivity();
                    }
                });
            }
        });
        // Recolors the custom text of tabs as they are selected and unselected. Reselecting a tab
        // changes nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    changeTabTextView(tab, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    changeTabTextView(tab, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the PrintFragment page, because of the order used in initFragment.
                // Moving there calls toView on the first page's fragment.
                if (position == 1) {
                    solaPhotoFragment.toView();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void initPrintView() {
        printFragment.setView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderBusBean orderBusBean) {
        // Only type 133 is handled and all other types are ignored. A non-VIP user with
        // isClothes_click unset gets no response.
        if (orderBusBean.type == 133) {
            if (Utils.isVip()) {
                // VIP users upload again with the code of the selected clothes and true. This
                // needs solaPhotoFragment.clothesBean to be non-null.
                solaPhotoFragment.getUpPic(solaPhotoFragment.clothesBean.getCode(), true);
            } else {
                if (solaPhotoFragment.isClothes_click) {
                    ActivityUtil.intentActivity(EditPhotoActivity.this, VipPayActivity.class);
                }
            }
        }
    }

    /**
     * Changes only the color. The size of 15 that getTabView gives the first tab remains after it
     * is unselected.
     */
    private void changeTabTextView(TabLayout.Tab tab, boolean check) {
        View view = tab.getCustomView();
        // Tabs without a custom view are skipped.
        if (view != null) {
            AppCompatTextView textView = view.findViewById(com.jess.baselibrary.R.id.tv_tab_title);
            if (check) {
                textView.setTextColor(getResources().getColor(com.jk.fufeicommon.R.color.colorPrimary));
            } else {
                textView.setTextColor(getResources().getColor(com.jk.fufeicommon.R.color.grey_999));
            }
        }
    }

    private void initFragment() {
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                solaPhotoFragment = SolaPhotoFragment.newInstance(normalPath,itemsBean);
                fragments.add(solaPhotoFragment);
            } else {

                printFragment = PrintFragment.newInstance(itemsBean);
                fragments.add(printFragment);
            }
        }
        setViewpagerAdapter(fragments);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views can only be
        // set after it, when getTabAt(i) returns a tab.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setCustomView(getTabView(titles[i], i == 0));
        }
        // A limit of 2 is at least the number of other pages, so the pager keeps both fragments'
        // views instead of destroying the page that is off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Inflates with no parent. When check is true the text gets size 15 and the primary color;
     * otherwise the layout defaults stay.
     */
    public View getTabView(String title, boolean check) {
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_item, null);
        AppCompatTextView textView = view.findViewById(com.jess.baselibrary.R.id.tv_tab_title);
        if (check) {
            textView.setTextSize(15);
            textView.setTextColor(getResources().getColor(com.jk.fufeicommon.R.color.colorPrimary));
        }
        textView.setText(title);
        return view;
    }

    private void setViewpagerAdapter(List<Fragment> fragments) {
        frgAdapter = new CusFrgAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(frgAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, and shows the confirmation dialog instead of
        // leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new ShowDialog(this, "提示", "确认放弃当前证件照编辑吗?", "取消", "确认").setItemClickListener(new ShowDialog.OnItemClickListener() {
                @Override
                public void onClick() {
                }

                @Override
                public void onCancel() {
                    backAnimActivity();
                }
            });
            return true;
        }
        // Other keys return false without calling the superclass method.
        return false;
    }


    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * The no-argument hook from BaseActivity is left empty, because back handling lives in
     * onKeyDown(int, KeyEvent).
     */
    @Override
    public void onKeyDown() {
    }

    @Override
    public void picReUpload() {
        // Calls the base behavior first, then closes this screen.
        super.picReUpload();
        finish();
    }
}
