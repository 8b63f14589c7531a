/*
 * Hosts the multi-action liveness screen: it maps action names to view helpers, tracks the active
 * action from presenter events, and forwards events, page colors and frame state to that action's
 * view. A -10 event stores an action index and clears the current action; a -14 event then picks
 * the action with that index from the presenter's list. After every event the view is chosen
 * again, and the group presenter is told whether to route camera frames through the colored-light
 * action presenter. That presenter is built together with the group presenter in createPresenter.
 */
package com.alipay.zoloz.zface.group;

import com.alipay.zoloz.hardware.camera.widget.AbsSurfaceView;
import com.alipay.zoloz.toyger.face.LivenessAction;
import com.alipay.zoloz.zface.action.ZFacePhotinusActionPresenter;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.presenter.ZFaceBasePresenter;
import com.alipay.zoloz.zface.presenter.ZFaceCallback;
import com.alipay.zoloz.zface.ui.BodyMotionActionActionView;
import com.alipay.zoloz.zface.ui.LivenessActionView;
import com.alipay.zoloz.zface.ui.PhotinusActionView;
import com.alipay.zoloz.zface.ui.SurfaceScaleActionView;
import com.alipay.zoloz.zface.ui.ZFaceActivity;

import j$.util.Objects;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZFaceGroupActivity extends ZFaceActivity {
    private static final String TAG = "ZFaceGroupActivity";
    private LivenessActionView mCurrentActionView;
    /**
     * Head and mouth-open share one view instance; the view-scale entry is added lazily by
     * initScaleAction.
     */
    private HashMap<String, LivenessActionView> mViewActionMap = new HashMap<String, LivenessActionView>();
    private LivenessAction mCurrentLivenessAction = null;
    /**
     * Index taken from the last -10 event; -1 until then, which no action is expected to match.
     */
    private int mCurrentActionIndex = -1;
    private boolean hasInitScaleViewAction = false;
    private ZFaceActionPresenter mPhotinusActionPresenter;

    @Override
    protected int getLayoutResId() {
        return com.alipay.zoloz.toyger.R.layout.activity_multiaction;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        initActionViewMap();
    }

    private void initActionViewMap() {
        LivenessActionView view = new BodyMotionActionActionView();
        mViewActionMap.put(LivenessAction.ACTION_HEAD, view);
        mViewActionMap.put(LivenessAction.ACTION_MOUSE_OPEN, view);
        mViewActionMap.put(LivenessAction.ACTION_PHOTINUS, new PhotinusActionView());
        for (Map.Entry<String, LivenessActionView> entry : mViewActionMap.entrySet()) {
            entry.getValue().onInitView(this);
        }
    }

    private void initScaleAction(List<LivenessAction> list) {
        // The flag is set after the first list is scanned even when it has no scale action, so
        // later lists are never scanned.
        if (!hasInitScaleViewAction) {
            for (LivenessAction action : list) {
                if (action.getName().equals(LivenessAction.ACTION_VIEW_SCALE)) {
                    LivenessActionView view = new SurfaceScaleActionView();
                    view.onInitView(this);
                    mViewActionMap.put(LivenessAction.ACTION_VIEW_SCALE, view);
                }
            }
            hasInitScaleViewAction = true;
        }
    }

    @Override
    public String getCurrentActionName() {
        return mCurrentLivenessAction != null ? mCurrentLivenessAction.getName() : "";
    }

    private void setLivenessView(List<LivenessAction> list) {
        // With no action the view is cleared, but the presenter's routing keeps whatever was set
        // last.
        if (mCurrentLivenessAction == null) {
            mCurrentActionView = null;
            return;
        }
        initScaleAction(list);
        // A name with no map entry gives a null view, so events for it are not forwarded.
        mCurrentActionView = mViewActionMap.get(getCurrentActionName());
        // The cast relies on createPresenter having built a ZFaceGroupPresenter.
        ZFaceGroupPresenter mZFacePresenter = (ZFaceGroupPresenter) this.mZFacePresenter;
        // Only the colored-light action gets its own frame handler; every other action, or none,
        // uses the group presenter's default path.
        if (getCurrentActionName().equals(LivenessAction.ACTION_PHOTINUS)) {
            mZFacePresenter.setCurrentActionPresenter(mPhotinusActionPresenter);
        } else {
            mZFacePresenter.setCurrentActionPresenter(null);
        }
        Objects.toString(mCurrentActionView);
    }

    @Override
    public void onEvent(int event, Map<String, Object> params) {
        List<LivenessAction> list = mZFacePresenter.getLivenessActions();
        if (event == -14) {
            for (LivenessAction action : list) {
                // If no action has the stored index, the current action stays null.
                if (action.getIndex() == mCurrentActionIndex) {
                    mCurrentLivenessAction = action;
                    break;
                }
            }
        } else if (event == -10) {
            mCurrentLivenessAction = null;
            // The result string must parse as an integer, or NumberFormatException is thrown
            // before the view is updated.
            mCurrentActionIndex = Integer.parseInt((String) params.get("result"));
        }

        setLivenessView(list);

        if (mCurrentActionView != null) {
            mCurrentActionView.onEvent(event, params);
        }
    }

    @Override
    protected ZFaceBasePresenter createPresenter(ZFaceCallback view, AbsSurfaceView surfaceView) {
        mAppTag = this.getIntent().getStringExtra("com.drabelio.mobile.security.bio.action.intent.app");
        mZFacePresenter = new ZFaceGroupPresenter(view, mAppTag, surfaceView);
        // The action presenter gets the group presenter as its delegate, so both share the same
        // emulator and event recording.
        mPhotinusActionPresenter = new ZFacePhotinusActionPresenter(view, (ZGroupPresenterDelegate) mZFacePresenter);
        return mZFacePresenter;
    }

    @Override
    public void changePageColor(final String color) {
        // Posted to the UI thread; the view is read when the task runs, not when it is posted, so
        // a view switch in between gets the color.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCurrentActionView != null) {
                    mCurrentActionView.changeColor(color);
                }
            }
        });
    }

    @Override
    public void onFrameStateUpdate(final FrameStateData data) {
        super.onFrameStateUpdate(data);

        // Same deferred lookup as changePageColor, after the base class has handled the state.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCurrentActionView != null) {
                    mCurrentActionView.onFrameStateUpdate(data);
                }
            }
        });
    }
}
