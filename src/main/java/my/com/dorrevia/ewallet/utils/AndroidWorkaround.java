/*
 * Keeps a view's height equal to the height of the window's visible display frame, which shrinks
 * when system windows cover part of the screen. assistLayout builds an instance that registers a
 * global layout listener on the view's tree observer. On each layout pass the listener measures
 * the visible frame and writes that height into the view's LayoutParams.
 */
package my.com.dorrevia.ewallet.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidWorkaround {

    private View rootView;
    private int lastHeight;
    private ViewGroup.LayoutParams layoutParams;

    /**
     * No reference is returned; the instance stays reachable only through the listener it
     * registers.
     */
    public static void assistLayout(View view) {
        new AndroidWorkaround(view);
    }

    private AndroidWorkaround(View context) {
        this.rootView = context;
        this.rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        setContentHeight(computeVisibleHeight());
                    }
                });
        // The listener writes into these same params, so a height change goes straight to the
        // view's own LayoutParams.
        this.layoutParams = this.rootView.getLayoutParams();
    }

    private void setContentHeight(int visibleHeight) {
        // requestLayout triggers another global layout pass, and this comparison stops that pass
        // from requesting yet another one once the height is unchanged.
        if (visibleHeight != this.lastHeight) {
            this.layoutParams.height = visibleHeight;
            this.rootView.requestLayout();

            this.lastHeight = visibleHeight;
        }
    }

    private int computeVisibleHeight() {
        Rect localRect = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(localRect);
        // For example, top 72 and bottom 1920 give a height of 1848.
        int visibleHeight = localRect.bottom - localRect.top;
        return visibleHeight;
    }
}
