/*
 * Chooses the key passed to MyClickText from type: 2 gives the member key, and any other value
 * gives the auto-renew key.
 */
package com.dalrofen.pic.picturerepair.view;

import android.content.Context;

// type 2: member agreement, 3: auto-renew agreement
public class CuClickText extends MyClickText {

    public CuClickText(Context context, int color, int type) {
        super(context, type == 2 ? "member-agreement" : "auto-renew-agreement", color);
    }
}
