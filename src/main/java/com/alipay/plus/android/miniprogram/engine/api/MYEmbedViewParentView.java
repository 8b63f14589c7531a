/*
 * Hosts a web view as the bottom child of a FrameLayout and stacks native views over it. Each
 * native view is wrapped in an EmbedViewContainerView and kept in embedViews by id. addEmbedView
 * creates a container for a new id, or only relays out the existing one for a known id;
 * removeEmbedView drops it from both the map and the layout. onWebViewScrollChanged shifts every
 * container against the scroll so the overlays move with the page. A scroll callback set here is
 * passed on to nested MYEmbedViewParentView children.
 */
package com.alipay.plus.android.miniprogram.engine.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.HashMap;
import java.util.Map;

public class MYEmbedViewParentView extends FrameLayout {
    /**
     * Kept in step with the child views by addEmbedView and removeEmbedView; editing the map
     * directly leaves the layout out of step.
     */
    public final Map<String, EmbedViewContainerView> embedViews = new HashMap<>();
    public H5ScrollChangedCallback scrollChangedCallback;


    public MYEmbedViewParentView(@NonNull Context context) {
        super(context);
    }

    public void addEmbedView(String id, @Nullable View embedView, int width, int height, int y, int x) {
        // For a known id only the container's size and position change. The embedView argument is
        // used just for its type and is not added, so the container keeps its first child.
        if (embedViews.containsKey(id)) {
            EmbedViewContainerView view = embedViews.get(id);
            if (view != null) {
                FrameLayout.LayoutParams layoutParams;
                // A nested MYEmbedViewParentView fills this whole view, ignoring width and height,
                // and takes over this view's scroll callback.
                if(embedView instanceof MYEmbedViewParentView) {
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (scrollChangedCallback != null) {
                        ((MYEmbedViewParentView)embedView).setOnScrollChangedCallback(scrollChangedCallback);
                    }
                } else {
                    layoutParams = new FrameLayout.LayoutParams(width, height);
                }
                // Margins in pixels from the top and start edges: with x=20 and y=100 the view
                // sits 100px down and 20px in from the start.
                layoutParams.topMargin = y;
                layoutParams.setMarginStart(x);
                view.setLayoutParams(layoutParams);
                return;
            }
        }
        // Reached for a new id, or when the map holds null for the id. Both id and view are needed
        // to create a container.
        if(id == null || embedView == null) {
            RVLogger.w("AndroidWebViewDelegateView", "addEmbedView param error! id: " + id + " embedView: " + embedView);
            return;
        }
        EmbedViewContainerView container = new EmbedViewContainerView(getContext());

        // The embed view fills its container, so the container's layout params alone decide the
        // on-screen size.
        container.addView(embedView, new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        embedViews.put(id, container);

        FrameLayout.LayoutParams layoutParams;
        if(embedView instanceof MYEmbedViewParentView) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (scrollChangedCallback != null) {
                ((MYEmbedViewParentView)embedView).setOnScrollChangedCallback(scrollChangedCallback);
            }
        } else {
            layoutParams = new FrameLayout.LayoutParams(width, height);
        }
        layoutParams.topMargin = y;
        layoutParams.setMarginStart(x);
        // addView appends, so a later embed view draws above earlier ones and above the web view
        // at index 0.
        addView(container, layoutParams);
    }

    public void removeEmbedView(String id) {
        // An unknown id returns null from the map, so the call does nothing.
        View embedView = embedViews.remove(id);
        if (embedView == null) {
            return;
        }
        removeView(embedView);
    }

    public void setMYWebView(View webView) {
        // addViewInLayout inserts at index 0 without asking for a new layout pass, which keeps the
        // web view beneath every embed container.
        addViewInLayout(webView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    public H5ScrollChangedCallback getOnScrollChangedCallback() {
        return scrollChangedCallback;
    }

    public void setOnScrollChangedCallback(H5ScrollChangedCallback callback) {
        scrollChangedCallback = callback;
    }

    /**
     * Only the new offsets are used. With the page scrolled to t=300, every container gets
     * translationY -300 and moves up with the content, while oldl and oldt are ignored.
     */
    public void onWebViewScrollChanged(int l, int t, int oldl, int oldt) {
        for (EmbedViewContainerView view : embedViews.values()) {
            view.setTranslationX(-l);
            view.setTranslationY(-t);
        }
    }

    /**
     * A frame that wraps one embed view. The overridden addView records the most recently added
     * child, so getView returns it.
     */
    public static class EmbedViewContainerView extends FrameLayout {

        public EmbedViewContainerView(@NonNull Context context) {
            super(context);
        }

        public EmbedViewContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public EmbedViewContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
        public View embedView;
        @Override
        public void addView(View child, ViewGroup.LayoutParams params) {
            super.addView(child, params);
            embedView = child;
        }

        public View getView() {
            return embedView;
        }
    }

}
