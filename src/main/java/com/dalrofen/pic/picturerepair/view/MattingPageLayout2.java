/*
 * Builds its children in code: a translucent clickable overlay holding a centred loading text and
 * a centred fail panel with retry and close buttons. show toggles those two so exactly one is
 * visible whenever the overlay is. success hides the whole overlay, which also starts hidden.
 * Button taps go to the listener set through setOnClickItemInterface.
 */
package com.dalrofen.pic.picturerepair.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

// covers its area while loading (loading()) or after a failure (fail()), hidden on success()
public class MattingPageLayout2 extends FrameLayout {

    private final TextView loadingView;
    private final LinearLayout failView;
    private onClickItemInterface listener;

    public MattingPageLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0x99000000 is black at alpha 0x99, about 60% opaque. setClickable makes the overlay
        // consume taps, so the views beneath cannot be pressed while it shows.
        setBackgroundColor(0x99000000);
        setClickable(true);
        loadingView = text(context, "加载中...");
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        failView = new LinearLayout(context);
        failView.setOrientation(LinearLayout.VERTICAL);
        failView.setGravity(Gravity.CENTER_HORIZONTAL);
        failView.addView(text(context, "处理失败"));
        Button retry = new Button(context);
        retry.setText("重试");
        // The listener is read at tap time, so it can be set after construction but must be set
        // before the fail panel can be tapped.
        retry.setOnClickListener(v -> listener.onReLoad());
        failView.addView(retry);
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> listener.onClose());
        failView.addView(close);
        addView(failView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    private static TextView text(Context context, String s) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setTextColor(Color.WHITE);
        return view;
    }

    public void setOnClickItemInterface(onClickItemInterface listener) {
        this.listener = listener;
    }

    public void loading() {
        show(true);
    }

    public void success() {
        setVisibility(GONE);
    }

    public void fail() {
        show(false);
    }

    private void show(boolean loading) {
        setVisibility(VISIBLE);
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        failView.setVisibility(loading ? GONE : VISIBLE);
    }

    public interface onClickItemInterface {
        void onReLoad();

        void onClose();
    }
}
