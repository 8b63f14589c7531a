/*
 * Shows a fixed blocking page whose title and message come from its layout. It tints the status
 * bar light grey and draws behind it with dark status icons. A close button finishes the activity.
 * Both static launchers start the same activity with a plain intent that carries no extras.
 */
package my.com.dorrevia.ewallet.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.StatusBarCompat;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;

public class SGUserErrorPageActivity extends BaseActivity {

    protected FontTextView ftvFailTitle;

    protected FontTextView ftvFailMessage;

    protected FontTextView ftvCloseBtn;

    /**
     * Opens this page for a user whose SG scan is blocked; the page shows its layout text either way.
     */
    public static void startSgUserBlockPageActivity(Activity activity, boolean blockSG) {
        activity.startActivity(new Intent(activity, SGUserErrorPageActivity.class));
    }

    /**
     * Opens this page for a DuitNow cross-border SG user who is blocked.
     */
    public static void startDuitnowCbSgUserBlockPageActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SGUserErrorPageActivity.class));
    }

    /**
     * The click parameter is ignored, so any tap on the close text ends the page.
     */
    private void initCloseButton() {
        ftvCloseBtn.setOnClickListener(tmp -> finish());
    }

    @Override
    protected int getLayout() {
        // Window styling is done here before the layout id is returned. StatusBarCompat gets the
        // grey colour first. On API 23 and above, the decor flags then let content extend under
        // the status bar and switch its icons to dark. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API
        // 23, which is why the version check is there.
        int color = ContextCompat.getColor(this, R.color.color_FFF0F0F0);
        StatusBarCompat.compat(this, color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.sg_user_error_activity;
    }

    @Override
    protected void initViews() {
        // The text views are kept in protected fields so subclasses can fill them. Here only the
        // close button is given behaviour.
        ftvFailTitle = findViewById(R.id.ftv_fail_title);
        ftvFailMessage = findViewById(R.id.ftv_fail_message);
        ftvCloseBtn = findViewById(R.id.ftv_fail_close);
        initCloseButton();
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
