/*
 * BaseActivity subclass whose initView and onKeyDown hooks both have empty bodies.
 */
package com.dalrofen.pic.picturerepair.controller;

import com.jess.baselibrary.base.BaseActivity;

public class VipPayActivity2 extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public void onKeyDown() {

    }
}
