/*
 * An abstract activity base that registers each screen with AppManager and runs initDataFromIntent
 * and then initView in onPostCreate. It routes the back key to the subclass's onKeyDown() and
 * forwards permission results to PermissionUtils. It also offers helpers for a title bar, a
 * blocking loading dialog and a retry dialog.
 */
package com.jess.baselibrary.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jess.baselibrary.R;
import com.jess.baselibrary.utils.PermissionUtils;
import com.jess.baselibrary.view.CustomeTitleBar;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Must name a CustomeTitleBar in the content view before setTitle or setRightTitle is called,
     * since each call looks it up again.
     */
    protected int customeTitleBarResId;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and onStart, so the content view set in the subclass's onCreate is
        // already there for initView.
        initDataFromIntent();
        initView();
    }

    protected void initDataFromIntent() {
    }

    public abstract void initView();

    //返回键
    public abstract void onKeyDown();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here and never reaches super, so nothing closes by default; the
            // subclass decides, for example with backAnimActivity.
            onKeyDown();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both super and PermissionUtils see every result; matching the request code is left to
        // PermissionUtils.
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }

    public CustomeTitleBar getCustomeTitleBar() {
        return findViewById(customeTitleBarResId);
    }

    public void setTitle(String title) {
        getCustomeTitleBar().getCenterTextView().setText(title);
    }

    public void setRightTitle(String title) {
        getCustomeTitleBar().getRightButton().setText(title);
    }

    public void backAnimActivity() {
        finish();
        // Called right after finish so the in_from_left and out_to_right animations replace the
        // default exit transition.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    public void showLoadingDialog(String msg) {
        // Dismissing first keeps at most one loading dialog open and prevents losing the reference
        // to the old one.
        dismissDialog();
        // Not cancelable, so back and outside taps leave it open; only dismissDialog closes it.
        loadingDialog = new AlertDialog.Builder(this).setMessage(msg).setCancelable(false).show();
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showDialog2(String msg, String button) {
        // The positive button calls picReUpload, a no-op here that subclasses override to retry.
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton(button, (dialog, which) -> picReUpload()).show();
    }

    //重新上传
    public void picReUpload() {
    }
}
