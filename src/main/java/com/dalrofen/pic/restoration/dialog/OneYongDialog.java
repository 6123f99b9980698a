/*
 * Shows a centered, untitled dialog as soon as it is constructed: the constructor inflates the
 * layout, wires three buttons and calls show itself. The stored flag one_yong, read through
 * Storage both at build time and on click, decides two things. It sets the wording of the
 * secondary button and the description, and it decides whether that button finishes the host
 * activity or calls PayListener.onCancel. The confirm button dismisses and reports onOk, while the
 * close icon only dismisses.
 */
package com.dalrofen.pic.restoration.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.UIUtils;
import com.jess.baselibrary.view.CustomTextView;
import com.dalrofen.pic.picturerepair.R;

public class OneYongDialog extends Dialog {

    ImageView cancel_btn;
    CustomTextView ok_btn;
    CustomTextView custom_btn;
    TextView dialog_pay_desc1;
    private BaseActivity activity = null;
    private LayoutInflater layoutInflater = null;
    private PayListener listener;
    public static OneYongDialog instance;

    public OneYongDialog(@NonNull Context context, PayListener listener) {
        super(context);
        // The cast requires the context to be a BaseActivity; any other Context throws
        // ClassCastException here.
        activity = (BaseActivity) context;
        this.listener = listener;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    private void initWindow() {
        // Must run before setContentView in init, because Android rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Multiplies before dividing so integer math keeps precision: a 1080 px wide screen gives
        // 1080 * 3 / 4 = 810 px.
        params.width = UIUtils.getScreenWidth(getContext()) * 3 / 4;
        dialogWindow.setAttributes(params);
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_one_yong, null);
        setContentView(view);
        cancel_btn = view.findViewById(com.jess.baselibrary.R.id.cancel_btn);
        ok_btn = view.findViewById(com.jess.picture.lib.R.id.ok_btn);
        custom_btn = view.findViewById(com.jess.baselibrary.R.id.custom_btn);
        dialog_pay_desc1 = view.findViewById(com.jess.baselibrary.R.id.dialog_pay_desc1);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneYongDialog.this.dismiss();
            }
        });
        custom_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then either finishes the host activity when one_yong is set or
                // hands control to the listener.
                OneYongDialog.this.dismiss();
                if (Storage.getBoolean(activity,"one_yong")){
                    activity.finish();
                }else {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }
        });

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneYongDialog.this.dismiss();
                if (listener != null) {
                    listener.onOk();
                }
            }
        });


        // When one_yong is set, this branch replaces the layout's default texts and the button's
        // stroke color.
        if(Storage.getBoolean(activity,"one_yong")){
            custom_btn.setText("稍后再说");
            custom_btn.setStrokeColorAndWidth(Color.parseColor("#ffffff"));
            dialog_pay_desc1.setText("您的试用次数已用完\n开通会员可不限次使用哦！");
        }

        // Because show is called from init, building the dialog is enough to display it.
        show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling the Dialog implementation, so the back-key handling that
        // Dialog starts on key down is skipped here.
        return false;
    }

    /**
     * Both callbacks run after the dialog has been dismissed, and are skipped when the listener
     * passed in is null.
     */
    public interface PayListener {
        void onOk();

        void onCancel();

    }
}
