/*
 * Shows the app name and the installed version name. The back button closes the screen with
 * finish(), and the key-down hook closes it with backAnimActivity.
 */
package com.dalrofen.pic.picturerepair.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.AppVerUtils;
import com.jess.baselibrary.utils.Utils;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.util.UtilsStatusBarColor;

public class VersionActivity extends BaseActivity {

    @BindView(R.id.app_name)
    TextView app_name;
    @BindView(R.id.txt_version)
    TextView txt_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true,this);
        // Stores the title_custome id in the inherited field before the layout is set.
        this.customeTitleBarResId = R.id.title_custome;

        setContentView(R.layout.activity_device_info3);
        ButterKnife.bind(this);


    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        // Only back_btn reaches this handler; it closes without the animation used by onKeyDown.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        // Both views stay null until ButterKnife.bind runs in onCreate, so this must run only
        // after that.
        app_name.setText(R.string.app_name);
        txt_version.setText(AppVerUtils.getVerName(this));
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
