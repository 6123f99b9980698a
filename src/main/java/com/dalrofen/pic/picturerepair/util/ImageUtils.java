/*
 * Reads a whole file into a buffer sized from its length and encodes it with NO_WRAP, so the
 * output has no line breaks. A missing file has length 0 and the open throws, which gives the
 * empty string.
 */
package com.dalrofen.pic.picturerepair.util;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {

    // the file's bytes as base64, "" when it cannot be read
    public static String imageToBase64(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }
}
