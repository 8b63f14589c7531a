// Stand-in for the verify-identity (VI) SDK class (not in the tree); the screen base of a product.
package com.alipay.mobile.verifyidentity.base.product;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A product's screen: initData runs once the activity is created, onBack on the back key, and a
 * blocking "submitting" spinner can be shown while a request is out.
 */
public abstract class ProductActivity extends AppCompatActivity {
    private Dialog submittingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    protected abstract void initData();

    protected void onBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    public void showSubmittingDialog() {
        if (isFinishing()) {
            return;
        }
        if (submittingDialog == null) {
            submittingDialog = new Dialog(this);
            FrameLayout frame = new FrameLayout(this);
            frame.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            submittingDialog.setContentView(frame);
            submittingDialog.setCancelable(false);
        }
        submittingDialog.show();
    }

    public void hideSubmittingDialog() {
        if (submittingDialog != null && submittingDialog.isShowing()) {
            submittingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideSubmittingDialog();
        super.onDestroy();
    }
}
