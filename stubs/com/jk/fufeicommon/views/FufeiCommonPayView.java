// Stand-in for the payment and sign-in SDK's pay view: plan rows and a pay button.
package com.jk.fufeicommon.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk.fufeicommon.bean.FufeiCommonPlanBean.PlanData;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A vertical list of tappable plan rows, each showing the price divided by 100, followed by a pay
 * button. The plan preselected is the first one flagged default, or else the first plan. That
 * choice is reported through the callback, so the callback must be set before calling setPlanList
 * with a non-empty list.
 */
public class FufeiCommonPayView extends LinearLayout {
    private static final DecimalFormat FORMAT = new DecimalFormat("0.##");
    private PayViewCallback callback;
    private PlanData selected;

    public interface PayViewCallback {
        void countdownEnd();

        void finishActivity();

        void getAgency(String mAgency);

        void clickItem(PlanData data);

        void defaultItem(PlanData data);

        void clickPayButton(PlanData data);
    }

    public FufeiCommonPayView(Context context) {
        this(context, null);
    }

    public FufeiCommonPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPayViewCallback(PayViewCallback callback) {
        this.callback = callback;
    }

    public boolean checkShowDiscountsDialog() {
        return false;
    }

    public void setPlanList(Activity activity, List<PlanData> plans) {
        removeAllViews();
        selected = plans.isEmpty() ? null : plans.get(0);
        for (PlanData plan : plans) {
            if (plan.is_default() == 1) {
                selected = plan;
                break;
            }
        }
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (PlanData plan : plans) {
            TextView row = new TextView(activity);
            row.setText(plan.getName() + "  " + FORMAT.format(plan.getPrice() / 100.0) + "元");
            row.setTextColor(0xFF333333);
            row.setPadding(pad, pad, pad, pad);
            row.setTag(plan);
            row.setOnClickListener(v -> {
                selected = plan;
                highlight();
                callback.clickItem(plan);
            });
            addView(row);
        }
        TextView pay = new TextView(activity);
        pay.setText("立即支付");
        pay.setTextColor(Color.WHITE);
        pay.setBackgroundColor(0xFFFF5722);
        pay.setGravity(Gravity.CENTER);
        pay.setPadding(pad, pad, pad, pad);
        pay.setOnClickListener(v -> callback.clickPayButton(selected));
        addView(pay);
        highlight();
        if (selected != null) {
            callback.defaultItem(selected);
        }
    }

    private void highlight() {
        for (int i = 0; i < getChildCount() - 1; i++) {
            View row = getChildAt(i);
            row.setBackgroundColor(row.getTag() == selected ? 0xFFFFE0B2 : Color.TRANSPARENT);
        }
    }
}
