/*
 * Fills the banner with the three standard entries from AdapterUtils and routes the three tool
 * buttons through one handler. A tap first asks PermissionBase for permissions, and the routing
 * runs only in onLoad. A logged-out user goes to WxLoginActivity. A non-VIP user goes to
 * AdverActivity when the settings state flag is on and ad_free_time is not stored as true.
 * Everyone else goes straight to the picture picker.
 */
package com.dalrofen.pic.picturerepair.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.base.PermissionBase;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.Utils;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.adapter.ImageAdapter;
import com.dalrofen.pic.picturerepair.controller.AdverActivity;
import com.dalrofen.pic.picturerepair.controller.WxLoginActivity;
import com.dalrofen.pic.picturerepair.util.ActivityUtil;
import com.dalrofen.pic.picturerepair.util.AdapterUtils;
import com.dalrofen.pic.picturerepair.util.SelectPicUtil;
import com.youth.banner.Banner;

/**
 * Banner page whose buttons pick a picture like MainFragment3's: things_crop_pic as "things"
 * (121), crop_pic and change_bg as a photo (120).
 */
public class MainFragment2 extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;

    @Override
    protected int getLayout() {
        return R.layout.main_fragment2;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        banner.setAdapter(new ImageAdapter(AdapterUtils.getStanderData()));
    }

    @Override
    protected void loading() {
    }

    @OnClick({R.id.main_fragment2_layout_change_bg, R.id.main_fragment2_layout_crop_pic, R.id.main_fragment2_layout_things_crop_pic})
    public void onViewClicked(View view) {
        // Only things_crop_pic sets things; change_bg and crop_pic behave the same and both end at
        // request code 120.
        boolean things = view.getId() == R.id.main_fragment2_layout_things_crop_pic;
        FragmentActivity activity = getLifecycleActivity();
        PermissionBase.getInstance().initPermission(activity, new PermissionBase.CallBack() {
            @Override
            public void onLoad() {
                if (!Utils.isLogin()) {
                    ActivityUtil.intentActivity(activity, WxLoginActivity.class);
                } else if (!Utils.isVip() && AppApplication.settingsBean.state && !Storage.getBoolean(activity, "ad_free_time")) {
                    Bundle bundle = new Bundle();
                    // The things choice is the only data carried to AdverActivity, stored under
                    // the key file_type.
                    bundle.putBoolean("file_type", things);
                    ActivityUtil.intentActivity(activity, AdverActivity.class, bundle);
                } else {
                    // Because the picker is started from the activity, the chosen image comes back
                    // to the activity's onActivityResult under 121 or 120, not to this fragment.
                    SelectPicUtil.getInstance().selectPic(activity, things ? 121 : 120);
                }
            }

            @Override
            public void onCancel() {
            }
        }, false);
    }
}
