/*
 * Lets the user bind a phone number in two steps: the code button checks the number and asks
 * ApiService for a verification code, and the submit button checks number and code and sends both
 * for binding. Each request shows a loading dialog that both callbacks close. The countdown field
 * is shared by onViewClicked, which refuses a new code request while it is below 60, and
 * bindRunnable, which ticks it on the app-wide handler until onDestroy removes it. A successful
 * binding stores the phone under the key "phone" and closes the screen.
 */
package com.dalrofen.pic.picturerepair.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.model.bean.UserBindingBean;
import com.dalrofen.pic.picturerepair.util.JsonUtil;

public class UserBindingActivity extends BaseActivity {


    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.edit_code_text)
    EditText editCodeText;
    @BindView(R.id.code_btn)
    TextView codeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        setContentView(R.layout.activity_user_binding);
        ButterKnife.bind(this);

        // Prefills the number field; ButterKnife.bind must come first, because editText is null
        // until then.
        editText.setText(Utils.getPhone());
    }

    @Override
    public void initView() {

    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    @OnClick({R.id.code_btn, R.id.user_binding_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_btn:

                // countdown still running
                if(countdown<60)return;

                String phoneNum = editText.getText().toString().trim();
                // Only two checks apply: after trimming, the text must start with "1" and be
                // exactly 11 characters long, so "12345678901" passes, while a 10-character entry
                // or one starting with "2" only shows the format toast and sends nothing.
                if (!phoneNum.startsWith("1") || phoneNum.length() != 11) {
                    ToastUtils.showToast("请输入正确的手机号格式.");
                    return;
                }
                loadCode(phoneNum);

                break;
            case R.id.user_binding_button:

                String phone = editText.getText().toString().trim();
                String code = editCodeText.getText().toString().trim();
                // Same phone rule as the code button; the code itself is only checked for being
                // non-empty, and its length and content are not checked here.
                if (!phone.startsWith("1") || phone.length() != 11) {
                    ToastUtils.showToast("请输入正确的手机号格式.");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("验证码不能为空.");
                    return;
                }
                loadPayBind(phone, code);
                break;
        }
    }


    private void loadCode(String phone) {
        showLoadingDialog("loading......");
        ApiService.getCode(phone, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int errorCode) {

                UserBindingBean bean = JsonUtil.parseJsonToBean(result, UserBindingBean.class);
                // A null bean or any code other than 200 counts as failure; the countdown starts
                // only after a 200 reply, posted 100 ms later.
                if(bean != null && bean.code == 200){
                    AppApplication.mHandler.postDelayed(bindRunnable,100);
                }else{
                    // Prefers the server's msg and falls back to the fixed text when the bean is
                    // null or msg is empty.
                    ToastUtils.showToast(bean!=null&&!TextUtils.isEmpty(bean.msg)? bean.msg:"发送失败");
                }
                // Runs after either branch, so the dialog closes whether or not the server
                // accepted the request.
                dismissDialog();
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                ToastUtils.showToast("发送失败，请检查网络状态后重试.");
                dismissDialog();
            }

            @Override
            public void onLoading(long total, long current) {
            }
        });
    }


    private void loadPayBind(String phone, String code) {
        showLoadingDialog("loading......");
        ApiService.getUserBinding(phone, code, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int errorCode) {
                UserBindingBean bean = JsonUtil.parseJsonToBean(result, UserBindingBean.class);
                if(bean != null && bean.code == 200){
                    // The phone is saved only on code 200; finish() does not return from this
                    // method, so dismissDialog below still runs.
                    Storage.saveString(ContextUtils.getContext(), "phone", phone);
                    ToastUtils.showToast("提交成功");
                    finish();
                }else{
                    ToastUtils.showToast(bean!=null&&!TextUtils.isEmpty(bean.msg)? bean.msg:"发送失败");
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                ToastUtils.showToast("提交失败，请检查网络状态后重试.");
                dismissDialog();
            }

            @Override
            public void onLoading(long total, long current) {
            }
        });
    }

    /**
     * Seconds left before another code may be requested; 60 means idle, so any value below 60
     * makes the code button return early.
     */
    int countdown = 60;
    // ticks the resend countdown on the code button once per second
    private Runnable bindRunnable = new Runnable() {
        @Override
        public void run() {
            // Tracing one run: the first tick shows 60 and lowers the field to 59, later ticks
            // every 1000 ms show 59 down to 1, and the tick 60 s after the first finds 0, resets
            // to 60 and restores the plain label, which unlocks the button.
            if(countdown == 0){
                countdown = 60;
                codeBtn.setText("重新获取");
            }else{
                codeBtn.setText("重新获取("+countdown+")");
                countdown--;
                AppApplication.mHandler.postDelayed(this,1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown runs on the app-wide handler, so it stops with the screen.
        AppApplication.mHandler.removeCallbacks(bindRunnable);
    }
}
