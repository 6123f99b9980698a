/*
 * Shows the photo at the spec's height-to-width ratio, lets three buttons pick a clothes code, and
 * swaps in the server's clothes-changed picture. path keeps the original file and never changes
 * after initParams. picPath starts equal to path and is replaced by each successful result, and
 * PrintFragment reads picPath for its sheet. A clothes tap only stores the choice in clothesBean,
 * sets isClothes_click and posts an OrderBusBean with code 133; the upload itself runs when
 * getUpPic is called. getUpPic uploads the original path every time, so each result is made from
 * the original photo rather than from an earlier result.
 */
package com.dalrofen.pic.photoid.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.bean.dao.PhotoSizeModel;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.upload.OnUpLoadListener;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.dalrofen.pic.photoid.bean.OrderBusBean;
import com.dalrofen.pic.photoid.controller.EditPhotoActivity;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.model.bean.NewResponse;
import com.dalrofen.pic.picturerepair.util.EventBusUtil;
import com.dalrofen.pic.picturerepair.util.FileCopyUtil;
import com.dalrofen.pic.picturerepair.util.FileUtil;
import com.dalrofen.pic.picturerepair.util.JsonUtil;

import java.io.File;

/**
 * The photo at the spec's proportions and the clothes choices (codes 1..3).
 */
public class SolaPhotoFragment extends BaseFragment {
    /**
     * Holds the last tapped choice; it stays null until a clothes button is tapped.
     */
    public ClothesBean clothesBean;
    /**
     * Set to true by any clothes tap; nothing in this class sets it back to false.
     */
    public boolean isClothes_click;
    /** The picture shown now: the original photo or the last clothes result. */
    public String picPath;

    /**
     * Original photo path from the arguments; every clothes request uploads this file.
     */
    private String path;
    private PhotoSizeModel.ItemsBean itemsBean;
    private ImageView imagePhoto;

    public static SolaPhotoFragment newInstance(String path, PhotoSizeModel.ItemsBean itemsBean) {
        SolaPhotoFragment fragment = new SolaPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putParcelable("items_bean", itemsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sola_photo;
    }

    @Override
    protected void initParams() {
        path = getArguments().getString("path");
        itemsBean = getArguments().getParcelable("items_bean");
        picPath = path;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loading() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imagePhoto = view.findViewById(R.id.image_photo);
        // The height is derived from the layout width so the view keeps the spec's ratio. Example:
        // width 600 with a 300x400 spec gives 600*400/300 = 800. The integer multiply comes before
        // the divide so the fraction is not truncated early.
        imagePhoto.getLayoutParams().height = imagePhoto.getLayoutParams().width * itemsBean.getHeight_px() / itemsBean.getWidth_px();
        showPic();
        // Button i gets code i+1, so the three buttons carry codes 1, 2 and 3.
        int[] ids = {R.id.clothes_1, R.id.clothes_2, R.id.clothes_3};
        for (int i = 0; i < ids.length; i++) {
            // A final bean is made on each pass, so every listener keeps its own code instead of
            // reading the loop counter.
            final ClothesBean bean = new ClothesBean(i + 1);
            view.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clothesBean = bean;
                    isClothes_click = true;
                    EventBusUtil.sendEvent(new OrderBusBean(133));
                }
            });
        }
    }

    private void showPic() {
        // Loading with this fragment ties Glide's request to the fragment's lifecycle.
        Glide.with(this).load(picPath).into(imagePhoto);
    }

    /** Sends the original photo with the clothes code; the answer becomes the current picture. */
    public void getUpPic(int code, boolean showLoading) {
        // When showLoading is false no dialog is opened, but both callbacks still call
        // dismissDialog.
        if (showLoading) {
            ((BaseActivity) getLifecycleActivity()).showLoadingDialog("换装中...");
        }
        ApiService.getClothesChange(code, new File(path), new OnUpLoadListener() {
            @Override
            public void onSuccess(String result) {
                dismissDialog();
                NewResponse response = JsonUtil.parseJsonToBean(result, NewResponse.class);
                // Success needs both a parsed response and code 200. Anything else shows the
                // server's msg, or a default text when the response or its msg is empty.
                if (!Utils.isEmpty(response) && response.getCode() == 200) {
                    // Each result gets a new file name built from the current time in
                    // milliseconds, so earlier results on disk are not overwritten.
                    String filePath = FileUtil.basePath + System.currentTimeMillis() + ".png";
                    FileCopyUtil.base64ToFile(response.getData().getResultImage(), new File(filePath));
                    // picPath moves to the new file only after the file has been written, so a
                    // later setView in PrintFragment reads the finished result.
                    picPath = filePath;
                    showPic();
                } else {
                    ToastUtils.showToast(Utils.isEmpty(response) || Utils.isEmpty(response.getMsg()) ? "换装失败，请重试！" : response.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissDialog();
                // Transport failures show the listener's message, or a default text when that
                // message is empty.
                ToastUtils.showToast(Utils.isEmpty(msg) ? "网络链接异常，请重试！" : msg);
            }

            @Override
            public void onLoading(long total, long current) {
            }
        });
    }

    /**
     * Hands over to EditPhotoActivity.initPrintView; the cast throws ClassCastException if any
     * other activity hosts this fragment.
     */
    public void toView() {
        ((EditPhotoActivity) getLifecycleActivity()).initPrintView();
    }

    /**
     * Holds one clothes code; onViewCreated creates them with codes 1 to 3.
     */
    public static class ClothesBean {
        private int code;

        public ClothesBean(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
