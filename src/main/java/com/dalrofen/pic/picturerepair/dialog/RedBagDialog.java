/*
 * Shows a saving text built from the given string, with a close button that dismisses the dialog.
 * setOnBackInterface sends every dismissal, by the close button or any other way, to the callback.
 */
package com.dalrofen.pic.picturerepair.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dalrofen.pic.picturerepair.R;

/**
 * The limited-time saving ("立减<saving>元").
 */
public class RedBagDialog extends Dialog {

    public RedBagDialog(Context context, String saving) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_red_bag);
        ((TextView) findViewById(R.id.red_bag_text)).setText("立减" + saving + "元");
        findViewById(R.id.red_bag_close).setOnClickListener(v -> dismiss());
    }

    public void setOnBackInterface(onBackInterface backInterface) {
        // This replaces any earlier dismiss listener, so only the interface set last is called.
        setOnDismissListener(d -> backInterface.onDismiss());
    }

    public interface onBackInterface {
        void onDismiss();
    }
}
