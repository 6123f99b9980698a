/*
 * Shows the names of the entries in FileUtil.rootPath in a plain ListView, newest first by
 * last-modified time. The directory is read once in initView, so files saved later appear only
 * when the screen is opened again.
 */
package com.dalrofen.pic.picturerepair.controller;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jess.baselibrary.base.BaseActivity;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the saved pictures in FileUtil.rootPath, newest first.
 */
public class FileLibraryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_file_library);
    }

    @Override
    public void initView() {
        setTitle("文件库");
        getCustomeTitleBar().getLeftTextView().setOnClickListener(v -> finish());
        // listFiles returns every entry in the directory, subdirectories included, and all of them
        // are listed by name.
        File[] files = new File(FileUtil.rootPath).listFiles();
        // Comparing b with a sorts newest first: a file modified at time 2000 comes before one
        // modified at 1000. Long.compare avoids the overflow that subtracting the two times could
        // cause.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        ((ListView) findViewById(R.id.file_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onKeyDown() {
        finish();
    }
}
