/*
 * Reload-in-progress page with a single OK button. The shared ReloadConstants.isAutoReload flag
 * decides what OK does: in auto mode it closes the auto-reload add-card screens and this page;
 * otherwise it restarts home in a fresh, cleared task. Back is ignored, and destroying the page
 * resets the flag.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.common.ActivityStackManager;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.ui.autoreload.NewAutoReloadAddBankCardActivity;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.oldreloadgrayui.AutoReloadAddBankCardActivity;

public class ReloadProcessingActivity extends BaseActivity {

    private CommentBottomButten okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.reloadprocessingactivity;
    }

    @Override
    protected void init() {
        okButton = (CommentBottomButten) findViewById(R.id.btn_ok);

        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ok:
                // Auto mode returns to the flow that launched the auto-reload setup. The other
                // branch clears the whole task with NEW_TASK plus CLEAR_TASK, which also removes
                // this page.
                if (ReloadConstants.isAutoReload) {
                    ActivityStackManager.getInstance().finishActivity(NewAutoReloadAddBankCardActivity.class);
                    ActivityStackManager.getInstance().finishActivity(AutoReloadAddBankCardActivity.class);
                    finish();
                } else {
                    Intent intent = new Intent(this, HomeListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Empty body: back is swallowed, so OK is the only way out.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset here because this page ends the reload flow, so later reload screens start in
        // non-auto mode.
        ReloadConstants.isAutoReload = false;
    }

    @NonNull
    @Override
    protected BaseActivityPresenter createBasePresenter() {
        return null;
    }

    /**
     * NEW_TASK is required when context is not an Activity.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, ReloadProcessingActivity.class);
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(it);
    }

}
