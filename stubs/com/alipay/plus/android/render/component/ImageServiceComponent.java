// Stand-in for the render SDK's image service interface (not in the tree); the tree's
// DefaultImageServiceComponent implements it.
package com.alipay.plus.android.render.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageServiceComponent {

    void loadImage(Context context, String url, ImageView imageView, int width, int height);

    void loadBackground(Context context, String url, View view, int width, int height);
}
