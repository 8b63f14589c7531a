/*
 * Shrinks an Activity's content view while the soft keyboard hides part of the window and restores
 * it afterwards. create builds a listener and records it as the static instance until the
 * Activity's decor view detaches. attach must then run after the content view is set, because it
 * takes the first child of android.R.id.content and registers a global layout listener on it. On
 * each layout pass the visible window height is measured and, when it has changed, the content
 * height is set to match.
 */
package my.com.dorrevia.ewallet.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyBoardListener {
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int lastVisibleHeight;
    private Activity activity;

    private static KeyBoardListener instance;

    /**
     * Keeps only the latest listener in a static field, which holds a reference to its Activity
     * until that Activity's window is detached.
     */
    public static KeyBoardListener create(Activity activity) {
        final KeyBoardListener listener = new KeyBoardListener(activity);
        instance = listener;
        activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (instance == listener) {
                    instance = null;
                }
            }
        });
        return listener;
    }

    public KeyBoardListener(Activity activity) {
        this.activity = activity;
    }

    public void attach() {
        // With no content view set, getChildAt(0) returns null and the next call throws; the
        // child's layout params must also be FrameLayout.LayoutParams for the cast below.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onVisibleHeightChanged();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void onVisibleHeightChanged() {
        int visibleHeight = computeVisibleHeight();
        // lastVisibleHeight starts at 0, so the first layout pass with a non-zero visible height
        // always applies a height.
        if (visibleHeight == this.lastVisibleHeight) {
            return;
        }
        int rootHeight = contentView.getRootView().getHeight();
        int keyboardHeight = rootHeight - visibleHeight;
        // Treated as a keyboard only when more than a quarter of the root is hidden: with root
        // 2000 and visible 1200, 800 exceeds 500 and the height becomes 1200, while visible 1900
        // hides only 100 and the height stays 2000.
        boolean isShow = keyboardHeight > rootHeight / 4;
        if (isShow) {
            contentLayoutParams.height = rootHeight - keyboardHeight;
        } else {
            contentLayoutParams.height = rootHeight;
        }
        contentView.requestLayout();
        this.lastVisibleHeight = visibleHeight;
    }
    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }
}
