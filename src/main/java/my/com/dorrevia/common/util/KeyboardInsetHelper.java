package my.com.dorrevia.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.HashSet;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.library.utils.TngScreenUtil;

/**
 * The type Keyboard inset helper.
 */
public class KeyboardInsetHelper {

    private View contentView;
    private int lastOverlap;
    private FrameLayout.LayoutParams layoutParams = null;
    private static HashSet<String> overlappedKeys;

    /**
     * Resizes the activity's first content child to the area above the keyboard or system insets;
     * the listener stays registered for the view's lifetime.
     */
    private KeyboardInsetHelper(final Activity activity) {
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (contentView != null && contentView.getViewTreeObserver() != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onGlobalLayout(activity));
            layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        } else {
            // if the view or its observer is missing we make dummy layout params, otherwise we get an NPE
            layoutParams = new FrameLayout.LayoutParams(0, 0);
        }
    }

    /**
     * Attach.
     *
     * @param activity the activity
     */
    public static void attach(Activity activity) {
        new KeyboardInsetHelper(activity);
    }

    private void onGlobalLayout(Activity activity) {
        this.adjustLayout(activity);
    }

    /**
     * Returns the height the content view should take, in pixels.
     */
    private int computeOverlap(Activity activity, int visibleHeight) {
        // get screen visible part frame of current window
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // for android six and above
            final WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (rootWindowInsets == null) {
                // Insets can be null before the view is attached; keeping the previous value
                // avoids a spurious resize.
                return lastOverlap;
            }
            final int systemWindowInsetBottom = rootWindowInsets.getSystemWindowInsetBottom();
            Point point = TngScreenUtil.getRealScreenSize(activity);
            int screenHeight = point.y;
            // For example, a 2400 px screen with a 900 px bottom inset gives a 1500 px content
            // height.
            return screenHeight - systemWindowInsetBottom;
        } else {
            // below six use old logic
            // the difference between the total height and the window's visible height stands for the keyboard height
            int heightDifference = visibleHeight - (r.bottom - r.top);
            // should greater than a quarter of visible part of the screen，
            // and make sure it did not appear in initial state
            return heightDifference > (visibleHeight / 4) ? visibleHeight - heightDifference : visibleHeight;
        }
    }

    private void adjustLayout(Activity activity) {
        int contentHeight = contentView.getRootView().getHeight();
        int overlap = computeOverlap(activity, contentHeight);
        // Only a changed value triggers requestLayout, which stops the global-layout listener from
        // looping on its own relayout.
        if (overlap != lastOverlap) {
            layoutParams.height = overlap;
            contentView.requestLayout();
            lastOverlap = overlap;
        }
    }

    /**
     * Falls back to an empty set if the resource cannot be read, so lookups return false.
     */
    private static void loadOverlappedKeys(Context context) {
        try {
            overlappedKeys = new HashSet<>();
            String[] arrays = context.getResources().getStringArray(R.array.keyboard_overlapped_config);
            overlappedKeys.addAll(Arrays.asList(arrays));
        } catch (Exception e) {
            LogUtils.Companion.e(e);
            overlappedKeys = new HashSet<>();
        }
    }

    /**
     * Is overlapped boolean.
     *
     * @param context the context
     * @param key     the key
     * @return the boolean
     */
    public static boolean isOverlapped(Context context, String key) {
        // An empty set is treated as not loaded, so an empty or failed config is read again on
        // every call.
        if (overlappedKeys == null || overlappedKeys.isEmpty()) {
            loadOverlappedKeys(context);
        }
        return overlappedKeys.contains(key);
    }
}
