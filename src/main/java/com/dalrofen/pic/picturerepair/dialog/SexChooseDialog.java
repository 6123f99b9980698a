/*
 * Builds a titleless picker and shows it at once. A male or female tap records the choice before
 * dismissing. Close dismisses without recording anything, and every dismissal reports through the
 * single dismiss listener.
 */
package com.dalrofen.pic.picturerepair.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.dalrofen.pic.picturerepair.R;

/**
 * Shows itself; on dismiss tells the chosen sex (0 male, 1 female) or (0, false) when none was
 * chosen.
 */
public class SexChooseDialog extends Dialog {

    private int sex;
    private boolean chosen;
    private onCallBack callBack;

    public SexChooseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sex_choose);
        findViewById(R.id.sex_male).setOnClickListener(v -> choose(0));
        findViewById(R.id.sex_female).setOnClickListener(v -> choose(1));
        findViewById(R.id.sex_close).setOnClickListener(v -> dismiss());
        // The callback is read when the dismissal happens, so setOnCallBack must be called before
        // the user can dismiss the dialog.
        setOnDismissListener(d -> callBack.onDismmiss(sex, chosen));
        show();
    }

    /**
     * Both fields are set before dismiss() because the dismiss listener reads them synchronously.
     */
    private void choose(int sex) {
        this.sex = sex;
        chosen = true;
        dismiss();
    }

    public void setOnCallBack(onCallBack callBack) {
        this.callBack = callBack;
    }

    public interface onCallBack {
        void onDismmiss(int sex, boolean chosen);
    }
}
