// Stand-in for the payment and sign-in SDK's pay screen base: never grants (billing answers unpaid).
package com.jk.fufeicommon.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jk.fufeicommon.bean.FufeiCommonPlanBean;

public abstract class VipBaseActivity extends AppCompatActivity {
    // Test switch: only tests set it; then pay() succeeds.
    public static boolean paidForTests;
    protected String mAgency;
    protected WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewId());
        init();
    }

    protected abstract void init();

    protected abstract int setContentViewId();

    public abstract int setPayTypeCode();

    protected abstract void paySuccess();

    protected void pay(FufeiCommonPlanBean.PlanData plan) {
        if (paidForTests) {
            paySuccess();
        } else {
            Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
        }
    }

    protected void setMAgency(String mAgency) {
        this.mAgency = mAgency;
    }

    protected void setWebview(WebView webView) {
        this.webView = webView;
    }
}
