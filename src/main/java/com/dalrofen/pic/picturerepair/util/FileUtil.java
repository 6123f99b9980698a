/*
 * Holds the two app directory paths, each created and given a trailing slash when the class loads,
 * and shares a picture through a FileProvider content URI.
 */
package com.dalrofen.pic.picturerepair.util;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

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
        // The authority must match a provider declared as the package name plus .fileprovider, and
        // the path must lie under a directory that provider exposes; otherwise getUriForFile
        // throws IllegalArgumentException.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
