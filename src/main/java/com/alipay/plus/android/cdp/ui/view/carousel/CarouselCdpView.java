/*
 * Shows the picture entries of a space typed CAROUSEL as an auto-scrolling carousel built on
 * CarouselView. updateSpaceInfo validates the space and sets the ratio and interval. On the first
 * call it installs the items with an image-loading renderer; on later calls it refills the
 * existing item list. Selection events record one exposure per position per update. Item clicks go
 * to the registered listener or the shared click service and then record a click, using the item's
 * position as the monitor index.
 */
package com.alipay.plus.android.cdp.ui.view.carousel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CarouselCdpView extends CarouselView<CdpContentInfo> implements ICdpView {

    /**
     * Positions already reported as exposed. The set is cleared by every updateSpaceInfo call, so
     * each position is reported at most once between updates.
     */
    private Set<Integer> exposedIndices = new HashSet<>();
    private CdpSpaceInfo spaceInfo;
    private CdpLayout.OnCdpViewClickListener clickListener;
    /**
     * A single LayoutParams instance shared by every item view that onCreateItemView creates.
     */
    private ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public CarouselCdpView(@NonNull Context context, @NonNull CdpSpaceInfo cdpSpaceInfo) {
        super(context);
        // Listeners are registered before the items are set, so the selection of item 0 after the
        // first layout is already observed.
        registerItemListeners();
        updateSpaceInfo(cdpSpaceInfo);
    }

    private void validateSpaceInfo(@NonNull CdpSpaceInfo cdpSpaceInfo) {
        if (!getType().equals(cdpSpaceInfo.type)){
            throw new IllegalArgumentException("type " + cdpSpaceInfo.type + " is not supported by " + CarouselCdpView.class.getName());
        }
        // Unlike the banner, a carousel requires both height and width to be positive.
        if (cdpSpaceInfo.height <= 0 || cdpSpaceInfo.width <= 0) {
            throw new IllegalArgumentException("height and width must be positive for " + CarouselCdpView.class.getName());
        }
        // Null entries are removed from the caller's list in place. Any non-null entry whose
        // contentType is not PIC throws.
        if (cdpSpaceInfo.cdpContentInfos != null) {
            Iterator<CdpContentInfo> itemIterator = cdpSpaceInfo.cdpContentInfos.iterator();
            while (itemIterator.hasNext()) {
                CdpContentInfo item = itemIterator.next();
                if (item == null) {
                    itemIterator.remove();
                    continue;
                }
                if (!"PIC".equals(item.contentType)) {
                    throw new IllegalArgumentException("contentType " + item.contentType + " is not supported by " + CarouselCdpView.class.getName());
                }
            }
        }
    }

    private void registerItemListeners() {
        addOnItemChangeListener(new OnItemChangeListener<CdpContentInfo>() {
            @Override
            public void onItemSelected(int position, CdpContentInfo item) {
                // An exposure is recorded only the first time a position is selected since the
                // last update. Reselecting it, for example after the carousel wraps around,
                // records nothing. A null item still marks its position.
                if (!exposedIndices.contains(position)) {
                    exposedIndices.add(position);
                    if (item != null) {
                        CdpDataManager.getInstance().addFatigueAction(item.spaceCode, item.contentId, "EXPOSURE");
                        Map<String, String> params = new HashMap<>(4);
                        params.put("index", String.valueOf(position));
                        params.put("spaceCode", item.spaceCode);
                        params.put("contentId", item.contentId);
                        params.put("action", "EXPOSURE");
                        MonitorWrapper.behaviour(spaceInfo.spmId, "IAPCdp", params);
                    }

                }
            }
        });
        addOnItemClickListener(new OnItemClickListener<CdpContentInfo>() {
            @Override
            public void onItemClick(View view, int position, CdpContentInfo item) {
                if (item != null) {
                    JSONObject jsonObject = null;
                    // If parsing fails or yields null, hrefUrl stays empty instead of the click
                    // failing.
                    try {
                        jsonObject = JSON.parseObject(item.data);
                    } catch (JSONException e) {
                        jsonObject = null;
                    }
                    String hrefUrl = "";
                    if (jsonObject != null) {
                        hrefUrl = jsonObject.getString("href");
                    }
                    ClickService clickService = CdpUiDelegateHost.getInstance().getClickService();
                    // The registered listener takes precedence over the shared click service. The
                    // fatigue and monitor records are written in both cases.
                    if (clickListener != null) {
                        clickListener.onClick(item.spaceCode, item.contentId, hrefUrl);
                    } else if (clickService != null) {
                        clickService.onClick(getContext(), item.spaceCode, item.contentId, hrefUrl);
                    }
                    CdpDataManager.getInstance().addFatigueAction(item.spaceCode, item.contentId, "CLICK");
                    Map<String, String> params = new HashMap<>(4);
                    params.put("index", String.valueOf(position));
                    params.put("spaceCode", item.spaceCode);
                    params.put("contentId", item.contentId);
                    params.put("action", "CLICK");
                    MonitorWrapper.behaviour(spaceInfo.spmId, "IAPCdp", params);
                }
            }
        });
    }

    /**
     * The new list is copied first because it may be the same list spaceInfo already holds, and
     * clear would then empty it before addAll. A null new list keeps the current items.
     */
    private void mergeSpaceInfo(@NonNull CdpSpaceInfo newCdpSpaceInfo) {
        if (newCdpSpaceInfo.cdpContentInfos != null) {
            List<CdpContentInfo> newItems = new ArrayList<>(newCdpSpaceInfo.cdpContentInfos);
            spaceInfo.cdpContentInfos.clear();
            spaceInfo.cdpContentInfos.addAll(newItems);
        }
        // The list instance handed to setItems is refilled in place and adopted by the new space
        // info, so setItems is not called again.
        newCdpSpaceInfo.cdpContentInfos = spaceInfo.cdpContentInfos;
        spaceInfo = newCdpSpaceInfo;
        // This rebinds the items, rebuilds the indicators, scrolls back to the first item and
        // restarts playback.
        notifyDataSetChanged();
    }

    @Override
    public String getType() {
        return "CAROUSEL";
    }

    @Override
    public void setCdpViewListener(CdpLayout.CdpViewListener cdpViewListener) {

    }

    @Override
    public void setOnCdpViewClickListener(@NonNull CdpLayout.OnCdpViewClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @Override
    public void updateSpaceInfo(@NonNull CdpSpaceInfo cdpSpaceInfo) {
        // Validation touches only the given space, so a rejected space leaves the carousel's own
        // state unchanged.
        validateSpaceInfo(cdpSpaceInfo);
        exposedIndices.clear();
        if (cdpSpaceInfo.height > 0 && cdpSpaceInfo.width > 0) {
            setHeightWidthRatio(1f * cdpSpaceInfo.height / cdpSpaceInfo.width);
        }
        int carouselTime = cdpSpaceInfo.carouselTime;
        // carouselTime is in seconds, so 3 becomes 3000 ms and 0 falls back to 5000 ms.
        // setCarouselTime ignores a negative value, which keeps the previous interval.
        if (carouselTime != 0) {
            setCarouselTime(carouselTime * 1000);
        } else {
            setCarouselTime(5000L);
        }
        // The first call installs the items and the renderer. Later calls keep both and only swap
        // the content.
        if (spaceInfo == null) {
            setupItems(cdpSpaceInfo);
        } else {
            mergeSpaceInfo(cdpSpaceInfo);
        }
    }

    private void setupItems(@NonNull CdpSpaceInfo cdpSpaceInfo) {
        spaceInfo = cdpSpaceInfo;
        // A missing list is replaced with an empty one, so mergeSpaceInfo can later clear and
        // refill it.
        if (spaceInfo.cdpContentInfos == null) {
            spaceInfo.cdpContentInfos = new ArrayList<>();
        }
        setItems(spaceInfo.cdpContentInfos, new ItemRender<CdpContentInfo>() {

            @Override
            public void onBindItem(Context context, View view, CdpContentInfo item) {
                ImageService imageService = CdpUiDelegateHost.getInstance().getImageService();
                // Without an image service, nothing is loaded into the item view.
                if (imageService == null) { return;}
                JSONObject jsonObject = null;
                try {
                    // If parsing fails or yields null, loadImage receives an empty URL.
                    jsonObject = JSON.parseObject(item.data);
                } catch (JSONException e) {
                    jsonObject = null;
                }
                String imgUrl = "";
                if (jsonObject != null) {
                    imgUrl = jsonObject.getString("imgUrl");
                }
                imageService.loadImage(context, imgUrl, (ImageView)view, null);
            }

            @Override
            public View onCreateItemView(Context context, @NonNull ViewGroup parent) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(itemLayoutParams);
                return imageView;
            }
        });
    }
}
