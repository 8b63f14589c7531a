// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.image.framework.mode;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** One image to load into a view. */
public class GriverImageLoadRequest {
    public String path;
    public ImageView target;
    public Drawable defaultDrawable;
    public int width;
    public int height;
    public Callback callback;

    public interface Callback {
        void onSuccess();

        void onError();
    }
}
