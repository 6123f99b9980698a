/*
 * A ClickableSpan that draws its text in one fixed colour with no underline. On tap it starts an
 * ACTION_VIEW intent for the api_base_url string resource with page appended.
 */
package com.dalrofen.pic.picturerepair.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalrofen.pic.picturerepair.R;

// a link in the given colour opening the server's agreement page
public class MyClickText extends ClickableSpan {

    private final Context context;
    private final String page;
    private final int color;

    public MyClickText(Context context, String page, int color) {
        this.context = context;
        this.page = page;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // page is joined by plain string concatenation, so it must be a path relative to
        // api_base_url.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.api_base_url) + page)));
    }
}
