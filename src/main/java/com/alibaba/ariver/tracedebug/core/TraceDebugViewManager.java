/*
 * Drives the on-screen trace-debug panel and, after a disconnect, a state view with an exit
 * action. The public methods only post prepared runnables to the main thread. showTraceDebugPanel
 * creates the panel in the connecting state once. toggleTraceDebugPanelStatus alternates between
 * the connected and disconnected actions through mConnStatus. Nothing happens if the app had no
 * context (mIsValid false) or the panel was never shown. Each action picks its text resource by
 * the debug mode.
 */
package com.alibaba.ariver.tracedebug.core;

import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.R;
import com.alibaba.ariver.tracedebug.view.TraceDebugInfoPanelView;
import com.alibaba.ariver.tracedebug.view.TraceDebugStateView;

public class TraceDebugViewManager {

    private static final String TAG = "AriverTraceDebug:" + TraceDebugViewManager.class.getSimpleName();

    private App                                                         mApp;
    private AppContext                                                  mAppContext;
    private TraceDebugInfoPanelView mPanelView;
    private TraceDebugStateView                                         mStateView;
    private volatile boolean                                            mIsPanelShow;
    private volatile boolean                                            mConnStatus;
    /**
     * True only when the app had a context at construction; both public methods are no-ops
     * otherwise.
     */
    private volatile boolean                                            mIsValid;
    private volatile TraceDebugMode mTraceDebugMode;

    public TraceDebugViewManager(App app, TraceDebugMode traceDebugMode) {
        this.mApp = app;
        this.mAppContext = app.getAppContext();
        if (mAppContext != null){
            mIsValid = true;
        }
        this.mTraceDebugMode = traceDebugMode;
    }

    /**
     * Attached to the state view shown after a disconnect; pressing it exits the whole app.
     */
    private View.OnClickListener mExitAction = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            if (mApp != null){
                mApp.exit();
            }
        }
    };

    private Runnable mShowPanelAction = new Runnable(){
        @Override
        public void run() {
            mPanelView = new TraceDebugInfoPanelView(mAppContext.getContext());
            mPanelView.setStateConnecting(R.string.tiny_trace_debug_connecting);
        }
    };

    private Runnable mConnectedPanelAction = new Runnable(){
        // Maps the mode to the connected-text resource; a mode not listed yields 0.
        int getPanelTextResourceIdBy(TraceDebugMode mode){
            int resourceText = 0;
            switch (mode){
                case TRACE_DEBUG:
                    resourceText = R.string.tiny_trace_debug_connected;
                    break;
                case NET_DEBUG:
                    resourceText = R.string.tiny_trace_debug_network_connected;
                    break;
                case EXPERIENCE_DEBUG:
                    resourceText = R.string.tiny_trace_debug_experience_connected;
                    break;
                default:
                    break;
            }

            return resourceText;
        }

        @Override
        public void run() {
            mPanelView.setStateConnected(getPanelTextResourceIdBy(mTraceDebugMode));
        }
    };

    private Runnable mDisconnectedPanelAction = new Runnable(){
        int getPanelTextResourceIdBy(TraceDebugMode mode){
            int resourceText = 0;
            switch (mode){
                case TRACE_DEBUG:
                    resourceText = R.string.tiny_trace_debug_disconnected;
                    break;
                case NET_DEBUG:
                    resourceText = R.string.tiny_trace_debug_network_disconnected;
                    break;
                case EXPERIENCE_DEBUG:
                    resourceText = R.string.tiny_trace_debug_experience_disconnected;
                    break;
                default:
                    break;
            }

            return resourceText;
        }
        int getStateTextResourceIdBy(TraceDebugMode mode){
            int resourceText = 0;
            switch (mode){
                case TRACE_DEBUG:
                    resourceText = R.string.tiny_trace_debug_connect_interrupt;
                    break;
                case NET_DEBUG:
                    resourceText = R.string.tiny_trace_debug_network_connect_interrupt;
                    break;
                case EXPERIENCE_DEBUG:
                    resourceText = R.string.tiny_trace_debug_experience_connect_interrupt;
                    break;
                default:
                    break;
            }

            return resourceText;
        }
        @Override
        public void run() {
            // Marks the panel failed and creates a new state view on each disconnect, using the
            // mode's interrupt text and the exit action.
            mPanelView.setStateConnectFailed(getPanelTextResourceIdBy(mTraceDebugMode));
            mStateView = new TraceDebugStateView(mAppContext.getContext());
            mStateView.setStateText(getStateTextResourceIdBy(mTraceDebugMode));
            mStateView.setVisibility(View.VISIBLE);
            mStateView.setExitListener(mExitAction);
        }
    };

    public void showTraceDebugPanel(){
        if (mIsValid && !mIsPanelShow){
            ExecutorUtils.runOnMain(mShowPanelAction);
            // Set right after posting, so repeated calls never create a second panel.
            mIsPanelShow = true;
        }
    }

    public void toggleTraceDebugPanelStatus(){
        if (mIsValid && mIsPanelShow){
            RVLogger.d(TAG, "toggleTraceDebugPanelStatus...");
            // mConnStatus starts false, so toggles go connected, disconnected, connected, and so
            // on.
            if (!mConnStatus){
                ExecutorUtils.runOnMain(mConnectedPanelAction);
            } else {
                ExecutorUtils.runOnMain(mDisconnectedPanelAction);
            }
            // XOR with true flips the flag, keeping it in step with the action just posted.
            mConnStatus ^= true;
        }
    }
}
