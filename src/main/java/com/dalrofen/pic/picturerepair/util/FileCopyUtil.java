/*
 * Decodes base64 text and writes the bytes to a file after creating its parent folders. An
 * IOException is only printed, which can leave the file partly written or absent.
 */
package com.dalrofen.pic.picturerepair.util;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCopyUtil {

    public static void base64ToFile(String base64, File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
