/*
 * Shows the first content of a POPUP space as an overlay on the hosting Activity's content view.
 * When the content's data string changes, updateSpaceInfo swaps in a new inner view: a picture
 * loaded through the ImageService, or a template rendered by RenderManager. Only a successful load
 * calls show, which attaches the overlay, records an EXPOSURE and notifies the listener. The close
 * button and content clicks detach the overlay again and record CLOSE or CLICK.
 */
package com.alipay.plus.android.cdp.ui.view.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.cdp.ui.R;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.model.CdpContentInfo;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.alipay.plus.android.cdp.ui.CdpUiDelegateHost;
import com.alipay.plus.android.cdp.ui.CdpUtils;
import com.alipay.plus.android.cdp.ui.ICdpView;
import com.alipay.plus.android.cdp.ui.delegate.ClickService;
import com.alipay.plus.android.cdp.ui.delegate.ImageService;
import com.alipay.plus.android.render.ActionHandler;
import com.alipay.plus.android.render.RenderCallback;
import com.alipay.plus.android.render.RenderManager;
import com.alipay.plus.android.render.model.RenderData;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PopupCdpView extends RelativeLayout implements ICdpView {
    private static final String TAG = "PopupCdpView";

    private CdpLayout.CdpViewListener viewListener;

    private ImageView closeButton;
    private LinearLayout rootView;

    private CdpContentInfo contentInfo;
    private CdpSpaceInfo spaceInfo;

    /**
     * Activity content view found on the first show, then reused by later show and
     * removeFromParent calls.
     */
    private ViewGroup parentView;

    /**
     * Held weakly so the popup does not keep the Activity alive. It is set only when the view is
     * built with an Activity context; otherwise show always gives up.
     */
    private WeakReference<Activity> activityRef;

    private CdpLayout.OnCdpViewClickListener clickListener;

    public PopupCdpView(@NonNull Context context, @NonNull CdpSpaceInfo cdpSpaceInfo) {
        super(context);

        if (context instanceof Activity) {
            this.activityRef = new WeakReference<>((Activity) context);
        }
        // Must run before updateSpaceInfo, which looks up and adds views inside rootView.
        initView();

        updateSpaceInfo(cdpSpaceInfo);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.cdp_popup_view, this, true);
        rootView = findViewById(R.id.root_view);
        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();

                // Records a CLOSE fatigue action and a behaviour event after the popup is already
                // gone.
                if (contentInfo != null) {
                    CdpDataManager.getInstance().addFatigueAction(contentInfo.spaceCode,
                        contentInfo.contentId, "CLOSE");

                    Map<String, String> args = new HashMap<>(4);
                    args.put("spaceCode", contentInfo.spaceCode);
                    args.put("contentId", contentInfo.contentId);
                    args.put("action", "CLOSE");
                    MonitorWrapper.behaviour(spaceInfo.spmId, "IAPCdp", args);
                }
            }
        });
    }

    private void close() {
        // Hides and detaches the popup before calling onClose, so the listener sees it already off
        // screen.
        setVisibility(GONE);
        removeFromParent();
        if (viewListener != null) {
            viewListener.onClose(this);
        }
    }

    private void removeFromParent() {
        if (parentView != null) {
            // Looks the popup up by its shared id rather than by this reference, so any popup that
            // show put into this parent is removed.
            View popupView = parentView.findViewById(R.id.cdp_popup_view);
            if (popupView != null) {
                parentView.removeView(popupView);
            }
        }
    }

    private void show() {
        // Showing needs a live Activity that is not finishing; otherwise the call only logs.
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null) {
            LoggerWrapper.d(TAG, "Show popup failed, because Activity is null");
            return;
        }

        if (activity.isFinishing()) {
            LoggerWrapper.d(TAG, "Show popup failed, because Activity is finishing");
            return;
        }

        if (parentView == null) {
            View contentView = activity.findViewById(android.R.id.content);
            if (contentView != null && contentView instanceof ViewGroup) {
                parentView = (ViewGroup) contentView;
            }
        }

        if (parentView != null) {
            // Removing first lets show run again on an attached popup, because addView throws
            // IllegalStateException for a view that still has a parent. An earlier popup with the
            // same id is replaced, not stacked.
            removeFromParent();
            setId(R.id.cdp_popup_view);
            parentView.addView(this);

            // Every successful show counts as one exposure. If no content view was found, nothing
            // is shown or recorded.
            CdpDataManager.getInstance().addFatigueAction(contentInfo.spaceCode,
                contentInfo.contentId, "EXPOSURE");

            if (viewListener != null) {
                viewListener.onShow(this);
            }

            Map<String, String> args = new HashMap<>(4);
            args.put("index", "0");
            args.put("spaceCode", contentInfo.spaceCode);
            args.put("contentId", contentInfo.contentId);
            args.put("action", "EXPOSURE");
            MonitorWrapper.behaviour(spaceInfo.spmId, "IAPCdp", args);
        }
    }

    private LinearLayout.LayoutParams getDynamicLayoutParams() {
        // A width of 0, or one at least the screen width minus 15 dp per side, takes that maximum.
        // Example: on a 1080 px screen where 15 dp gives 45 px, the maximum is 990 px.
        int width = CdpUtils.dp2px(getContext(), spaceInfo.width);
        int maxWidth = CdpUtils.getScreenWidth(getContext())
                       - CdpUtils.dp2px(getContext(), 15) * 2;
        if (width == 0 || width >= maxWidth) {
            width = maxWidth;
        }
        return new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private LinearLayout.LayoutParams getImageLayoutParams() {
        // A size of 0 on either side starts at that side's maximum.
        int maxHeight = CdpUtils.getScreenHeight(getContext()) - CdpUtils.dp2px(getContext(), 80);
        int height = spaceInfo.height == 0 ? maxHeight : CdpUtils.dp2px(getContext(),
            spaceInfo.height);

        int maxWidth = CdpUtils.getScreenWidth(getContext())
                       - CdpUtils.dp2px(getContext(), 15) * 2;
        int width = spaceInfo.width == 0 ? maxWidth : CdpUtils.dp2px(getContext(), spaceInfo.width);

        if (height > maxHeight && width > maxWidth) {
            // Cross-multiplied form of height/width <= maxHeight/maxWidth. Example: 1500 by 2000
            // in a 990 by 1800 box gives 1,980,000 <= 2,700,000, so the result is 990 by
            // 990*2000/1500 = 1320.
            if (height * maxWidth <= width * maxHeight) {
                // 按最大宽度等比缩放
                height = maxWidth * height / width;
                width = maxWidth;
            } else {
                // 按最大高度等比缩放
                width = maxHeight * width / height;
                height = maxHeight;
            }
        } else if (height > maxHeight) {
            width = maxHeight * width / height;
            height = maxHeight;
        } else if (width > maxWidth) {
            height = maxWidth * height / width;
            width = maxWidth;
        }
        return new LinearLayout.LayoutParams(width, height);
    }

    public String getData() {
        if (contentInfo != null) {
            return contentInfo.data;
        }
        return "";
    }

    @Override
    public String getType() {
        return "POPUP";
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // consume all touches so they do not reach the views below
        return true;
    }

    @Override
    public void setCdpViewListener(CdpLayout.CdpViewListener listener) {
        viewListener = listener;
    }

    @Override
    public void setOnCdpViewClickListener(@NonNull CdpLayout.OnCdpViewClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void updateSpaceInfo(CdpSpaceInfo spaceInfo) {
        // Both checks throw before any field changes, which leaves a rejected space's popup as it
        // was.
        if (!getType().equals(spaceInfo.type)) {
            throw new IllegalArgumentException("type " + spaceInfo.type
                                               + " is not supported by "
                                               + PopupCdpView.class.getName());
        }
        if (spaceInfo.cdpContentInfos == null || spaceInfo.cdpContentInfos.size() == 0) {
            throw new IllegalArgumentException("null contentInfo is not supported by "
                                               + PopupCdpView.class.getName());
        }
        // Old data is read before the fields are replaced. Equal or empty new data returns early,
        // but the new space and content are still kept.
        String oldData = getData();
        this.spaceInfo = spaceInfo;
        this.contentInfo = spaceInfo.cdpContentInfos.get(0);

        String data = getData();
        if (TextUtils.isEmpty(data) || data.equals(oldData)) {
            // no new content to show
            return;
        }
        // Drops the previous content's inner view, found by the id that showImage or renderDynamic
        // gave it.
        View cdpView = rootView.findViewById(R.id.cdp_popup_image_view);
        if (cdpView == null) {
            cdpView = rootView.findViewById(R.id.cdp_popup_render_view);
        }
        if (cdpView != null) {
            rootView.removeView(cdpView);
        }
        if ("PIC".equals(contentInfo.contentType)) {
            showImage(data);
        } else if ("NATIVE-DYNAMIC".equals(contentInfo.contentType)) {
            renderDynamic(data);
        } else {
            // Thrown after the old inner view was removed and the new space stored.
            throw new IllegalArgumentException("contentType " + contentInfo.contentType
                                               + " is not supported by "
                                               + PopupCdpView.class.getName());
        }
    }

    private void renderDynamic(String data) {
        // Data must be a JSON object carrying templateCode, templateVersion and the bind data as a
        // string. A null parse leaves the popup unshown.
        JSONObject json = JSON.parseObject(data);
        if (json == null) {
            return;
        }
        String templateCode = json.getString("templateCode");
        String templateVersion = json.getString("templateVersion");
        String dynamicData = json.getString("data");

        RenderData renderData = new RenderData();
        renderData.templateCode = templateCode;
        renderData.templateVersion = templateVersion;
        renderData.bindData = dynamicData;

        RenderManager.getInstance().render(renderData, new ActionHandler() {
            @Override
            public boolean handle(String schemeUrl, String actionType, View view) {
                // Each template action passes its actionType, not its schemeUrl, to handleClick as
                // the link.
                handleClick(actionType);
                return true;
            }
        }, new RenderCallback() {
            @Override
            public void onSuccess(@Nullable View view) {
                // Takes the width-capped layout and the render id, so the next update can find and
                // remove the view. On failure the popup is never shown.
                view.setLayoutParams(getDynamicLayoutParams());
                view.setId(R.id.cdp_popup_render_view);
                rootView.addView(view);
                LoggerWrapper.d(TAG, "PopupCdpView load dynamic view success, now popup.");
                show();
            }

            @Override
            public void onFailure(IAPError iapError) {
                LoggerWrapper.d(TAG, "PopupCdpView load dynamic view failed, " + iapError);
            }
        });
    }

    private void showImage(String data) {
        JSONObject json = JSON.parseObject(data);
        if (json == null) {
            return;
        }
        String picUrl = json.getString("imgUrl");
        final String hrefUrl = json.getString("href");
        // Added before loading, so it is already in place, stretched by FIT_XY to the fitted size,
        // when show runs.
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(getImageLayoutParams());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(hrefUrl);
            }
        });
        imageView.setId(R.id.cdp_popup_image_view);
        rootView.addView(imageView);
        ImageService imageService = CdpUiDelegateHost.getInstance().getImageService();
        // Without a registered ImageService the popup is never shown, and a failed load only logs.
        if (imageService != null) {
            imageService.loadImage(getContext(), picUrl, imageView, new ImageService.CallBack() {
                @Override
                public void onSuccess(String msg) {
                    LoggerWrapper.d(TAG, "PopupCdpView load image success, now popup.");
                    show();
                }

                @Override
                public void onFail(String msg) {
                    LoggerWrapper.d(TAG, "PopupCdpView load image failed.");
                }
            });
        }
    }

    private void handleClick(final String hrefUrl) {
        if (TextUtils.isEmpty(hrefUrl)) {
            LoggerWrapper.d(TAG, "handleClick, hrefUrl is empty!");
            return;
        }
        LoggerWrapper.d(TAG, "handleClick, hrefUrl: " + hrefUrl);
        // An empty link leaves the popup open. Otherwise the popup closes first, and a listener
        // set on this view wins over the shared ClickService. CLICK is recorded even when neither
        // handler exists.
        close();
        if (contentInfo != null) {
            ClickService clickService = CdpUiDelegateHost.getInstance().getClickService();
            if (clickListener != null) {
                clickListener.onClick(contentInfo.spaceCode, contentInfo.contentId, hrefUrl);
            } else if (clickService != null) {
                clickService
                    .onClick(getContext(), contentInfo.spaceCode, contentInfo.contentId, hrefUrl);
            }
            CdpDataManager.getInstance().addFatigueAction(contentInfo.spaceCode,
                contentInfo.contentId, "CLICK");

            Map<String, String> args = new HashMap<>(4);
            args.put("spaceCode", contentInfo.spaceCode);
            args.put("contentId", contentInfo.contentId);
            args.put("action", "CLICK");
            MonitorWrapper.behaviour(spaceInfo.spmId, "IAPCdp", args);
        }
    }
}
