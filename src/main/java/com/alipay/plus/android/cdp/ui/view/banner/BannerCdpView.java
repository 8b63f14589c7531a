/*
 * Shows one promotional picture whose image URL and link come from the JSON data of the first
 * content entry of a space, sized to the space's height-to-width ratio. The constructor validates
 * and applies the space through updateSpaceInfo. That method parses the JSON into contentData,
 * loads the image through the shared image service when its URL changes, and records an exposure.
 * A tap goes to the registered click listener or, failing that, to the shared click service, and
 * then records a click. Both records use index 0 because only one entry is shown.
 */
package com.alipay.plus.android.cdp.ui.view.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.model.CdpContentInfo;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.alipay.plus.android.cdp.ui.CdpUiDelegateHost;
import com.alipay.plus.android.cdp.ui.ICdpView;
import com.alipay.plus.android.cdp.ui.delegate.ClickService;
import com.alipay.plus.android.cdp.ui.delegate.ImageService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({"AppCompatCustomView"})
public class BannerCdpView extends ImageView implements ICdpView {

    // Height divided by width, used by onMeasure. It stays 0.5 until a space with positive height
    // and width replaces it; for example, a 200 by 800 space gives 0.25.
    private float heightWidthRatio = 1f / 2;
    private CdpSpaceInfo spaceInfo;
    private CdpContentInfo contentInfo;
    // Parsed from the entry's data string. It is null until updateSpaceInfo parses it, and the URL
    // getters return an empty string while it is null.
    private JSONObject contentData;
    private CdpLayout.OnCdpViewClickListener clickListener;

    public BannerCdpView(@NonNull Context context, @NonNull CdpSpaceInfo cdpSpaceInfo) {
        super(context);
        // This runs before the click listener is set. contentData is still null here, so the first
        // call sees an empty old URL and loads any non-empty new one.
        updateSpaceInfo(cdpSpaceInfo);

        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentInfo != null) {
                    ClickService clickService = CdpUiDelegateHost.getInstance().getClickService();
                    // A listener set through setOnCdpViewClickListener takes precedence over the
                    // shared click service. The fatigue and monitor records below are written
                    // either way, even when neither handler exists.
                    if (clickListener != null) {
                        clickListener.onClick(contentInfo.spaceCode, contentInfo.contentId, getHrefUrl());
                    } else if (clickService != null) {
                        clickService.onClick(getContext(), contentInfo.spaceCode, contentInfo.contentId, getHrefUrl());
                    }
                    CdpDataManager.getInstance().addFatigueAction(contentInfo.spaceCode, contentInfo.contentId, "CLICK");
                    Map<String, String> params = new HashMap<>(4);
                    params.put("index", String.valueOf(0));
                    params.put("spaceCode", contentInfo.spaceCode);
                    params.put("contentId", contentInfo.contentId);
                    params.put("action", "CLICK");
                    MonitorWrapper.behaviour(spaceInfo.spmId, "IAPCdp", params);
                }
            }
        });
    }

    public String getHrefUrl() {
        if (contentData != null) {
            return contentData.getString("href");
        }
        return "";
    }

    public String getImageUrl() {
        if (contentData != null) {
            return contentData.getString("imgUrl");
        }
        return "";
    }

    @Override
    public String getType() {
        return "BANNER";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used as limits, except that an UNSPECIFIED height mode places no
        // limit on the height.
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measuredHeight = (int) (originalWidth * heightWidthRatio);
        int measuredWidth;
        // Example with ratio 0.5: a width of 1080 asks for 540. Under an AT_MOST or EXACTLY height
        // of 400, the size becomes 800 by 400; otherwise it is 1080 by 540.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
                && measuredHeight > originalHeight) { // height is limited
            measuredHeight = originalHeight;
            measuredWidth = (int) (measuredHeight * 1.0 / heightWidthRatio);
        } else { // width is limited
            measuredWidth = originalWidth;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void setCdpViewListener(CdpLayout.CdpViewListener cdpViewListener) {

    }

    public void setHeightWidthRatio(float ratio) {
        heightWidthRatio = ratio;
        requestLayout();
    }

    @Override
    public void setOnCdpViewClickListener(CdpLayout.OnCdpViewClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @Override
    public void updateSpaceInfo(CdpSpaceInfo cdpSpaceInfo) {
        // Only spaces typed BANNER are accepted, and a wrong type throws before any field changes.
        if (!getType().equals(cdpSpaceInfo.type)){
            throw new IllegalArgumentException("type " + cdpSpaceInfo.type + " is not supported by " + BannerCdpView.class.getName());
        }

        CdpContentInfo contentInfo;
        // Only the first entry is shown and any further entries are ignored. A missing or empty
        // list throws.
        if (cdpSpaceInfo.cdpContentInfos != null && cdpSpaceInfo.cdpContentInfos.size() != 0) {
            contentInfo = cdpSpaceInfo.cdpContentInfos.get(0);
        } else {
            throw new IllegalArgumentException("null contentInfo is not supported by " + BannerCdpView.class.getName());
        }
        if (cdpSpaceInfo.height > 0 && cdpSpaceInfo.width  > 0) {
            setHeightWidthRatio(1f * cdpSpaceInfo.height / cdpSpaceInfo.width);
        }
        // The old URL is read before contentData is replaced, so the two URLs can be compared.
        String oldImgUrl = getImageUrl();
        spaceInfo = cdpSpaceInfo;
        this.contentInfo = contentInfo;
        if (!"PIC".equals(contentInfo.contentType)) {
            throw new IllegalArgumentException("contentType " + this.contentInfo.contentType + " is not supported by " + BannerCdpView.class.getName());
        }
        contentData = JSON.parseObject(this.contentInfo.data);
        String newImgUrl = getImageUrl();
        // The image is reloaded only for a non-empty URL that differs from the current one. If no
        // image service is registered, the method returns here and this update records no
        // exposure.
        if (!TextUtils.isEmpty(newImgUrl) && !newImgUrl.equals(oldImgUrl)) {
            ImageService imageService = CdpUiDelegateHost.getInstance().getImageService();
            if (imageService == null) { return;}
            imageService.loadImage(getContext(), newImgUrl, this, null);
        }
        // An update that reaches this point records one exposure, even when the image URL did not
        // change.
        CdpDataManager.getInstance().addFatigueAction(contentInfo.spaceCode, contentInfo.contentId, "EXPOSURE");
        Map<String, String> params = new HashMap<>(4);
        params.put("index", String.valueOf(0));
        params.put("spaceCode", contentInfo.spaceCode);
        params.put("contentId", contentInfo.contentId);
        params.put("action", "EXPOSURE");
        MonitorWrapper.behaviour(spaceInfo.spmId, "IAPCdp", params);
    }
}
