package com.dalrofen.pic.picturerepair.util;

import android.app.Activity;
import android.content.Intent;

public class SelectPicUtil {

    private static final SelectPicUtil instance = new SelectPicUtil();

    public static SelectPicUtil getInstance() {
        return instance;
    }

    // opens the system picker; the result comes to the activity's onActivityResult
    public void selectPic(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
    }
}
