/*
 * BaseActivity subclass; initView and onKeyDown are both overridden with empty bodies.
 */
package com.dalrofen.pic.picturerepair.controller;

import com.jess.baselibrary.base.BaseActivity;

public class VipPayActivity3 extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public void onKeyDown() {

    }
}
