/*
 * Lets the user pick images for an order, either from the device's MediaStore images grouped by
 * folder or by taking a new photo. initView clears the shared static paths list and wires the
 * adapter callback that refreshes the confirm button's count. Once permissions are granted it
 * starts ScanRunnable on ThreadManager, and the scan hands its folder map and lists to the UI
 * thread. Tapping the title opens a folder dialog that calls sortView to switch the shown folder.
 * Confirming, or a camera result tagged with this class's TAG, posts SELECT_ORDER_PIC over
 * EventBus and finishes; paths stays filled afterwards, since only initView clears it.
 */
package com.dalrofen.pic.restoration.controller;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.stetho.common.LogUtil;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.base.ThreadManager;
import com.jess.baselibrary.bean.EventBusCode;
import com.jess.baselibrary.bean.EventMessage;
import com.jess.baselibrary.utils.PermissionUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.picture.lib.R;
import com.dalrofen.pic.picturerepair.util.EventBusUtil;
import com.dalrofen.pic.restoration.adapter.ScanDirdapter;
import com.dalrofen.pic.restoration.adapter.orderSelectAdapter;
import com.dalrofen.pic.restoration.bean.ImageBean;
import com.dalrofen.pic.restoration.bean.TakePictureSuccess;
import com.dalrofen.pic.restoration.dialog.SelectDirDialog;
import com.dalrofen.pic.restoration.view.orderSelectView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectOrderActivity extends BaseActivity {
    @BindView(com.dalrofen.pic.picturerepair.R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(org.opencv.R.id.title)
    TextView title;
    @BindView(R.id.ok_btn)
    TextView okbtn;

    @BindView(com.jess.baselibrary.R.id.scan_view)
    orderSelectView scanView;
    //记录选择的图片路径
    public static List<String> paths=new ArrayList<>();
    private int activityType = 0;
    /**
     * Sent to Camera2Activity as startClassName; onEvent compares the returned name against it to
     * accept only photos started from this screen.
     */
    private String TAG="SelectOrderActivity";

    /**
     * Maps each folder label to its images, plus the "所有照片" key holding every image; the scan
     * replaces it as a whole on the UI thread and sortView reads it.
     */
    private Map<String,List<ImageBean>> map=new HashMap<>();
    /**
     * Images currently shown in scanView; sortView and the scan replace it with a list taken from
     * map.
     */
    private List<ImageBean>  indexList=new ArrayList<>();
    /**
     * Label of the folder currently shown; it starts empty and is passed to SelectDirDialog as the
     * current choice.
     */
    private String index_name="";
    /**
     * One entry per non-empty folder, built by the scan and handed to SelectDirDialog.
     */
    private List<ImageBean> titleList=new ArrayList<>();

    /**
     * Requested with code 100 both before scanning and before opening the camera.
     */
    public static String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dalrofen.pic.picturerepair.R.layout.activity_select_pic_add);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives camera results only
        // while this activity exists.
        EventBusUtil.register(this);
    }

    @Override
    public void initView() {
        // paths is static and outlives the activity, so earlier selections are dropped each time
        // the view is set up.
        paths.clear();
        scanView.adapter.setListener(new orderSelectAdapter.Listener() {
            @Override
            public void onClick(ImageBean bean) {
                // Reads paths.size() after the adapter's click, so the label shows the count the
                // list holds at that moment; two picked images give "确定(2)".
                okbtn.setText("确定("+paths.size()+")");
            }
        });
        PermissionUtils.checkAndRequestMorePermissions(this, PERMISSIONS,
                100, new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                       // The MediaStore query and file checks run off the main thread; results
                       // come back through runOnUiThread inside ScanRunnable.
                       ThreadManager.getInstance().execute(new ScanRunnable());
                    }
                });

    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage<?> event) {
        // Only TAKE_IMG_SUCCESS events whose startClassName equals TAG are handled; camera results
        // started elsewhere are ignored.
        if (event.getCode() ==  EventBusCode.TAKE_IMG_SUCCESS) {
            TakePictureSuccess data = (TakePictureSuccess) event.getData();
            if (data.getStartClassName().equals(TAG)) {
                // The new photo is appended to any images already picked, and SELECT_ORDER_PIC is
                // sent just as the confirm button sends it.
                paths.add(data.filePath);
                EventBusUtil.sendEvent(new EventMessage<>(EventBusCode.SELECT_ORDER_PIC, null));
                finish();
            }
        }
    }

    /**
     * Switches the grid to one folder of map, newest first. For example, choosing "相机" in the
     * dialog shows the images whose parent directory was named camera in any letter case.
     */
    private void sortView(String index_name){
        this.index_name=index_name;
        indexList=map.get(index_name);
        title.setText(""+this.index_name);
        //按时间从大到小排序
        Collections.sort(indexList, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean o1, ImageBean o2) {
                // Descending by time: when o1 has the later lastModified value, -1 is returned, so
                // o1 sorts ahead.
                if (o1.time < o2.time) {
                    return 1;
                } else if (o1.time == o2.time) {
                    return 0;
                } else {
                    return -1;
                }

            }
        });
        scanView.setRecycleList(indexList);
    }

    @OnClick({com.jess.baselibrary.R.id.back_btn, org.opencv.R.id.title,R.id.ok_btn,com.dalrofen.pic.picturerepair.R.id.select_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.jess.baselibrary.R.id.back_btn:
                finish();
                break;

            case com.dalrofen.pic.picturerepair.R.id.select_btn:
                // Opens Camera2Activity in general mode, tagged with TAG so that the
                // TAKE_IMG_SUCCESS reply is routed back to onEvent here.
                PermissionUtils.checkAndRequestMorePermissions(this, PERMISSIONS, 100,
                        new PermissionUtils.PermissionRequestSuccessCallBack() {
                            @Override
                            public void onHasPermission() {
                                Intent intent = new Intent(SelectOrderActivity.this, Camera2Activity.class);
                                intent.putExtra(Camera2Activity.KEY_CONTENT_TYPE, Camera2Activity.CONTENT_TYPE_GENERAL);
                                intent.putExtra("startClassName", TAG);
                                startActivity(intent);
                                overridePendingTransition(com.dalrofen.pic.picturerepair.R.anim.in_from_right, com.dalrofen.pic.picturerepair.R.anim.out_to_left);
                            }
                        });



                break;
            case R.id.ok_btn:
                // Confirming with nothing selected only shows a toast and keeps the activity open.
                if(paths.size()==0){
                    ToastUtils.showToast("请选择图片");
                    return;
                }
                EventBusUtil.sendEvent(new EventMessage<>(EventBusCode.SELECT_ORDER_PIC, null));
                finish();
                break;
            case org.opencv.R.id.title:
                // The dialog gets the current folder label and titleList; until the scan has
                // finished, titleList is still empty.
                SelectDirDialog dirDialog=new SelectDirDialog(this,this.index_name,titleList);
                title.setCompoundDrawablesWithIntrinsicBounds(0,0,com.dalrofen.pic.picturerepair.R.mipmap.sanjiao_top,0);

                dirDialog.setListener(new ScanDirdapter.Listener() {
                    @Override
                    public void onClick(String index) {
                        // The chosen label is a key of map, so sortView can look its images up
                        // directly.
                        dirDialog.dismiss();
                        LogUtil.d("----"+index);
                        sortView(index);
                    }
                });
                break;
        }

    }
    /**
     * Builds the folder map and the list of all images from MediaStore; it runs on a ThreadManager
     * thread and publishes its result with runOnUiThread.
     */
    class ScanRunnable implements Runnable {

        @Override
        public void run() {
            // The scan builds its own map and titleList; the UI thread takes them over only when
            // the scan is done, so the folder dialog never reads lists still being filled.
            Map<String,List<ImageBean>> map=new HashMap<>();
            List<ImageBean> titleList=new ArrayList<>();
            indexList.clear();
            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            List<ImageBean> list=new ArrayList<>();
            ContentResolver cr = getContentResolver();
            // Queries every column of all external images, but only the DATA column is read, as a
            // file path.
            Cursor cursor = cr.query(mImageUri, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    File file = new File(path);
                    // Rows whose file no longer exists on disk are skipped, so they appear neither
                    // in a folder nor in the all-photos list.
                    if (file.exists()) {
                        long size = file.length();
                        // Groups images by parent directory name. For example,
                        // /sdcard/DCIM/Camera/a.jpg gives "Camera", which lower-cases to "camera"
                        // and becomes "相机"; the screenshot, pictures and qq checks match prefixes,
                        // and unmatched names are used unchanged.
                        String name = file.getParentFile().getName();
                        if (name.toLowerCase().equals("camera")) {
                            name = "相机";
                        }
                        if (name.toLowerCase().equals("weixin")) {
                            name = "微信";
                        }
                        if (name.toLowerCase().equals("download")) {
                            name = "下载";
                        }
                        if (name.toLowerCase().startsWith("screenshot")) {
                            name = "截屏";
                        }
                        if (name.toLowerCase().startsWith("pictures")) {
                            name = "图片";
                        }
                        if (name.toLowerCase().startsWith("qq")) {
                            name = "QQ";
                        }
                        // The bucket is created on first use, so every later image from the same
                        // folder lands in the same list.
                        List<ImageBean> imageBeans = map.get(name);
                        if(imageBeans ==null){
                            imageBeans =new ArrayList<>();
                            map.put(name, imageBeans);
                        }
                        long time = file.lastModified();
                        // Each bean goes both into its folder bucket and into list, so every image
                        // appears under two keys of map.
                        ImageBean imageBean = new ImageBean(size, path,time,  1, 0);
                        imageBeans.add(imageBean);
                        list.add(imageBean);
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            // list holds every kept image under the "所有照片" key, so it also receives a folder entry
            // below.
            map.put("所有照片",list);
            //处理titleList
            for (Map.Entry<String, List<ImageBean>> entry : map.entrySet()) {
                String key = entry.getKey();
                List<ImageBean> value = entry.getValue();
                // Empty buckets get no entry; only the all-photos list can be empty, which happens
                // when no image file was found.
                if(value!=null && value.size()>0) {
                    //按时间从大到小排序
                    Collections.sort(value, new Comparator<ImageBean>() {
                        @Override
                        public int compare(ImageBean o1, ImageBean o2) {
                            if (o1.time < o2.time) {
                                return 1;
                            } else if (o1.time == o2.time) {
                                return 0;
                            } else {
                                return -1;
                            }

                        }
                    });
                    // After sorting, value.get(0) is the newest image, so its path serves as the
                    // folder's cover.
                    titleList.add(new ImageBean(value.size(), value.get(0).filePath, key));
                }
            }

            indexList=list;
            index_name="所有照片";
            //按大小从大到小排序
            Collections.sort(titleList, new Comparator<ImageBean>() {
                @Override
                public int compare(ImageBean o1, ImageBean o2) {
                    if(o1.size<o2.size){
                        return 1;
                    }else if(o1.size==o2.size){
                        return 0;
                    }
                    else {
                        return -1;
                    }
                }
            });
            //按时间从大到小排序
            Collections.sort(indexList, new Comparator<ImageBean>() {
                @Override
                public int compare(ImageBean o1, ImageBean o2) {
                    if(o1.time<o2.time){
                        return 1;
                    }else if(o1.time==o2.time){
                        return 0;
                    }
                    else {
                        return -1;
                    }
                }
            });

            // Views and the activity's map and titleList fields are touched only on the main
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The locally built collections replace the fields whole, discarding any
                    // earlier scan's results.
                    SelectOrderActivity.this.map=map;
                    SelectOrderActivity.this.titleList=titleList;
                    title.setText(""+index_name);
                    scanView.setRecycleList(indexList);
                }
            });
        }
    }
}
