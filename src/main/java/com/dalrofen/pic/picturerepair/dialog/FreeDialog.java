/*
 * Shows how many free uses remain and maps its three buttons to the listener's onOk, onCustom and
 * onClose, dismissing itself before each call. left is shown exactly as given.
 */
package com.dalrofen.pic.picturerepair.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dalrofen.pic.picturerepair.R;

/**
 * Today's free uses left, with use, pay and close buttons.
 */
public class FreeDialog extends Dialog {

    public FreeDialog(Context context, int left, PayListener listener) {
        super(context);
        // requestWindowFeature must come before setContentView, because Android rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_free);
        ((TextView) findViewById(R.id.free_text)).setText("今日剩余免费次数：" + left);
        findViewById(R.id.free_ok).setOnClickListener(v -> {
            dismiss();
            listener.onOk();
        });
        findViewById(R.id.free_pay).setOnClickListener(v -> {
            dismiss();
            listener.onCustom();
        });
        findViewById(R.id.free_close).setOnClickListener(v -> {
            dismiss();
            listener.onClose();
        });
    }

    public interface PayListener {
        void onOk();

        void onCustom();

        void onClose();
    }
}
