// Stand-in for the render SDK's image model (not in the tree): the image URL and the local
// drawable name shown until it loads.
package com.alipay.plus.android.render.renderengine.model.view;

public class ImageViewModel extends BaseViewModel {
    public String imageUrl;
    public String defaultUrl;

    @Override
    public String toString() {
        return super.toString() + ", imageUrl: " + imageUrl + ", defaultUrl: " + defaultUrl;
    }
}
