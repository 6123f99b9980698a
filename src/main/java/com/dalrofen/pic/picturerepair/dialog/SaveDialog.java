/*
 * Builds a titleless dialog from dialog_save and fills its three texts from the constructor
 * arguments. The share button is hidden unless share is true. setOnItemClick wires both buttons so
 * each one dismisses the dialog before it calls the listener. Nothing here calls show(), so the
 * caller must show it.
 */
package com.dalrofen.pic.picturerepair.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalrofen.pic.picturerepair.R;

/**
 * After a save: a share button (when share is set) and a button to the file library.
 */
public class SaveDialog extends Dialog {

    public SaveDialog(Context context, String title, String sub, String button, boolean share) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_save);
        ((TextView) findViewById(R.id.save_title)).setText(title);
        ((TextView) findViewById(R.id.save_sub)).setText(sub);
        ((TextView) findViewById(R.id.save_file)).setText(button);
        // GONE rather than INVISIBLE, so the hidden share button takes up no space in the layout.
        findViewById(R.id.save_share).setVisibility(share ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClick(OnItemClick listener) {
        findViewById(R.id.save_share).setOnClickListener(v -> {
            dismiss();
            listener.onShare();
        });
        findViewById(R.id.save_file).setOnClickListener(v -> {
            dismiss();
            listener.onFile();
        });
    }

    public interface OnItemClick {
        void onShare();

        void onFile();
    }
}
