package com.dalrofen.pic.picturerepair.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.jess.baselibrary.utils.ContextUtils;

import java.io.File;

public class FileUtil {

    // saved pictures (the album)
    public static String rootPath = dir(ContextUtils.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    // server results
    public static String basePath = dir(new File(ContextUtils.getContext().getCacheDir(), "result"));

    private static String dir(File dir) {
        dir.mkdirs();
        return dir.getPath() + "/";
    }

    public static void sharePic(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(intent);
    }
}
