/*
 * Opens a limit screen carrying a title extra; closing it sends the user home with the
 * INTENT_LIMIT_LEFT marker.
 */
package my.com.dorrevia.ewallet.ui;

import android.content.Context;
import android.content.Intent;

import my.com.dorrevia.common.view.BaseLimitActivity;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;

public class LimitActivity extends BaseLimitActivity {

    @Override
    protected void clickClose() {
        HomeListActivity.startHomeActivity(this, "INTENT_LIMIT_LEFT");
    }

    public static void openLimitActivity(Context context, String title) {
        // A null context is ignored and nothing opens.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LimitActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
