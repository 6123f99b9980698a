package com.dalrofen.pic.picturerepair.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class BoradCastUtils {

    // asks the media scanner to add the file to the gallery
    public static void sendBroadcast(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
