/*
 * Builds a centered, untitled result dialog whose three buttons ButterKnife binds to
 * onViewClicked. It stays hidden after construction until setPayListener is called. That call
 * stores the callback and then shows the dialog only while the owning activity is still alive. The
 * close button dismisses the dialog; the other two leave it open and forward to the listener.
 */
package com.dalrofen.pic.restoration.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.R;
import com.jess.baselibrary.utils.UIUtils;

public class PayResultDialog extends Dialog {

    private LayoutInflater layoutInflater = null;
    private PayListener listener;
    public static PayResultDialog instance;
    private Activity context;

    public PayResultDialog(@NonNull Activity context) {
        super(context);
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Takes 5/6 of the screen width with multiply-first integer math: 1080 px gives 1080 * 5 /
        // 6 = 900 px.
        params.width = UIUtils.getScreenWidth(getContext()) * 5 / 6;
        dialogWindow.setAttributes(params);
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_pay_result, null);
        setContentView(view);
        // Connects the click handler declared below through PayResultDialog_ViewBinding, and must
        // follow setContentView so the button views exist.
        ButterKnife.bind(this, view);
    }

    public void setPayListener(PayListener listener) {
        this.listener = listener;
        // Showing a dialog for a destroyed or finishing activity fails with a bad window token. In
        // that case the listener is stored but nothing is shown.
        if (context != null && !context.isDestroyed() && !context.isFinishing()) {
            show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @OnClick({R.id.cancel_btn, R.id.custom_btn, com.jess.picture.lib.R.id.ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            // The custom and ok buttons do not dismiss; closing after them is left to the
            // listener.
            case R.id.custom_btn:
                if (listener != null) {
                    listener.onCustom();
                }
                break;
            case com.jess.picture.lib.R.id.ok_btn:
                if (listener != null) {
                    listener.onOk();
                }
                break;
        }
    }

    public interface PayListener {
        void onOk();

        void onCustom();
    }
}
