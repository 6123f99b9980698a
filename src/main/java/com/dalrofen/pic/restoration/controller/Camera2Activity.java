/*
 * A screen with no layout that runs one system-camera capture. On first creation it inserts an
 * empty MediaStore image row and asks the camera to write into that Uri. The Uri is kept across
 * recreation. On return it either reads the file path back and posts it with TAKE_IMG_SUCCESS, or
 * deletes the empty row. It finishes itself in both cases, passing the launching intent's
 * startClassName extra into the event.
 */
package com.dalrofen.pic.restoration.controller;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.jess.baselibrary.bean.EventBusCode;
import com.jess.baselibrary.bean.EventMessage;
import com.dalrofen.pic.picturerepair.util.EventBusUtil;
import com.dalrofen.pic.restoration.bean.TakePictureSuccess;

/**
 * Takes a picture with the system camera and posts TAKE_IMG_SUCCESS with its path.
 */
public class Camera2Activity extends AppCompatActivity {
    public static final String KEY_CONTENT_TYPE = "content_type";
    public static final String CONTENT_TYPE_GENERAL = "general";
    /**
     * Set in onCreate or restored from saved state; onActivityResult needs it to find or delete
     * the row.
     */
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // back from the camera after a recreation: the capture is already running
            uri = savedInstanceState.getParcelable("uri");
            return;
        }
        // a MediaStore entry the camera writes into (a file Uri may not leave the app)
        uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Any result reaches onActivityResult, which does not check the request code.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreation while the camera is in front still knows which MediaStore row
        // belongs to this capture.
        outState.putParcelable("uri", uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The DATA column holds the file system path of the row the camera wrote; only the
            // first row is read.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            cursor.moveToFirst();
            String path = cursor.getString(0);
            cursor.close();
            EventBusUtil.sendEvent(new EventMessage<>(EventBusCode.TAKE_IMG_SUCCESS, new TakePictureSuccess(getIntent().getStringExtra("startClassName"), path)));
        } else {
            // On cancel or failure the empty row inserted in onCreate is removed, so no blank
            // entry remains in the media store.
            getContentResolver().delete(uri, null, null);
        }
        finish();
    }
}
