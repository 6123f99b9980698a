package com.dalrofen.pic.restoration.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.jess.baselibrary.bean.EventBusCode;
import com.jess.baselibrary.bean.EventMessage;
import com.dalrofen.pic.picturerepair.util.EventBusUtil;
import com.dalrofen.pic.restoration.bean.TakePictureSuccess;

import java.io.File;

/**
 * Takes a picture with the system camera and posts TAKE_IMG_SUCCESS with its path.
 */
public class Camera2Activity extends AppCompatActivity {
    public static final String KEY_CONTENT_TYPE = "content_type";
    public static final String CONTENT_TYPE_GENERAL = "general";
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // back from the camera after a recreation: the capture is already running
            path = savedInstanceState.getString("path");
            return;
        }
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        path = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            EventBusUtil.sendEvent(new EventMessage<>(EventBusCode.TAKE_IMG_SUCCESS, new TakePictureSuccess(getIntent().getStringExtra("startClassName"), path)));
        }
        finish();
    }
}
