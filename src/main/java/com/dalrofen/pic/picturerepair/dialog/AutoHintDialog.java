/*
 * Shows a dialog without a title bar that states the plan's renewal price and period; the OK
 * button dismisses it.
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
 * Explains how the plan renews.
 */
public class AutoHintDialog extends Dialog {

    public AutoHintDialog(Context context, PlanData plan) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_auto_hint);
        ((TextView) findViewById(R.id.auto_hint_text)).setText("到期后自动续费￥" + Utils.format(plan.getPrice() / 100.0)
                + (plan.getMonths() % 12 == 0 ? "/年" : "/月") + "，可随时取消");
        findViewById(R.id.auto_hint_ok).setOnClickListener(v -> dismiss());
    }
}
