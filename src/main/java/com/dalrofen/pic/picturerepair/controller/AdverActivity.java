/*
 * Shows the activity_adver layout. Tapping the close view, or any onKeyDown call from the base
 * class, opens the picture picker with request code 121 when the intent's "file_type" extra is
 * true and 120 otherwise, then finishes.
 */
package com.dalrofen.pic.picturerepair.controller;

import android.os.Bundle;

import com.jess.baselibrary.base.BaseActivity;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.util.SelectPicUtil;

/**
 * Stand-in for the ad SDK screen: closing it opens the picker (121 for "file_type", else 120).
 */
public class AdverActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adver);
    }

    @Override
    public void initView() {
        findViewById(R.id.adver_close).setOnClickListener(v -> onKeyDown());
    }

    @Override
    public void onKeyDown() {
        SelectPicUtil.getInstance().selectPic(this, getIntent().getBooleanExtra("file_type", false) ? 121 : 120);
        finish();
    }
}
