/*
 * Shows the plan's name and price with two pay buttons and a close button. Each button dismisses
 * the dialog before calling the listener: the pay buttons pass type "0" or "1" with the plan to
 * onConfirm, and close calls onClose. setOnDialogClickListener must be called before the dialog is
 * shown, because the buttons call the listener without a check.
 */
package com.dalrofen.pic.picturerepair.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.jess.baselibrary.utils.Utils;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean.PlanData;
import com.dalrofen.pic.picturerepair.R;

/**
 * Offers the plan once more on leaving: pay by WeChat ("0") or Alipay ("1"), or close.
 */
public class DiscountsDialog extends Dialog {

    private final PlanData plan;
    private OnDialogClickListener listener;

    public DiscountsDialog(Context context, PlanData plan) {
        super(context);
        this.plan = plan;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_discounts);
        ((TextView) findViewById(R.id.discounts_plan)).setText(plan.getName() + " ￥" + Utils.format(plan.getPrice() / 100.0));
        findViewById(R.id.discounts_weixin).setOnClickListener(v -> confirm("0"));
        findViewById(R.id.discounts_zhifubao).setOnClickListener(v -> confirm("1"));
        findViewById(R.id.discounts_close).setOnClickListener(v -> {
            dismiss();
            listener.onClose();
        });
    }

    /**
     * Dismissing first means the dialog is gone before the listener acts, for example before it
     * opens a payment screen.
     */
    private void confirm(String payType) {
        dismiss();
        listener.onConfirm(payType, plan);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void onConfirm(String payType, PlanData plan);

        void onClose();
    }
}
