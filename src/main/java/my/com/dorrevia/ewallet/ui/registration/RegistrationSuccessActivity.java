/*
 * Shows the screen that follows a successful registration and sends the user on from it. The next
 * button and the back key open the card-add guide. The reload button records clicks and opens the
 * new reload wallet screen with a reload extra. Every exit starts the next screen and then
 * finishes this activity, so this screen does not stay on the back stack. While the screen is
 * visible, exposures and two page views are reported to EventTracking: they start in onResume and
 * the same two page codes end in onPause.
 */
package my.com.dorrevia.ewallet.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageButton;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.card.CardAddGuideActivity;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.utils.Constantsutils;

public class RegistrationSuccessActivity extends BaseActivity {

    private ImageButton imageButton;

    /**
     * Holds the screen that openNewReload launches. Only the reload click sets it, right before it
     * calls openNewReload.
     */
    private Class<?> reloadTargetClass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration_success;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initListeners() {
        // Both buttons report to this activity's onClick, which tells them apart by view id.
        this.findViewById(R.id.btn_registration_next).setOnClickListener(this);
        this.findViewById(R.id.btn_registration_reload).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exposures and page starts are sent on every resume, so coming back to the screen counts
        // again. onPause closes the same two page codes.
        EventTracking.trackExposure(this, "a895.b7997.c19197", "exposure", null);
        EventTracking.trackExposure(this, "a896.b7984.c19182.d34796", "exposure", null);
        EventTracking.trackExposure(this, "a895.b7997.c19197.d34815", "exposure", null);
        EventTracking.trackExposure(this, "a896.b7984.c19182", "exposure", null);
        EventTracking.startPage(this, "a895.b7997");
        EventTracking.startPage(this, "a896.b7984");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracking.endPage(this, "a895.b7997", "pageEnd", null);
        EventTracking.endPage(this, "a896.b7984", "pageEnd", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTracking.destroyPage(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_registration_next:
                CardAddGuideActivity.start(this);
                finish();
                break;
            case R.id.btn_registration_reload:
                // Clicks are tracked before navigating, because openNewReload finishes this
                // activity.
                EventTracking.trackClick(this, "a895.b7997.c19197.d34815", "clicked", null);
                EventTracking.trackClick(this, "a896.b7984.c19182.d34796", "clicked", null);
                reloadTargetClass = NewReloadWalletActivity.class;
                EventTracking.startTracking("RELOAD_REGISTRATION_SUCCESS");
                openNewReload();
                break;
            default:
                break;
        }

    }

    public void openNewReload() {
        Intent intent = new Intent(this, reloadTargetClass);
        // The reload screen gets the extra "toNewReload" set to the shared constant.
        intent.putExtra("toNewReload", Constantsutils.TO_NEW_RELOAD_VALUE);
        startActivity(intent);
        finish();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, RegistrationSuccessActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task before this activity starts. Back
        // therefore cannot return to the registration steps.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        // Back does not simply leave. It moves on to the card-add guide, just as the next button
        // does.
        CardAddGuideActivity.start(this);
        finish();
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
