/*
 * Presents a full-screen, swipeable preview of image entries so the user can select them or start
 * a recovery. The constructor filters the incoming list and finds the starting page, then init
 * builds the ViewPager, labels and listeners and shows the dialog. Page changes update current and
 * currentBean through setImageBean. The buttons read and change the app-wide selection list
 * AppApplication.choose, then report to other screens through EventBusUtil events. Whether
 * recovery runs directly or opens VipPayActivity is decided once in init by isVip.
 */
package com.dalrofen.pic.restoration.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.bean.EventBusCode;
import com.jess.baselibrary.bean.EventMessage;
import com.jess.baselibrary.bean.ImageBean;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.controller.VipPayActivity;
import com.dalrofen.pic.picturerepair.util.EventBusUtil;
import com.dalrofen.pic.restoration.adapter.PickPageAdapter;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PcikImageDialog extends Dialog implements View.OnClickListener {

    ImageView shuiyin;
    TextView timeTv;
    TextView sizeTv;
    TextView hintTv;
    TextView recoverBtn;

    RelativeLayout titleLay;
    TextView selectButton;
    TextView payPicNum;
    RelativeLayout bottomLayout;
    ViewPager viewpager;
    private LayoutInflater layoutInflater = null;
    private List<ImageBean> imageBeans = new ArrayList<>();
    private Context context;
    private boolean isVip = false;
    private PickPageAdapter mAdapter;
    private int current = 0;
    private ImageBean currentBean = null;

    public PcikImageDialog(@NonNull Context context, List<ImageBean> data, String filePath) {
        super(context);
        this.context = context;
        // Entries are copied into the field's own list, and the start index is measured in this
        // filtered list.
        imageBeans.clear();
        for (ImageBean imageBean : data) {
            // entries of type 5 are left out of the pager
            if (imageBean.type != 5) {
                imageBeans.add(imageBean);
                // The index is taken after adding, so it counts filtered positions. For types [1,
                // 5, 2] with filePath on the third entry, the kept list has two items and current
                // becomes 1. With no match current stays 0, and with repeated paths the last match
                // wins.
                if (TextUtils.equals(imageBean.filePath, filePath)) {
                    current = imageBeans.size() - 1;
                }
            }
        }
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    private void initWindow() {
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Black background, top gravity and MATCH_PARENT size make the dialog cover the whole
        // screen like a page.
        dialogWindow.setBackgroundDrawableResource(android.R.color.black);
        dialogWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.animation_left_to_right);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_pick_image, null);
        setContentView(view);
        viewpager = view.findViewById(R.id.viewpager);
        shuiyin = view.findViewById(R.id.shuiyin);
        timeTv = view.findViewById(R.id.time_tv);
        hintTv = view.findViewById(R.id.hint_tv);
        sizeTv = view.findViewById(R.id.size_tv);
        titleLay = view.findViewById(R.id.title_lay);
        selectButton = view.findViewById(R.id.select_button);
        payPicNum = view.findViewById(R.id.pay_pic_num);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        recoverBtn = view.findViewById(R.id.recover_btn);

        selectButton.setOnClickListener(this);
        recoverBtn.setOnClickListener(this);
        view.findViewById(com.jess.baselibrary.R.id.back_btn).setOnClickListener(this);
        // Read once here; the hint, the shuiyin view and the recover button all use this value for
        // the dialog's whole life.
        isVip = isVip();
        hintTv.setVisibility(isVip? View.GONE : View.VISIBLE);
        shuiyin.setVisibility(isVip ? View.GONE : View.VISIBLE);
        mAdapter = new PickPageAdapter(context, imageBeans);
        viewpager.setAdapter(mAdapter);
        // The page is set before the change listener is added and without animation, so no
        // onPageSelected fires for it; setImageBean is therefore called directly for the first
        // page.
        viewpager.setCurrentItem(current, false);
        setImageBean(current);
        // Keeps up to four pages on each side of the current one alive.
        viewpager.setOffscreenPageLimit(4);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                setImageBean(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only the recover button's label depends on the app metadata value; its click behaviour
        // is the same either way.
        if (TextUtils.equals(Utils.getAppMetaData(ContextUtils.getContext()), "hw-tp")) {
            recoverBtn.setText("立即导出");
        } else {
            recoverBtn.setText("立即恢复");
        }
        show();
    }


    private boolean isVip() {
        // When the settings state flag is false, every user is treated as VIP. That hides the hint
        // and shuiyin views and lets recovery run without the pay screen.
        if (!AppApplication.settingsBean.state) {
            return true;
        }
        return Storage.getInt(AppApplication.mContext, "VIP") > 0;
    }

    @SuppressLint("SetTextI18n")
    private void setImageBean(int position) {
        try {
            currentBean = imageBeans.get(position);
            // time is read as milliseconds since the epoch and formatted in the device's default
            // time zone.
            timeTv.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(currentBean.time)));
            sizeTv.setText(Utils.formatFileSize(currentBean.size));

            if (AppApplication.choose.contains(currentBean.filePath)) {
                selectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.choose_image, 0, 0, 0);
            } else {
                selectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_dian_null, 0, 0, 0);
            }

            payPicNum.setText("已选" + AppApplication.choose.size() + "张");
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so closing always goes through dissmissDialog and posts the
        // current position.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dissmissDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case com.jess.baselibrary.R.id.back_btn:
                dissmissDialog();
                break;
            case R.id.recover_btn:
                if (isVip) {
                    // The page being viewed is added to the selection if absent, so recovery
                    // includes this image, and the save event is sent after dismiss is requested.
                    if (!AppApplication.choose.contains(currentBean.filePath)) {
                        AppApplication.choose.add(currentBean.filePath);
                    }
                    dismiss();
                    EventBusUtil.sendEvent(new EventMessage<>(EventBusCode.PICIMAGE_SAVE_PIC, null));
                } else {
                    toPay();
                    MobclickAgent.onEvent(context, "recovery_pay_id");
                }
                break;
            case R.id.select_button:
                // Toggles the current path in the shared selection, refreshes the icon and count,
                // and signals the change with CHOOSE_NUM.
                if (AppApplication.choose.contains(currentBean.filePath)) {
                    AppApplication.choose.remove(currentBean.filePath);
                    selectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_dian_null, 0, 0, 0);
                } else {
                    AppApplication.choose.add(currentBean.filePath);
                    selectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.choose_image, 0, 0, 0);
                }
                EventBusUtil.sendEvent(new EventMessage<>(EventBusCode.CHOOSE_NUM, null));
                payPicNum.setText("已选" + AppApplication.choose.size() + "张");
                break;
        }
    }

    private void toPay() {
        if (!TextUtils.isEmpty(Storage.getString(context, "clientId"))) {
            Intent intent = new Intent(context, VipPayActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, VipPayActivity.class);
            context.startActivity(intent);
        }
    }

    private void dissmissDialog() {
        dismiss();
        // Sends the last shown page index, counted in the filtered list, with VIEWPAGER_POSITION.
        EventBusUtil.sendEvent(new EventMessage<>(EventBusCode.VIEWPAGER_POSITION, current));
    }

}
