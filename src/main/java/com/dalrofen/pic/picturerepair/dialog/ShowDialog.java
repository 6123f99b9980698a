/*
 * Builds a titleless two-button dialog from dialog_show with the given title, message and button
 * texts. setItemClickListener both wires the buttons and shows the dialog. Each button dismisses
 * first, then calls onClick for the first button or onCancel for the second.
 */
package com.dalrofen.pic.picturerepair.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dalrofen.pic.picturerepair.R;

/**
 * A title, a message and two buttons; setItemClickListener shows it.
 */
public class ShowDialog extends Dialog {

    public ShowDialog(Context context, String title, String msg, String first, String second) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_msg)).setText(msg);
        ((TextView) findViewById(R.id.dialog_first)).setText(first);
        ((TextView) findViewById(R.id.dialog_second)).setText(second);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        findViewById(R.id.dialog_first).setOnClickListener(v -> {
            dismiss();
            listener.onClick();
        });
        findViewById(R.id.dialog_second).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        // Because show() is called here, a ShowDialog never appears unless a listener has been
        // set.
        show();
    }

    public interface OnItemClickListener {
        void onClick();

        void onCancel();
    }
}
