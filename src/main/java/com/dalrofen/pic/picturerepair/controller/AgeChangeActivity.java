/*
 * Lets the user pick one photo, detect the face in it, send it off with a chosen target age, show
 * the returned aged image and save it to the gallery. A picked path flows from onActivityResult
 * through initPic and lubanMethod, which compresses it and shows the original in iv_bg_img1. Next
 * comes getFacePoint, which reads the gender and rebuilds the age list, then getNetPhoto uploads
 * the photo. photoSuccess files the returned image into one of eight cached paths keyed by age,
 * and loadPic shows it in iv_bg_img2. Tapping an age item reuses its cached path or uploads again.
 * Saving renders iv_bg_img2 to a bitmap that a SaveThread writes, and the result comes back
 * through myHandler; most actions are gated on Utils.isVip() together with
 * AppApplication.settingsBean.state.
 */
package com.dalrofen.pic.picturerepair.controller;

import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.base.PermissionBase;
import com.jess.baselibrary.bean.AgeShowBean;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.upload.OnUpLoadListener;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.entity.LocalMedia;
import com.jess.picture.lib.tools.PictureUtils;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.adapter.PeopleAgeAdapter;
import com.dalrofen.pic.picturerepair.dialog.SaveDialog;
import com.dalrofen.pic.picturerepair.dialog.SexChooseDialog;
import com.dalrofen.pic.picturerepair.dialog.ShowDialog;
import com.dalrofen.pic.picturerepair.handle.MyHandler;
import com.dalrofen.pic.picturerepair.model.bean.AnimationBean;
import com.dalrofen.pic.picturerepair.model.bean.FeatureResponse;
import com.dalrofen.pic.picturerepair.model.bean.NewResponse;
import com.dalrofen.pic.picturerepair.thread.SaveThread;
import com.dalrofen.pic.picturerepair.util.ActivityUtil;
import com.dalrofen.pic.picturerepair.util.AdapterUtil;
import com.dalrofen.pic.picturerepair.util.BitmapUtils;
import com.dalrofen.pic.picturerepair.util.BoradCastUtils;
import com.dalrofen.pic.picturerepair.util.FileCopyUtil;
import com.dalrofen.pic.picturerepair.util.FileUtil;
import com.dalrofen.pic.picturerepair.util.ImageUtils;
import com.dalrofen.pic.picturerepair.util.JsonUtil;
import com.dalrofen.pic.picturerepair.util.SelectPicUtil;
import com.dalrofen.pic.picturerepair.util.UtilsStatusBarColor;
import com.dalrofen.pic.picturerepair.view.CenterLayoutManager;
import com.dalrofen.pic.picturerepair.view.MattingPageLayout2;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 年龄变换
 */
public class AgeChangeActivity extends BaseActivity implements MattingPageLayout2.onClickItemInterface {

    /**
     * Filled from the picker result; only the first entry is kept in media, and the path itself
     * comes from PictureUtils.parsePath over the whole list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Replaced by a fresh thread on every save, so each save runs on its own thread.
     */
    private SaveThread saveThread;

    @BindView(R.id.iv_bg_img2)
    ImageView iv_bg_img2;
    @BindView(R.id.iv_bg_img1)
    ImageView iv_bg_img1;
    @BindView(R.id.layout_is_not_vip)
    ViewGroup layout_is_not_vip;
    @BindView(R.id.image_show)
    ImageView image_show;
    @BindView(R.id.image_cartoon_show)
    ImageView image_cartoon_show;
    @BindView(R.id.layout_save)
    ViewGroup layout_save;
    @BindView(R.id.layout_choose_photo)
    ViewGroup layout_choose_photo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.age_change_txt)
    TextView age_change_txt;
    @BindView(R.id.fl_matting_layout)
    FrameLayout flMattingLayout;
    @BindView(R.id.layout_matting_page)
    MattingPageLayout2 mattingPageLayout;
    @BindView(R.id.txt_cancle)
    TextView txt_cancle;

    /**
     * Starts as the picked path and is replaced in lubanMethod by the compressed file's path, so
     * later uploads and face checks send the smaller file.
     */
    private String imagePath;
    /**
     * Meaning depends on the last writer: loadPic stores the view size of iv_bg_img2, while
     * lubanMethod stores the decoded bitmap's own size.
     */
    private int width, height;
    private LocalMedia media;
    /**
     * Target age sent with each upload; photoSuccess maps 10, 20 … 80 to the eight cache fields,
     * and any other value is shown but not cached.
     */
    private int age = 10;
    private List<AgeShowBean> list;
    private PeopleAgeAdapter ageAdapter;
    /**
     * 0 or 1; set to 1 when detection reports "female" and 0 otherwise, unless isCheck keeps the
     * value chosen in SexChooseDialog.
     */
    private int sex_type;
    /**
     * Code of the selected age item: 0 shows the original photo, 1 to 8 pick a cache slot, and the
     * value also feeds AdapterUtil.getparseList.
     */
    private int code = 0;
    /**
     * When true, the sex picked in the dialog is kept and lubanMethod skips the face-detection
     * call entirely.
     */
    private boolean isCheck;
    private String client_id;
    /**
     * Set once a photo has been picked; it keeps the chooser hidden in onResume and makes toBack
     * ask before leaving.
     */
    private boolean isPhotoCheck;
    private boolean isFirstTime;
    /**
     * One local result path per age bucket from 10 to 80; an empty or null value means that age
     * has not been fetched for the current photo yet.
     */
    private String first_url, second_url, third_url, four_url, five_url, six_url, seven_url, eight_url;
    /**
     * Output file for CutRunnable, built once in initView from the ten-digit
     * month-day-hour-minute-second stamp plus the end extension, under FileUtil.rootPath.
     */
    private String outPath;
    private String end = "mp4";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        Utils.notScreenShot(this);//防止截屏
        customeTitleBarResId = R.id.title_custome;
        // The layout must be set before ButterKnife.bind, otherwise the @BindView fields would
        // find no views to bind.
        setContentView(R.layout.activity_age_change);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visibility is recomputed on every resume, so a change in VIP state made on another
        // screen shows up when the user returns.
        if (Utils.isVip() && AppApplication.settingsBean.state) {
            layout_is_not_vip.setVisibility(View.GONE);
            image_show.setVisibility(View.GONE);
            layout_choose_photo.setVisibility(View.VISIBLE);
        } else {
            layout_is_not_vip.setVisibility(View.VISIBLE);
            image_show.setVisibility(View.VISIBLE);
        }
        // This runs after the VIP branch so that, once a photo has been picked, it overrides the
        // chooser being made visible above.
        if (isPhotoCheck) {
            layout_choose_photo.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.photo_age_change));
        client_id = FufeiCommonDataUtil.getUserId(this);
        setRightTitle(getResources().getString(R.string.share_click));

        // Only CutRunnable uses this path; the stamp has second resolution, so two screens opened
        // within the same second would share a name.
        String videoFilePath = "裁剪_" + dateFormat.format(new Date(System.currentTimeMillis())) + "." + end;
        outPath = FileUtil.rootPath + videoFilePath;

        // The title bar's left text goes through toBack, so the on-screen back action and the key
        // back action share the same confirmation rule.
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toBack();
            }
        });
        txt_cancle.setText(getResources().getString(R.string.save_age_photo));
        ageAdapter = new PeopleAgeAdapter(this);
        // The code and age are stored before the photo check, so a later upload uses the last
        // chosen age even if the item was tapped before any photo existed.
        ageAdapter.setOnItemClick(new PeopleAgeAdapter.onItemClick() {
            @Override
            public void onClick(AgeShowBean bean, int position) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                }
                code = bean.getCode();
                age = bean.getAge();
                if (Utils.isEmpty(imagePath)) {
                    ToastUtils.showToast("请选择照片！");
                    return;
                }
                // Non-VIP users only see the upgrade layer. For VIP users, code 0 shows the
                // original without the compare button, and codes 1 to 8 load the cached file or
                // upload again with the current age. For example, tapping code 3 with age 30 while
                // third_url is empty uploads, and photoSuccess then fills third_url. Reuse
                // therefore relies on an item's code matching its age bucket, because photoSuccess
                // files results by age while this lookup reads them by code.
                if (Utils.isVip() && AppApplication.settingsBean.state) {
                    layout_is_not_vip.setVisibility(View.GONE);
                    age_change_txt.setVisibility(View.VISIBLE);
                    if (bean.getCode() == 0) {
                        loadPic(imagePath);
                        age_change_txt.setVisibility(View.GONE);
                    } else if (bean.getCode() == 1) {
                        if (!Utils.isEmpty(first_url)) {
                            loadPic(first_url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    } else if (bean.getCode() == 2) {
                        if (!Utils.isEmpty(second_url)) {
                            loadPic(second_url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    } else if (bean.getCode() == 3) {
                        if (!Utils.isEmpty(third_url)) {
                            loadPic(third_url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    } else if (bean.getCode() == 4) {
                        if (!Utils.isEmpty(four_url)) {
                            loadPic(four_url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    } else if (bean.getCode() == 5) {
                        if (!Utils.isEmpty(five_url)) {
                            loadPic(five_url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    } else if (bean.getCode() == 6) {
                        if (!Utils.isEmpty(six_url)) {
                            loadPic(six_url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    } else if (bean.getCode() == 7) {
                        if (!Utils.isEmpty(seven_url)) {
                            loadPic(seven_url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    } else if (bean.getCode() == 8) {
                        if (!Utils.isEmpty(eight_url)) {
                            loadPic(eight_url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    }
                } else {
                    layout_is_not_vip.setVisibility(View.VISIBLE);
                }
            }
        });
        CenterLayoutManager manager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        // Stable ids must be set before setAdapter, because RecyclerView refuses to change this
        // once the adapter has registered observers.
        ageAdapter.setHasStableIds(true);
        recyclerView.setAdapter(ageAdapter);
        // Fills the list for the defaults sex_type 0 and code 0 before any photo exists.
        initAdapter();
        mattingPageLayout.setOnClickItemInterface(this);
    }

    /**
     * Before a photo is picked, back simply finishes; afterwards a confirmation dialog guards the
     * edit and its confirm leaves through backAnimActivity.
     */
    private void toBack() {
        if (isPhotoCheck) {
            new ShowDialog(this, "提示", "确认放弃当前编辑吗?", "确认", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {

                @Override
                public void onClick() {
                    backAnimActivity();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onKeyDown() {
        toBack();
    }

    /**
     * Always restarts the pipeline from imagePath; isNet true makes it end in an upload, and every
     * caller shown here passes true.
     */
    private void initPic(boolean isNet) {
        File file = new File(imagePath);
        lubanMethod(file, isNet);
    }

    /**
     * Shows the result view and hides the original, then loads any path or URL string Glide
     * accepts and scales the bitmap to the view with BitmapUtils.upImageSize.
     */
    private void loadPic(String file) {
        iv_bg_img1.setVisibility(View.GONE);
        iv_bg_img2.setVisibility(View.VISIBLE);
        Glide.with(this)
                .asBitmap()
                .load(file)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            AnimationBean bean = BitmapUtils.upImageSize(resource, iv_bg_img2.getWidth(), iv_bg_img2.getHeight());
                            Bitmap bitmap = bean.getBitmap();
                            // These record the view's size rather than the bitmap's, unlike the
                            // same fields set in lubanMethod.
                            width = iv_bg_img2.getWidth();
                            height = iv_bg_img2.getHeight();
                            iv_bg_img2.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    /**
     * 为合成图片开启多线程
     *
     * @param bitmap 合成的图片
     */
    private void initThread(Bitmap bitmap) {
        // The thread gets myHandler so it can report the saved file's path back to the UI thread
        // as a message.
        saveThread = new SaveThread("mHandlerThread");
        saveThread.setUiHandler(myHandler, bitmap);
        saveThread.start();
    }

    /**
     * Message 292 carries the saved file's path in obj: it closes the loading dialog, broadcasts
     * the file so the gallery can find it, and offers share or open-file-library actions.
     */
    MyHandler myHandler = new MyHandler(AgeChangeActivity.this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 292:
                    dismissDialog();
                    String savePath = (String) msg.obj;
                    BoradCastUtils.sendBroadcast(AgeChangeActivity.this, new File(savePath));
                    SaveDialog saveDialog = new SaveDialog(AgeChangeActivity.this, "图片已保存到相册", "或点击文件库", "查看", true);
                    saveDialog.setOnItemClick(new SaveDialog.OnItemClick() {
                        @Override
                        public void onShare() {
                            FileUtil.sharePic(AgeChangeActivity.this, savePath);
                        }

                        @Override
                        public void onFile() {
                            // HomeActivity is passed to AppManager.notFinishActivity before
                            // FileLibraryActivity is opened.
                            AppManager.getAppManager().notFinishActivity(HomeActivity.class);
                            ActivityUtil.intentActivity(AgeChangeActivity.this, FileLibraryActivity.class);
                        }
                    });
                    saveDialog.show();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Sends the photo as Base64 and asks for age and gender for up to ten faces. If more than one
     * face is found, a dialog asks for a re-upload and nothing is sent. With exactly one face
     * reported as "male", sex_type becomes 0 and the list is rebuilt for it.
     */
    private void getFacePoint(String imagePath, boolean isNet) {
        mattingPageLayout.loading();
        String base = ImageUtils.imageToBase64(imagePath);
        Map<String, String> map = new HashMap<>();
        map.put("image", base);
        map.put("image_type", "BASE64");
        map.put("face_field", "age,gender");
        map.put("max_face_num", "10");
        ApiService.getFaceCheck(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int code) {
                mattingPageLayout.success();
                FeatureResponse response = JsonUtil.parseJsonToBean(result, FeatureResponse.class);
                // Every level of the response is checked for emptiness before get(0) below, so a
                // reply without a face list goes to the fail view instead of throwing.
                if (!Utils.isEmpty(response) && response.getCode() == 200 && !Utils.isEmpty(response.getData()) && !Utils.isEmpty(response.getData().getResult())
                        && !Utils.isEmpty(response.getData().getResult().getFace_list())) {
                    if (response.getData().getResult().getFace_num() > 1) {
                        showDialog2("请使用仅有一张清晰正脸的图片！", "重新上传");
                        return;
                    }
                    if (Utils.isVip() && AppApplication.settingsBean.state) {
                        layout_save.setVisibility(View.VISIBLE);
                    }

                    FeatureResponse.DataBean.ResultBean.FaceListBean bean = response.getData().getResult().getFace_list().get(0);

                    if (!isCheck) {
                        if ("female".equals(bean.getGender().getType())) {
                            sex_type = 1;
                        } else {
                            sex_type = 0;
                        }
                    }
                    initAdapter();
                    if (isNet) {
                        // Uploads the field imagePath, which at this point holds the compressed
                        // file lubanMethod produced.
                        getNetPhoto(AgeChangeActivity.this.imagePath);
                    }
                } else {
                    mattingPageLayout.fail();
                }
            }

            @Override
            public void onFailure(String error, int code) {
                mattingPageLayout.fail();
                ToastUtils.showToast(Utils.isEmpty(error) ? "网络链接异常，请重试！" : error);
            }

            @Override
            public void onLoading(long total, long current) {

            }
        }, map);
    }

    /**
     * Rebuilds the age list and the compare image, and reattaches the press-to-compare listener
     * each time it is called.
     */
    private void initAdapter() {
        Glide.with(this)
                .load(sex_type == 0 ? R.mipmap.icon_compare_older2 : R.mipmap.icon_compare_older2)
                .into(image_cartoon_show);
        // The age list depends on both sex_type and code, so this must run again whenever either
        // changes.
        list = AdapterUtil.getparseList(sex_type, code);
        ageAdapter.setList(list);
        viewShow();
        // Holding the compare text shows the original photo and releasing it shows the result;
        // returning true consumes the touch, so the view gets no click from it.
        age_change_txt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    iv_bg_img1.setVisibility(View.GONE);
                    iv_bg_img2.setVisibility(View.VISIBLE);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_bg_img2.setVisibility(View.GONE);
                    iv_bg_img1.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
    }

    private void viewShow() {
        if (Utils.isVip() && AppApplication.settingsBean.state) {
            layout_is_not_vip.setVisibility(View.GONE);
            image_show.setVisibility(View.GONE);
        } else {
            layout_is_not_vip.setVisibility(View.VISIBLE);
            image_show.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the upgrade layer and preview while loading, then uploads the file with the current
     * age. A 200 reply carries a Base64 image that is written to a PNG under FileUtil.basePath,
     * named by the current millisecond.
     */
    private void getNetPhoto(String path) {
        mattingPageLayout.loading();
        image_show.setVisibility(View.GONE);
        layout_is_not_vip.setVisibility(View.GONE);
        ApiService.getAgeChange(age, new File(path), new OnUpLoadListener() {
            @Override
            public void onSuccess(String result) {
                mattingPageLayout.success();
                age_change_txt.setVisibility(View.VISIBLE);
                NewResponse response = JsonUtil.parseJsonToBean(result, NewResponse.class);
                // Any other reply shows the fail view, then the server's message if there is one,
                // or a default message asking for a suitable photo.
                if (!Utils.isEmpty(response) && response.getCode() == 200) {
                    String fileName = String.valueOf(System.currentTimeMillis());
                    String filePath = FileUtil.basePath + fileName + ".png";
                    File file = new File(filePath);
                    FileCopyUtil.base64ToFile(response.getData().getResultImage(), file);
                    photoSuccess(filePath);
                } else {
                    mattingPageLayout.fail();
                    if (Utils.isEmpty(response) || Utils.isEmpty(response.getMsg())) {
                        ToastUtils.showToast("图片识别失败，请保持图片的正确性！");
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                mattingPageLayout.fail();
                ToastUtils.showToast(Utils.isEmpty(error) ? "网络链接异常，请重试！" : error);
            }

            @Override
            public void onLoading(long total, long current) {

            }
        });
    }

    /**
     * Returns without caching or showing anything if the decoded file is missing. Otherwise the
     * age picks the slot, so age 30 fills third_url.
     */
    private void photoSuccess(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (age == 10) {
            first_url = path;
        } else if (age == 20) {
            second_url = path;
        } else if (age == 30) {
            third_url = path;
        } else if (age == 40) {
            four_url = path;
        } else if (age == 50) {
            five_url = path;
        } else if (age == 60) {
            six_url = path;
        } else if (age == 70) {
            seven_url = path;
        } else if (age == 80) {
            eight_url = path;
        }
        // Glide refuses to start a load for a destroyed activity, so a reply that arrives after
        // the screen closes stops here.
        if (isDestroyed()) {
            return;
        }
        loadPic(path);
    }

    /**
     * Called from onDestroy; it empties the first three cached paths and the shown age list.
     */
    private void clear() {
        first_url = "";
        second_url = "";
        third_url = "";
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 先压缩 再加载
     */
    private void lubanMethod(File imageFile, boolean isNet) {
        // Luban skips compression for files under 2048 KB, and the filter drops empty paths. On
        // success, imagePath is replaced by the compressed file's path.
        Luban.with(this)
                .load(imageFile)                   //传入要压缩的图片
                .ignoreBy(2048)                                  //忽略不压缩图片的大小
                .setFocusAlpha(true)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (!Utils.isEmpty(file)) {
                            imagePath = file.getPath();
                        }
                        // Memory and disk caching are off so that a reused path always decodes the
                        // current file rather than an older cached bitmap.
                        RequestOptions options = new RequestOptions()
                                .centerInside()
                                .skipMemoryCache(true)//禁用掉Glide的内存缓存功能
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(AgeChangeActivity.this)
                                .asBitmap()
                                .apply(options)
                                .load(imagePath)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        if (resource != null) {
                                            AnimationBean bean = BitmapUtils.upImageSize(resource, iv_bg_img1.getWidth(), iv_bg_img1.getHeight());
                                            Bitmap bitmap = bean.getBitmap();
                                            width = resource.getWidth();
                                            height = resource.getHeight();
                                            iv_bg_img1.setImageBitmap(bitmap);
                                            // With a sex chosen by hand, detection is skipped and
                                            // the list is rebuilt directly; otherwise getFacePoint
                                            // decides the sex and then uploads.
                                            if (isCheck) {
                                                initAdapter();
                                                if (isNet) {
                                                    getNetPhoto(imagePath);
                                                }
                                            } else {
                                                getFacePoint(file.getPath(), isNet);
                                            }
                                            if (Utils.isVip() && AppApplication.settingsBean.state) {
                                                layout_save.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                });
                    }

                    // A compression failure shows the fail view, whose retry compresses again.
                    @Override
                    public void onError(Throwable e) {
                        mattingPageLayout.fail();
                    }
                }).launch();
    }

    @Override
    protected void onDestroy() {
        // Clears cached results and drops queued messages on both the app-wide handler and
        // myHandler, so none of them runs against this finished screen.
        super.onDestroy();
        clear();
        if (AppApplication.mHandler != null) {
            AppApplication.mHandler.removeCallbacksAndMessages(null);
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is treated as a picker result, whatever the request code; an empty
        // selection leaves media unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            selectList = com.jess.picture.lib.PictureSelector.obtainMultipleResult(data);
            if (!Utils.isEmpty(selectList)) {
                media = selectList.get(0);
            }
            // Marks the screen as having a photo and resets the item code to 1 before the path is
            // checked, so these hold even if parsing yields no path.
            isPhotoCheck = true;
            code = 1;
            // Results cached for the previous photo do not belong to the new one.
            first_url = second_url = third_url = four_url = five_url = six_url = seven_url = eight_url = "";
            imagePath = PictureUtils.parsePath(selectList);
            // With no usable path, nothing is loaded and the chooser stays as it was.
            if (!Utils.isEmpty(imagePath)) {
                layout_choose_photo.setVisibility(View.GONE);
                initPic(true);
            }
        }
    }

    /**
     * Retry from the fail view: it compresses the current imagePath again and repeats detection
     * and upload.
     */
    @Override
    public void onReLoad() {
        initPic(true);
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void picReUpload() {
        super.picReUpload();
        // Reopens the picker with the same request code the chooser uses, so the new photo arrives
        // in onActivityResult.
        SelectPicUtil.getInstance().selectPic(this, 134);
    }

    /**
     * The photo chooser first asks for permissions, then opens SexChooseDialog, whose result sets
     * sex_type and isCheck before the picker opens.
     */
    @OnClick({R.id.layout_save, R.id.layout_choose_photo, R.id.to_open_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_choose_photo:
                PermissionBase.getInstance().initPermission(this, new PermissionBase.CallBack() {
                    @Override
                    public void onLoad() {
                        SexChooseDialog dialog = new SexChooseDialog(AgeChangeActivity.this);
                        dialog.setOnCallBack(new SexChooseDialog.onCallBack() {
                            @Override
                            public void onDismmiss(int code, boolean isCheck) {
                                AgeChangeActivity.this.isCheck = isCheck;
                                sex_type = code;
                                SelectPicUtil.getInstance().selectPic(AgeChangeActivity.this, 134);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                }, true);
                break;
            case R.id.layout_save:
                // Saving requires login. After that it proceeds when the package name matches the
                // listed one, the user is VIP, or settingsBean.state is false; otherwise it opens
                // payment. The bitmap is rendered from iv_bg_img2 at its current view size.
                PostEeventUtils.post(this, "", "10090");
                if (Utils.isLogin()) {
                    if (TextUtils.equals(ContextUtils.getContext().getPackageName(), "com.jk.kqkt.ocbb") || Utils.isVip() || !AppApplication.settingsBean.state) {
                        showLoadingDialog("保存中...");
                        Bitmap bitmap = BitmapUtils.createViewBitmap(iv_bg_img2, iv_bg_img2.getWidth(), iv_bg_img2.getHeight());
                        initThread(bitmap);
                    } else {
                        ActivityUtil.toPay(this);
                    }
                } else {
                    ActivityUtil.toDialog(this);
                }
                break;
            // Non-VIP users go to payment; VIP users with a photo rerun the whole compress, detect
            // and upload pipeline.
            case R.id.to_open_vip:
                if (!Utils.isVip()) {
                    ActivityUtil.toPay(this);
                } else if (Utils.isEmpty(imagePath)) {
                    ToastUtils.showToast("请选择照片！");
                } else {
                    initPic(true);
                }
                break;
        }
    }

    /**
     * Runs FFmpeg on the image%d.jpg frames inside the directory named by imagePath at one frame
     * per second, writes 640x480 output to outPath, then reports on the UI thread.
     */
    class CutRunnable implements Runnable {

        @Override
        public void run() {
            // FFmpeg.execute blocks until the command ends, which is why this runs as a Runnable
            // rather than on the UI thread.
            int rc = FFmpeg.execute("-r 1 -f image2 -i " + imagePath + "/image%d.jpg -s 640x480 " + outPath);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a successful run triggers the media-scan broadcast for outPath; any
                    // other return code is just logged.
                    if (rc == RETURN_CODE_SUCCESS) {
                        try {
                            // 最后通知图库更新
                            AppApplication.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(outPath))));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.d("@@@@@", "Failed");
                    }
                }
            });
        }
    }
}
