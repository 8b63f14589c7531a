/*
 * Builds and drives an in-page debugging overlay for a map component, with a data tab that shows
 * the map's current render properties as an expandable tree and a log tab that lists captured log
 * bundles filtered by level. The controller supplies the map container, the render data and the
 * log history, and is told when the panel is shown or closed. show builds every view lazily
 * through init on its first call, then attaches the panel to the page's render view, and hide
 * detaches it again. New logs and render changes arrive through the two onReceive methods, which
 * refresh only the view they affect.
 */
package com.alibaba.ariver.commonability.map.app.ui.debug;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.dialog.CreateDialogParam;
import com.alibaba.ariver.app.api.point.dialog.DialogPoint;
import com.alibaba.ariver.app.api.point.view.ToastPoint;
import com.alibaba.ariver.commonability.map.R;
import com.alibaba.ariver.commonability.map.app.core.controller.H5MapDebugToolsController;
import com.alibaba.ariver.commonability.map.app.ui.tree.Node;
import com.alibaba.ariver.commonability.map.app.ui.tree.NodeHelper;
import com.alibaba.ariver.commonability.map.app.ui.tree.NodeTreeAdapter;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.zebra.ZebraLoader;
import com.alibaba.ariver.zebra.graphics.drawable.RoundImageDrawable;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class H5MapDebugPanel {

    /**
     * Positions of the log tab's child views in order; syncLogDataByTab maps positions 1 to 4 onto
     * log levels 0 to 3, and position 0 clears the level filter.
     */
    public static final int LOG_TAB_INDEX_ALL = 0;
    public static final int LOG_TAB_INDEX_LOG = 1;
    public static final int LOG_TAB_INDEX_INFO = 2;
    public static final int LOG_TAB_INDEX_WARN = 3;
    public static final int LOG_TAB_INDEX_ERROR = 4;

    protected H5MapDebugToolsController mController;

    protected View mContentView;
    protected View mMaskView;

    protected TextView mTitleView;
    protected View mCloseButton;

    protected LinearLayout mDataContentLayout;
    protected ListView mDataTreeListView;
    protected NodeTreeAdapter mDataTreeAdapter;
    /**
     * Node list handed to mDataTreeAdapter when the adapter is created; syncDataTree refills this
     * same list in place and then notifies the adapter rather than replacing the list.
     */
    protected LinkedList<Node> mDataTreeList;
    protected View mCloseDataButton;
    protected View mCopyDataButton;

    protected LinearLayout mLogContentLayout;
    protected ListView mLogListView;
    protected View mClearLogButton;
    protected View mCopyLogButton;

    protected H5MapLogAdapter mLogListAdapter;
    /**
     * Set once the user drags the log list; while it is true, scrollListToBottom no longer jumps,
     * so new entries do not pull the view away from what is being read. Nothing in this class
     * clears it.
     */
    protected volatile boolean mListViewScrollByTouch;

    protected LinearLayout mMainTabLayout;
    protected H5MapDebugTab mMainTab;

    protected LinearLayout mLogTabLayout;
    protected H5MapDebugTab mLogTab;
    /**
     * Log level currently shown, or -1 for every level; both incoming logs and tab switches are
     * filtered against it.
     */
    protected int mCurrentLogLevel = -1;

    public H5MapDebugPanel(H5MapDebugToolsController controller) {
        mController = controller;
    }

    public void bringToFront() {
        if (mContentView != null) {
            mContentView.bringToFront();
        }
    }

    /**
     * Rebuilds the visible list from the controller's full history. With no filter the adapter
     * gets the dumped list itself; otherwise a new list keeps only bundles whose actionParam LEVEL
     * equals the current level, with a missing LEVEL counting as 0. On the Warn tab (level 2), for
     * example, only entries with LEVEL 2 remain.
     */
    protected void doUpdateLogList() {
        List<Bundle> logs = mController.dumpLogs();
        if (mCurrentLogLevel == -1) {
            mLogListAdapter.setDataProvider(logs);
        } else {
            List<Bundle> filteredLogs = new ArrayList<>();
            for (Bundle log : logs) {
                Bundle actionParam = (Bundle) BundleUtils.getParcelable(log, "actionParam");
                int logLevel = BundleUtils.getInt(actionParam, "LEVEL", 0);
                if (logLevel == mCurrentLogLevel) {
                    filteredLogs.add(log);
                }
            }
            mLogListAdapter.setDataProvider(filteredLogs);
        }
    }

    /**
     * Copies the render optimizer's data into a fresh JSON object while skipping four keys. The
     * filter map is used only for its key set, so its null values have no effect. The result feeds
     * both the tree view and the copy-data button.
     */
    protected JSONObject getCurrentRenderData() {
        Map<String, Object> filterKeySet = new HashMap<>();
        filterKeySet.put("bind-events", null);
        filterKeySet.put("element", null);
        filterKeySet.put("show-indoormap", null);
        filterKeySet.put("type", null);
        JSONObject data = new JSONObject();
        Map<String, Object> renderData = mController.getMapContainer().renderOptimizer.getData();
        for (Map.Entry<String, Object> entry : renderData.entrySet()) {
            if (filterKeySet.containsKey(entry.getKey())) {
                continue;
            }
            data.put(entry.getKey(), entry.getValue());
        }
        return data;
    }

    /**
     * Uses the page's render view as the host for the overlay, and returns null when there is no
     * page, no render, or a view that cannot hold children.
     */
    protected ViewGroup getRootView() {
        Page page = mController.getMapContainer().getPage();
        View view = null;
        if (page != null && page.getRender() != null) {
            view = page.getRender().getView();
        }
        return (view instanceof ViewGroup) ? (ViewGroup) view : null;
    }

    /**
     * Returns early unless the panel is currently attached, so repeated calls after the view has
     * been removed do not notify the controller again.
     */
    public void hide() {
        if (mContentView == null) { return; }
        if ((mContentView.getParent()) == null) { return; }
        if ((mContentView.getParent()) instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) mContentView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mContentView);
            }
        }
        mController.onDebugPanelClose(this);
    }

    /**
     * Inflates the panel and wires every view; it must run before any method that touches the
     * views, which is why show calls it lazily. If the container has no context, it returns with
     * mContentView still null, and show then does nothing.
     */
    protected void init() {
        final Context context = mController.getMapContainer().getContext();
        if (context == null) { return; }
        mContentView = LayoutInflater.from(context).inflate(R.layout.layout_map_debug_panel, null);

        mMaskView = mContentView.findViewById(R.id.mask);
        // Tapping the dimmed area around the panel closes it.
        mMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        mTitleView = mContentView.findViewById(R.id.title);
        mTitleView.setText(mController.getMapContainer().appInfoController.getName() + " - 地图");

        int width = -1;
        int height = -1;
        // Without memory optimisation, -1 is passed for both sizes; with it, the logo is requested
        // at 24dp, the same size it is drawn at below.
        if (mController.getMapContainer().configController.isOptimizeMemory()) {
            width = DimensionUtil.dip2px(context, 24);
            height = DimensionUtil.dip2px(context, 24);
        }
        mController.getMapContainer().resourceLoader.loadImage(mController.getMapContainer().appInfoController.getLogo(), width, height, new ZebraLoader.OnLoadImageCallback() {
            @Override
            public void onComplete(Bitmap bitmap, boolean isCache) {
                if (bitmap == null) {
                    return;
                }
                // A 12dp radius gives a 24dp square. The bounds are set by hand because
                // setCompoundDrawables draws with the drawable's own bounds, not its intrinsic
                // size.
                int radius = DimensionUtil.dip2px(context, 12);
                int size = radius + radius;
                RoundImageDrawable drawable = new RoundImageDrawable(bitmap);
                drawable.setBorderRadius(radius);
                drawable.setBounds(0, 0, size, size);
                mTitleView.setCompoundDrawablePadding(DimensionUtil.dip2px(context, 6));
                mTitleView.setCompoundDrawables(drawable, null, null, null);
            }
        });

        mDataContentLayout = mContentView.findViewById(R.id.data_content);

        mDataTreeListView = mContentView.findViewById(R.id.data_tree);
        // The adapter must exist before syncDataTree runs, since the sync ends by notifying it.
        mDataTreeList = new LinkedList<Node>();
        mDataTreeAdapter = new NodeTreeAdapter(mDataTreeListView, mDataTreeList);
        syncDataTree();
        mDataTreeListView.setAdapter(mDataTreeAdapter);

        mLogContentLayout = mContentView.findViewById(R.id.log_content);
        // The main tab selects its first child while it is being constructed, before the listener
        // below is attached, so no change callback fires for that selection; the log content is
        // hidden here to match that starting data-tab state.
        mLogContentLayout.setVisibility(View.GONE);

        mMainTabLayout = mContentView.findViewById(R.id.main_tab);
        mMainTab = new H5MapDebugTab(mMainTabLayout);
        mMainTab.setOnSelectedChangeListener(new H5MapDebugTab.OnSelectedChangeListener() {

            @Override
            public void onChanged(int index) {
                // Index 0 is the data tab, which is re-synced on every switch so it picks up
                // render changes that arrived while the log tab was showing; index 1 is the log
                // tab.
                if (index == 0) {
                    mDataContentLayout.setVisibility(View.VISIBLE);
                    mLogContentLayout.setVisibility(View.GONE);
                    syncDataTree();
                } else if (index == 1) {
                    mDataContentLayout.setVisibility(View.GONE);
                    mLogContentLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        mLogTabLayout = mContentView.findViewById(R.id.log_tab);
        mLogTab = new H5MapDebugTab(mLogTabLayout);
        mLogTab.setOnSelectedChangeListener(new H5MapDebugTab.OnSelectedChangeListener() {

            @Override
            public void onChanged(int index) {
                syncLogDataByTab(index);
            }
        });

        // Starts unfiltered with the whole history, matching the log tab's initial All selection
        // and the mCurrentLogLevel of -1.
        mLogListAdapter = new H5MapLogAdapter(mController.dumpLogs());
        mLogListView = mContentView.findViewById(R.id.log_list);
        mLogListView.setAdapter(mLogListAdapter);
        mLogListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger drag sets the flag; fling and idle states leave it unchanged.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    mListViewScrollByTouch = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
        mLogListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Every branch returns true, so the long press is consumed even when there is no
                // page or the item is not a bundle.
                final Page page = mController.getMapContainer().getPage();
                if (page == null) {
                    return true;
                }
                Object item = mLogListAdapter.getItem(position);
                if (item instanceof Bundle) {
                    try {
                        final String text = mLogListAdapter.formatLog((Bundle) item).toString();
                        DialogPoint dialogPoint = ExtensionPoint.as(DialogPoint.class).node(page).create();
                        // The dialog params are marked not cancelable; only the positive button
                        // copies the formatted line, and the negative one just logs.
                        CreateDialogParam params = new CreateDialogParam("拷贝", text, "确定", "取消", "left");
                        params.cancelable = false;
                        params.negativeListener = new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RVLogger.d("RVMap:H5MapDebugPanel", "negative onClick");
                            }
                        };
                        params.positiveListener = new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RVLogger.d("RVMap:H5MapDebugPanel", "positive onClick");
                                setClipboard(text);
                            }
                        };
                        dialogPoint.createDialog(page.getRender().getActivity(), params).show();
                    } catch (Throwable e) {
                        RVLogger.e("RVMap:H5MapDebugPanel", e);
                    }
                }
                return true;
            }
        });
        // Posted so the jump to the last entry happens after the list has been laid out with the
        // initial history.
        mLogListView.post(new Runnable() {

            @Override
            public void run() {
                scrollListToBottom();
            }
        });

        mCopyLogButton = mContentView.findViewById(R.id.copy_log);
        mCopyLogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Copies every entry currently held by the adapter, so on a filtered tab only
                    // that level's lines are copied, one per line.
                    setClipboard(mLogListAdapter.formatLogs().toString());
                } catch (Throwable e) {
                    RVLogger.e("RVMap:H5MapDebugPanel", e);
                }
                mController.getMapContainer().reportController.reportDebugToolsClick("copyClick");
            }
        });

        mClearLogButton = mContentView.findViewById(R.id.clear_log);
        mClearLogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After the controller's history is cleared, the selected tab's filter is applied
                // again to reload the list from that history.
                mController.clearLogs();
                syncLogDataByTab(mLogTab.getSelectedIndex());
                mController.getMapContainer().reportController.reportDebugToolsClick("clearClick");
            }
        });

        mCloseButton = mContentView.findViewById(R.id.close);
        mCloseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hide();
                mController.getMapContainer().reportController.reportDebugToolsClick("closeClick");
            }
        });

        mCopyDataButton = mContentView.findViewById(R.id.copy_data);
        mCopyDataButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    setClipboard(getCurrentRenderData().toString());
                } catch (Throwable e) {
                    RVLogger.e("RVMap:H5MapDebugPanel", e);
                }
                mController.getMapContainer().reportController.reportDebugToolsClick("copyClick");
            }
        });

        mCloseDataButton = mContentView.findViewById(R.id.close_data);
        mCloseDataButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hide();
                mController.getMapContainer().reportController.reportDebugToolsClick("closeClick");
            }
        });
    }

    /**
     * The early return covers a panel that was never shown, since both views are created in init.
     * Entries that do not match the current level are left out of the visible list, but the scroll
     * to the bottom runs either way.
     */
    public void onReceiveDebugLoggerMessage(int logLevel, Bundle data) {
        if (mLogListAdapter == null || mLogListView == null) {
            return;
        }
        if (mCurrentLogLevel == -1 || mCurrentLogLevel == logLevel) {
            mLogListAdapter.offer(data);
        }
        scrollListToBottom();
    }

    /**
     * Refreshes the tree only while the data tab is showing; otherwise the main tab's listener
     * re-syncs it when the user switches back.
     */
    public void onReceiveRenderChangeMessage() {
        int index = mMainTab.getSelectedIndex();
        if (index == 0) {
            syncDataTree();
        }
    }

    /**
     * With 5 entries this selects position 4; an empty list or an earlier user drag skips the
     * jump.
     */
    protected void scrollListToBottom() {
        if (!mListViewScrollByTouch && mLogListAdapter.getCount() > 0) {
            mLogListView.setSelection(mLogListAdapter.getCount() - 1);
        }
    }

    /**
     * Sends a setClipboard call with a unique id through the page's engine bridge, and shows a
     * 2000 ms toast only when the callback reports success as true. Without a page, nothing is
     * sent.
     */
    protected void setClipboard(String text) {
        final Page page = mController.getMapContainer().getPage();
        if (page != null) {
            JSONObject param = new JSONObject();
            param.put("text", text);

            NativeCallContext context = new NativeCallContext.Builder().node(page).
                    name("setClipboard").params(param).id(String.valueOf(NativeCallContext.generateUniqueId())).build();
            SendToNativeCallback callback = new SendToNativeCallback() {
                @Override
                public void onCallback(JSONObject result, boolean finalCall) {
                    boolean success = JSONUtils.getBoolean(result, "success", false);
                    if (success) {
                        RVLogger.d("RVMap:H5MapDebugPanel", "setClipboard" + " success");
                        ToastPoint toastPoint = ExtensionPoint.as(ToastPoint.class).node(page).create();
                        toastPoint.showToast(mContentView.getContext(), "拷贝成功", 2000, "none", 0, 0);
                    }
                }
            };
            page.getApp().getEngineProxy().getBridge().sendToNative(context, callback, false);
        }
    }

    /**
     * The panel is attached only when its view has no parent, so a second show while it is visible
     * does nothing. The controller is notified even if no root view was found to hold the panel.
     */
    public void show() {
        if (mContentView == null) {
            init();
        }
        if (mContentView != null && (mContentView.getParent()) == null) {
            ViewGroup rootView = getRootView();
            if (rootView != null) {
                rootView.addView(mContentView);
            }
            mController.onDebugPanelShow(this);
        }
    }

    /**
     * Replaces the tree contents with nodes built from the filtered render data; any failure is
     * logged rather than thrown.
     */
    protected void syncDataTree() {
        try {
            mDataTreeList.clear();
            mDataTreeList.addAll(NodeHelper.toNodes(getCurrentRenderData()));
            mDataTreeAdapter.notifyDataSetChanged();
        } catch (Throwable e) {
            RVLogger.e("RVMap:H5MapDebugPanel", e);
        }
    }

    /**
     * Maps the tab position to a log level and filters again: All to -1, Log to 0, Info to 1, Warn
     * to 2, Error to 3. An unknown index leaves the current filter and the list unchanged.
     */
    protected void syncLogDataByTab(int index) {
        switch (index) {
            case H5MapDebugPanel.LOG_TAB_INDEX_ALL: {
                RVLogger.d("RVMap:H5MapDebugPanel", "LogTab#onChanged: All");
                mCurrentLogLevel = -1;
                doUpdateLogList();
                break;
            }
            case H5MapDebugPanel.LOG_TAB_INDEX_LOG: {
                RVLogger.d("RVMap:H5MapDebugPanel", "LogTab#onChanged: Log");
                mCurrentLogLevel = 0;
                doUpdateLogList();
                break;
            }
            case H5MapDebugPanel.LOG_TAB_INDEX_INFO: {
                RVLogger.d("RVMap:H5MapDebugPanel", "LogTab#onChanged: Info");
                mCurrentLogLevel = 1;
                doUpdateLogList();
                break;
            }
            case H5MapDebugPanel.LOG_TAB_INDEX_WARN: {
                RVLogger.d("RVMap:H5MapDebugPanel", "LogTab#onChanged: Warn");
                mCurrentLogLevel = 2;
                doUpdateLogList();
                break;
            }
            case H5MapDebugPanel.LOG_TAB_INDEX_ERROR: {
                RVLogger.d("RVMap:H5MapDebugPanel", "LogTab#onChanged: Error");
                mCurrentLogLevel = 3;
                doUpdateLogList();
                break;
            }
            default: {
                break;
            }
        }
    }
}
