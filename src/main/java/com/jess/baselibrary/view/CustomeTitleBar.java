/*
 * Builds a title bar from three centred TextViews in a RelativeLayout, pinned left, centre and
 * right, and exposes them through getters so screens can set the title and attach click handlers.
 * The left one starts as "返回", the centre empty, the right one with the layout's android:text.
 */
package com.jess.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jess.baselibrary.R;

//标题栏：左"返回"，中标题，右按钮
public class CustomeTitleBar extends RelativeLayout {
    private final TextView leftTextView;
    private final TextView centerTextView;
    private final TextView rightButton;

    public CustomeTitleBar(Context context, AttributeSet attrs) {
        // Only this constructor exists and attrs is read below, so the bar needs a non-null
        // AttributeSet.
        super(context, attrs);
        leftTextView = addText("返回", ALIGN_PARENT_LEFT);
        centerTextView = addText("", CENTER_IN_PARENT);
        // the right button's word, when the layout gives one (android:text)
        String right = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        rightButton = addText(right == null ? "" : right, ALIGN_PARENT_RIGHT);
    }

    private TextView addText(String text, int rule) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        // Size is in sp, the default unit of setTextSize.
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
        textView.setGravity(Gravity.CENTER);
        // 15 dp of side padding, truncated: at density 1.5 that is 22 px.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        // Each view fills the bar's height and wraps its width; the given rule aligns it.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(textView, params);
        return textView;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightButton() {
        return rightButton;
    }
}
