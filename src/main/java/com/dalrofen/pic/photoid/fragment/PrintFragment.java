/*
 * Builds a print sheet from the picture that SolaPhotoFragment currently holds. It crops the
 * centre of that picture to the spec's aspect ratio, then draws ROWS x COLUMNS copies at the
 * spec's pixel size on white, with GAP pixels around each copy. The spec arrives through
 * newInstance's arguments and is read back in initParams. imageSheet is looked up in
 * onViewCreated, so setView works only once the view exists. setView reaches the other fragment
 * through EditPhotoActivity, so this fragment must be hosted there.
 */
package com.dalrofen.pic.photoid.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.bean.dao.PhotoSizeModel;
import com.dalrofen.pic.photoid.controller.EditPhotoActivity;
import com.dalrofen.pic.picturerepair.R;

/**
 * The print sheet: copies of the current picture in 2 rows x 4 on white.
 */
public class PrintFragment extends BaseFragment {
    /**
     * GAP is measured in sheet pixels and lies both between copies and along every edge of the
     * sheet.
     */
    private static final int ROWS = 2, COLUMNS = 4, GAP = 20;
    private PhotoSizeModel.ItemsBean itemsBean;
    private ImageView imageSheet;

    public static PrintFragment newInstance(PhotoSizeModel.ItemsBean itemsBean) {
        PrintFragment fragment = new PrintFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("items_bean", itemsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_print;
    }

    @Override
    protected void initParams() {
        itemsBean = getArguments().getParcelable("items_bean");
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
        imageSheet = view.findViewById(R.id.image_sheet);
    }

    public void setView() {
        // The file is decoded at full size; a missing or unreadable file gives null, and the
        // current sheet then stays as it is.
        Bitmap pic = BitmapFactory.decodeFile(((EditPhotoActivity) getLifecycleActivity()).solaPhotoFragment.picPath);
        if (pic == null) {
            return;
        }
        int w = itemsBean.getWidth_px(), h = itemsBean.getHeight_px();
        // the picture's centre part with the spec's proportions
        float scale = Math.min(pic.getWidth() / (float) w, pic.getHeight() / (float) h);
        // Example: a 1200x1200 picture with a 300x400 spec gives scale min(4.0, 3.0) = 3.0, so the
        // crop is 900x1200 and runs from x 150 to 1050 over the full height.
        int cw = (int) (w * scale), ch = (int) (h * scale);
        Rect from = new Rect((pic.getWidth() - cw) / 2, (pic.getHeight() - ch) / 2, (pic.getWidth() + cw) / 2, (pic.getHeight() + ch) / 2);
        // For a 300x400 spec the sheet is 4*320+20 = 1300 wide and 2*420+20 = 860 high, at 4 bytes
        // per pixel.
        Bitmap sheet = Bitmap.createBitmap(COLUMNS * (w + GAP) + GAP, ROWS * (h + GAP) + GAP, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sheet);
        canvas.drawColor(Color.WHITE);
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                // Column c starts at GAP + c*(w+GAP), so for w = 300 the columns start at 20, 340,
                // 660 and 980.
                int left = GAP + column * (w + GAP), top = GAP + row * (h + GAP);
                // The same crop rectangle is scaled into every w x h cell, so each copy is
                // identical.
                canvas.drawBitmap(pic, from, new Rect(left, top, left + w, top + h), null);
            }
        }
        imageSheet.setImageBitmap(sheet);
    }
}
