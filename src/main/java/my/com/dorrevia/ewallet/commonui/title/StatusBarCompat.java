package my.com.dorrevia.ewallet.commonui.title;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;

/**
 * Status bar colouring for screens and full-screen dialogs.
 */
public final class StatusBarCompat {

    private StatusBarCompat() {
    }

    /**
     * Paints the activity's status bar in the given colour.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void compat(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /**
     * A dialog fragment's window draws the status bar itself, transparent, so the screen behind
     * keeps its colour there; a dialog not shown yet (no window) is left alone.
     */
    public static void compatDialogFragment(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Sizes a placeholder view to the status bar's height, for screens drawn under the status bar;
     * a missing view or activity is left alone.
     */
    public static void setVirtualStatusBarHeight(View view, Activity activity) {
        if (view == null || activity == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = TngDenstityUtils.getStatusBarHeight(activity);
        view.setLayoutParams(params);
    }
}
