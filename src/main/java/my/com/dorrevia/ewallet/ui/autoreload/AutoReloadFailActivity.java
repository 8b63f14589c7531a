/*
 * Displays an auto reload failure message that start() passes in through the ERROR_EXTRA intent
 * extra, with a close link that finishes the activity. On API 23 and later the window draws under
 * the status bar with dark status bar icons.
 */
package my.com.dorrevia.ewallet.ui.autoreload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;

import my.com.dorrevia.ewallet.R;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;

public class AutoReloadFailActivity extends BaseActivity {
    /**
     * Key shared by start(), which writes the error text, and initViews, which reads it.
     */
    public static String ERROR_EXTRA = "ERRSTRING";
    private String errorText;
    private FontTextView closeView;
    private FontTextView errorTextView;
    @Override
    @NonNull
    protected BaseActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.autoreloadfailactivity;
    }

    @Override
    protected void initViews() {
        // With no intent the method returns before any view is bound, so the message stays unset
        // and the close link has no listener.
        if (getIntent() == null) return;
        errorText = getIntent().getStringExtra(ERROR_EXTRA);
        closeView = (FontTextView) findViewById(R.id.tv_close);
        errorTextView = (FontTextView) findViewById(R.id.tv_errtext);
        // A missing extra yields null, which the text view shows as empty.
        errorTextView.setText(errorText);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // Layout under the status bar and use dark status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Does nothing for a null context. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK, because
     * starting an activity from outside an activity requires a new task.
     */
    public static void start(Context context, String error) {
        if (context == null) {
            return;
        }

        Intent starter = new Intent(context, AutoReloadFailActivity.class);
        starter.putExtra(ERROR_EXTRA, error);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }
}
