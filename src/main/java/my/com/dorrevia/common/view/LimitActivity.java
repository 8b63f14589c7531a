/*
 * Limit screen that extends BaseLimitActivity and overrides only its close action, which goes home
 * and finishes. openLimitActivity starts it with a title extra.
 */
package my.com.dorrevia.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import my.com.dorrevia.common.router.DeepLinkHelper;

public class LimitActivity extends BaseLimitActivity {

    public static void openLimitActivity(Context context, String title) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LimitActivity.class);
        intent.putExtra("title", title);
        // A start from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void clickClose() {
        DeepLinkHelper.INSTANCE.navigateToHome(this, true, true);
        finish();
    }
}
