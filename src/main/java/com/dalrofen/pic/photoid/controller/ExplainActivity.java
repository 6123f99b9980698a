/*
 * Shows a shooting tutorial as an image carousel. initView loads five drawables into ImageInfo
 * objects, then wraps each one in an ImageView with an id from a fixed table, its ImageInfo as the
 * tag and bottom padding. The views go to an ImageCarousel together with the imageExchange view,
 * and it is started. Clicking imageExchange hides that view and reloads the carousel with the same
 * views. The no-argument back hook leaves through backAnimActivity.
 */
package com.dalrofen.pic.photoid.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.Utils;
import com.dalrofen.pic.photoid.bean.ImageInfo;
import com.dalrofen.pic.photoid.view.ImageCarousel;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.util.UtilsStatusBarColor;

import java.util.ArrayList;
import java.util.List;

public class ExplainActivity extends BaseActivity {
    @BindView(com.jess.baselibrary.R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.image_exchange)
    ImageView imageExchange;

    private List<ImageInfo> imageInfoList;
    private ImageCarousel imageCarousel;
    /**
     * Kept as a field so that onViewClicked can pass the same views to reload.
     */
    private List<ImageView> imageViewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = com.jess.baselibrary.R.id.title_custome;
        setContentView(R.layout.activity_explain);
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        setTitle("拍摄教程");
        initEvent();
        imageStart();
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    private void initEvent() {
        imageInfoList = new ArrayList<>();
        imageInfoList.add(new ImageInfo(0, getResources().getDrawable(R.mipmap.icon_explain_001)));
        imageInfoList.add(new ImageInfo(1, getResources().getDrawable(R.mipmap.icon_explain_002)));
        imageInfoList.add(new ImageInfo(2, getResources().getDrawable(R.mipmap.icon_explain_003)));
        imageInfoList.add(new ImageInfo(3, getResources().getDrawable(R.mipmap.icon_explain_004)));
        imageInfoList.add(new ImageInfo(4, getResources().getDrawable(R.mipmap.icon_explain_005)));

    }

    private void imageStart() {
        // There are eight ids, and the loop takes them by list position. The list may therefore
        // hold at most eight items, or ids[i] throws. With five images, the first five ids are
        // used.
        int[] ids = new int[]{R.id.pager_image1, R.id.pager_image2, R.id.pager_image3, R.id.pager_image4, R.id.pager_image5, R.id.pager_image6, R.id.pager_image7, R.id.pager_image8};
        for (int i = 0; i < imageInfoList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageDrawable(imageInfoList.get(i).getDrawable());
            imageView.setId(ids[i]);
            // The tag links each view to its ImageInfo.
            imageView.setTag(imageInfoList.get(i));
            // 200 pixels of bottom padding on each page image.
            imageView.setPadding(0, 0, 0, 200);
            imageViewList.add(imageView);
        }

        imageCarousel = new ImageCarousel(this, viewPager, 5000);
        // init receives the views and imageExchange before startAutoPlay and start are called on
        // the same carousel.
        imageCarousel.init(imageViewList, imageExchange).startAutoPlay();
        imageCarousel.start();
    }

    @OnClick({R.id.image_exchange})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.image_exchange) {
            imageExchange.setVisibility(View.GONE);
            // Reload gets the same view list and imageExchange, which this handler has just
            // hidden.
            imageCarousel.reload(imageViewList, imageExchange);
        }
    }
}
