/*
 * Extends Dialog with only a context constructor and sets no content of its own.
 */
package com.dalrofen.pic.picturerepair.dialog;

import android.app.Dialog;
import android.content.Context;

public class PermDialog extends Dialog {

    public PermDialog(Context context) {
        super(context);
    }
}
