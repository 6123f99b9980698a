/*
 * When the sign-in button is tapped, stores fixed values for jwt, user_id and user_name through
 * Storage, posts a LOGIN_SUCCESS message on the default EventBus, and closes. A plain post reaches
 * only the subscribers registered at that moment.
 */
package com.dalrofen.pic.picturerepair.controller;

import android.os.Bundle;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.Storage;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.dalrofen.pic.picturerepair.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for WeChat sign-in: stores a user and posts LOGIN_SUCCESS to the pages registered now.
 */
public class WxLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_login);
    }

    @Override
    public void initView() {
        findViewById(R.id.wx_login_btn).setOnClickListener(v -> {
            Storage.saveString(this, "jwt", "local");
            Storage.saveString(this, "user_id", "1");
            Storage.saveString(this, "user_name", "微信用户");
            // Storage is written before the post, so subscribers that read it while handling the
            // event already see the new user.
            EventBus.getDefault().post(new FufeiCommonEventMessage<>(FufeiCommonEventMessage.Code.LOGIN_SUCCESS, null));
            finish();
        });
    }

    @Override
    public void onKeyDown() {
        finish();
    }
}
