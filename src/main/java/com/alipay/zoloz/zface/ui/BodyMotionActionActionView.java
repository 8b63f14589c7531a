/*
 * Drives the head-movement guide for a liveness challenge: a start ball, an end ball, an arrow and
 * a success ball inside a FrameLayout around the progress circle. onEvent handles the presenter's
 * action-captured (-14), challenge-start (-10) and challenge-passed (-11) codes. It picks the
 * current LivenessAction, records telemetry, and places or hides the guide. onFrameStateUpdate
 * slides the start ball toward the end ball as ballProgress grows. All placement goes through
 * setPadding, which writes halved margins, and every view must first be looked up by
 * innerInitView.
 */
package com.alipay.zoloz.zface.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.mobile.security.bio.utils.StringUtil;
import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.toyger.R2;
import com.alipay.zoloz.toyger.face.LivenessAction;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.group.ZFaceGroupActivity;
import com.alipay.zoloz.zface.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BodyMotionActionActionView extends LivenessActionView {

    private static final String TAG = "BodyMotionView";

    /**
     * Set on the first good face frame and never cleared, so detectCondEnd and poseStart are
     * recorded at most once per instance.
     */
    private boolean mIsCheckFaced = false;

    private LivenessAction mCurrentLivenessAction = null;
    /**
     * Index parsed from the "result" entry of the latest -14 or -10 event.
     */
    private int mCurrentActionIndex = -1;
    private ImageView mArrowImageView;
    private ImageView mBallStartImageView;
    private ImageView mBallEndImageView;
    private ImageView mBallSuccessImageView;

    private float mCurrentBallProcess = 0f;

    /**
     * Full margin offset the start ball travels for the current orientation; onFrameStateUpdate
     * scales it by ballProgress. It stays null until the first head action is placed, which keeps
     * frame updates from moving the ball before then.
     */
    private Rect mBallShiftRect;
    /**
     * Size of the progress circle, measured once and cached; 0 means not yet measured.
     */
    private int mCircleWidth = 0;

    private int mBallEndWidth = 0;
    private int mBallSuccessWidth = 0;

    /**
     * Sizes come from each view's global visible rect height. If a view has not been laid out, its
     * height is 0, so the value stays 0 and is measured again on the next call.
     */
    private void caculateBallWidth() {
        if(mCircleWidth == 0) {
            Rect rect = new Rect();
            mGroupActivity.mAlgorithmScheduleProgressBar.getGlobalVisibleRect(rect);
            mCircleWidth =  rect.bottom - rect.top;
        }

        if(mBallSuccessWidth == 0 || mBallEndWidth == 0) {
            Rect rectSuccess = new Rect();
            mBallSuccessImageView.getGlobalVisibleRect(rectSuccess);

            mBallSuccessWidth = rectSuccess.bottom - rectSuccess.top;

            Rect rectEnd = new Rect();
            mBallEndImageView.getGlobalVisibleRect(rectEnd);
            mBallEndWidth = rectEnd.bottom - rectEnd.top;
        }
    }

    /**
     * Returns every ball to zero margins, hides the success ball and resets the arrow's rotation.
     * It does not change the visibility of the start ball, end ball or arrow.
     */
    private void initBall() {
        setPadding(mBallStartImageView, 0, 0, 0, 0);
        setPadding(mBallEndImageView, 0, 0, 0, 0);
        setPadding(mBallSuccessImageView, 0, 0, 0, 0);
        mBallSuccessImageView.setVisibility(View.INVISIBLE);
        mArrowImageView.setRotation(0f);
    }

    /**
     * The arrow uses GONE so it takes no layout space, while the balls become INVISIBLE.
     */
    private void dismissBallAndArrow() {
        mBallStartImageView.setVisibility(View.INVISIBLE);
    	mBallEndImageView.setVisibility(View.INVISIBLE);
    	mArrowImageView.setVisibility(View.GONE);

        if(mBallSuccessImageView.getVisibility() == View.VISIBLE)
    	    mBallSuccessImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * True only when an action is selected and its name equals ACTION_HEAD, so callers can use it
     * as a null guard for the current action.
     */
    private boolean isHeadMove() {
        boolean isHead = mCurrentLivenessAction != null && !StringUtil.isNullorEmpty(mCurrentLivenessAction.getName())
                && mCurrentLivenessAction.getName().equals(LivenessAction.ACTION_HEAD);
        return isHead;
    }

    /**
     * Shows the success ball at the end position, offset by a full circle width along the bottom
     * (0), top (6), left (3) or right (9) margin, which setPadding halves. Any other orientation
     * leaves every view unchanged.
     */
    private void setSuccessBallLocation(int orientation) {
        switch (orientation) {
            case 0:
            case 6: {
                setPadding(mBallEndImageView, 0, 0, 0, 0);
                setPadding(mBallStartImageView, 0, 0, 0, 0);
                mBallStartImageView.setVisibility(View.INVISIBLE);
                mBallEndImageView.setVisibility(View.INVISIBLE);
                mArrowImageView.setVisibility(View.GONE);

                if(orientation == 0) {
                    setPadding(mBallSuccessImageView, 0, 0, 0, mCircleWidth);
                } else {
                    setPadding(mBallSuccessImageView, 0, mCircleWidth, 0, 0);
                }
                mBallSuccessImageView.setVisibility(View.VISIBLE);
                break;
            }

            case 3:
            case 9: {
                setPadding(mBallEndImageView, 0, 0, 0, 0);
                setPadding(mBallStartImageView, 0, 0, 0, 0);
                mBallStartImageView.setVisibility(View.INVISIBLE);
                mBallEndImageView.setVisibility(View.INVISIBLE);
                mArrowImageView.setVisibility(View.GONE);

                if(orientation == 3) {
                    setPadding(mBallSuccessImageView, mCircleWidth, 0, 0, 0);
                } else {
                    setPadding(mBallSuccessImageView, 0, 0, mCircleWidth, 0);
                }
                mBallSuccessImageView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Places the end ball a full circle width out and the arrow half way, both halved by
     * setPadding. For example, orientation 0 with mCircleWidth 400 gives the end ball a bottom
     * margin of 200 and the arrow 100. Measurement runs first because every offset depends on
     * mCircleWidth. The balls and arrow become visible even for an orientation outside 0, 3, 6 and
     * 9, and then mBallShiftRect keeps its earlier value.
     */
    private void setBallAndArrowInitLocation(int orientation) {
        caculateBallWidth();
        switch (orientation) {
            case 0: {
                setPadding(mBallEndImageView, 0, 0, 0, mCircleWidth);
                mArrowImageView.setRotation(270f);
                setPadding(mArrowImageView, 0, 0, 0, mCircleWidth / 2);
                // Vertical travel stops one end-ball size short of the circle width, e.g. 400 - 40
                // = 360; the horizontal cases below use the full width.
                mBallShiftRect = new Rect(0, 0, 0, mCircleWidth - mBallEndWidth);
                break;
            }

            case 6: {
                setPadding(mBallEndImageView, 0, mCircleWidth, 0, 0);
                mArrowImageView.setRotation(90f);
                setPadding(mArrowImageView, 0, mCircleWidth / 2, 0, 0);
                mBallShiftRect = new Rect(0, mCircleWidth - mBallEndWidth, 0, 0);
                break;
            }

            case 9: {
                setPadding(mBallEndImageView, 0, 0, mCircleWidth, 0);
                mArrowImageView.setRotation(180f);
                setPadding(mArrowImageView, 0, 0, mCircleWidth / 2, 0);
                mBallShiftRect = new Rect(0, 0, mCircleWidth, 0);
                break;
            }

            case 3: {
                setPadding(mBallEndImageView, mCircleWidth, 0, 0, 0);
                mArrowImageView.setRotation(0f);
                setPadding(mArrowImageView, mCircleWidth / 2, 0, 0, 0);
                mBallShiftRect = new Rect(mCircleWidth, 0, 0, 0);
                break;
            }
        }

        mBallStartImageView.setVisibility(View.VISIBLE);
        mBallEndImageView.setVisibility(View.VISIBLE);
        mArrowImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets margins, not padding, each halved with integer division: a top of 401 gives a topMargin
     * of 200. The view's layout params must be FrameLayout.LayoutParams, or the cast throws
     * ClassCastException.
     */
    private void setPadding(ImageView view, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();

        int padding = 2;

        params.leftMargin = left / padding;
        params.rightMargin = right / padding;
        params.topMargin = top / padding;
        params.bottomMargin = bottom / padding;

        view.setLayoutParams(params);
    }

    @Override
    public void innerInitView(ZFaceGroupActivity zFaceActivity) {
        // Must run before any other method here, since they all dereference these views without
        // null checks.
        mArrowImageView = (ImageView) zFaceActivity.findViewById(R.id.zface_arrow);
        mBallStartImageView = (ImageView) zFaceActivity.findViewById(R.id.zface_ball_start);
        mBallEndImageView = (ImageView) zFaceActivity.findViewById(R.id.zface_ball_end);
        mBallSuccessImageView = (ImageView) zFaceActivity.findViewById(R.id.zface_ball_success);

    }

    @Override
    public void onEvent(int code, Map<String, Object> eventData) {
        List<LivenessAction> actions = mZFacePresenter.getLivenessActions();
        switch (code) {
            case -14:
                // 捕获到动作
                mCurrentActionIndex = Integer.parseInt((String) eventData.get("result"));
                // Matches by the action's own index, not its list position. If nothing matches,
                // mCurrentLivenessAction keeps whatever it held before.
                for (LivenessAction livenessAction : actions) {
                    if (livenessAction.getIndex() == mCurrentActionIndex) {
                        mCurrentLivenessAction = livenessAction;
                        break;
                    }
                }

                if (isHeadMove()) {
                    // Head actions get their orientation appended to the tag, so orientation 9
                    // adds "9". The tag is the name reported in posDetectEnd, motionEnd and
                    // challengeEnd.
                    mCurrentLivenessAction.tag = mCurrentLivenessAction.name + Integer.toString(mCurrentLivenessAction.getOrientation());
                } else if (mCurrentLivenessAction != null) {
                    mCurrentLivenessAction.tag = mCurrentLivenessAction.name;
                }

                if (mZFacePresenter != null && mCurrentLivenessAction != null) {
                    String name = mCurrentLivenessAction.name;
                    int orientation = mCurrentLivenessAction.getOrientation();
                    Map<String, String> properties = new HashMap<String, String>();
                    properties.clear();
                    properties.put("seq", Integer.toString(mCurrentLivenessAction.index));
                    properties.put("name", mCurrentLivenessAction.tag);
                    properties.put("posResult", "Success");
                    mZFacePresenter.record("posDetectEnd", properties);
                }

                // A head action resets the guide and places it for the new orientation; any other
                // action hides it.
                if (isHeadMove()) {
                    initBall();
                    if(mCurrentLivenessAction != null)
                    setBallAndArrowInitLocation(mCurrentLivenessAction.getOrientation());
                } else {
                    dismissBallAndArrow();
                }

                break;
            case -10:
                // a new challenge starts
                mCurrentBallProcess = 0f;
                mCurrentLivenessAction = null;
                mCurrentActionIndex = Integer.parseInt((String) eventData.get("result"));

                // Builds an underscore-terminated list of every action, with head actions carrying
                // their orientation. For example, an action named A followed by a head action at
                // orientation 3 gives "A_", then the head name and "3_".
                StringBuilder actionItem = new StringBuilder();
                for (LivenessAction action : actions) {
                    if (action.getName().equals(LivenessAction.ACTION_HEAD)) {
                        actionItem.append(action.name).append(action.getOrientation()).append("_");
                    } else {
                        actionItem.append(action.name).append("_");
                    }
                }

                if (mZFacePresenter != null) {
                    Map<String, String> properties = new HashMap<String, String>();
                    // The overall start event is sent only with the first challenge;
                    // challengeStart follows for every one.
                    if (mCurrentActionIndex == 0) {
                        properties.put("challengeCount", Integer.toString(actions.size()));
                        properties.put("challengeItems", String.valueOf(actionItem));
                        mZFacePresenter.record("livenessDetectStart", properties);
                    }
                    properties.clear();
                    properties.put("seq", Integer.toString(mCurrentActionIndex));
                    // Here the index is used as a list position, so it must lie between 0 and
                    // actions.size() - 1, or get throws IndexOutOfBoundsException.
                    properties.put("name", actions.get(mCurrentActionIndex).name);
                    mZFacePresenter.record("challengeStart", properties);
                }
                break;
            case -11:
                // the current challenge is passed
                if (mZFacePresenter != null && mCurrentLivenessAction != null) {
                    Map<String, String> properties = new HashMap<String, String>();
                    properties.clear();
                    properties.put("seq", Integer.toString(mCurrentLivenessAction.index));
                    properties.put("name", mCurrentLivenessAction.tag);
                    properties.put("motionResult", "Success");
                    mZFacePresenter.record("motionEnd", properties);
                    // The same map is reused: removing motionResult leaves challengeEnd with only
                    // seq, name and its own result.
                    properties.remove("motionResult");
                    properties.put("challengeResult ", "Success");
                    mZFacePresenter.record("challengeEnd", properties);
                    // The last action in the list also closes the whole liveness run.
                    if (mCurrentLivenessAction.index == actions.size() - 1) {
                        properties.clear();
                        properties.put("livenessActionResult ", "Success");
                        mZFacePresenter.record("livenessDetectEnd", properties);
                    }
                }

                // isHeadMove is checked first, so the index is only read from a non-null action.
                // For a head action that is not the last, the presenter pauses while the success
                // ball and end tip show, then resumes 800 ms later after the guide is cleared. The
                // last action gets no success display.
                if (isHeadMove() && mCurrentLivenessAction.index != actions.size() - 1) {
                    if (mZFacePresenter != null) {
                        mZFacePresenter.pause();
                    }
                    Tools.runMainLooper(new Runnable() {
                        @Override
                        public void run() {
                            // The field is read again when the runnable runs on the main looper,
                            // so it is checked for null once more.
                            if(mCurrentLivenessAction != null)
                                setSuccessBallLocation(mCurrentLivenessAction.getOrientation());

                            mGroupActivity.mZfaceTopTips.setText(R2.string.zface_challenge_end());

                            mGroupActivity.safeHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mGroupActivity.mZfaceTopTips.setText("");
                                    initBall();
                                    dismissBallAndArrow();

                                    if (mZFacePresenter != null) {
                                        mZFacePresenter.resume();
                                    }
                                }
                            }, 800);
                        }
                    });
                }
                break;
        }

    }

    @Override
    public void onFrameStateUpdate(final FrameStateData frameStateData) {
        // Frames are ignored while the presenter is paused, which keeps the success display from
        // -11 in place until resume.
        if (mZFacePresenter != null && !mZFacePresenter.isPaused()&& !mGroupActivity.mIsShowFrame) {
            if (frameStateData.tgFaceState.hasFace && frameStateData.tgFaceState.isGoodState()) {
                float process = frameStateData.tgFaceState.progress;
                mGroupActivity.mAlgorithmScheduleProgressBar.showProgress(process);

                if( ! mIsCheckFaced) {
                    mIsCheckFaced = true;
                    mZFacePresenter.record("detectCondEnd");
                    mZFacePresenter.record("poseStart");
                }

                if (isHeadMove() && mBallShiftRect != null) {
                    // The arrow disappears once the ball is half way, at a ballProgress of 0.5 or
                    // more.
                    if(frameStateData.tgFaceState.ballProgress >= 0.5) {
                        mArrowImageView.setVisibility(View.GONE);
                    } else {
                        mArrowImageView.setVisibility(View.VISIBLE);
                    }
                    mCurrentBallProcess = frameStateData.tgFaceState.ballProgress;
                    // Offsets grow linearly with ballProgress: with a shift bottom of 360 and a
                    // ballProgress of 0.5, the bottom value is 180 and the margin becomes 90.
                    setPadding(mBallStartImageView,
                            (int)(mBallShiftRect.left * frameStateData.tgFaceState.ballProgress),
                            (int)(mBallShiftRect.top * frameStateData.tgFaceState.ballProgress),
                            (int)(mBallShiftRect.right * frameStateData.tgFaceState.ballProgress),
                            (int)(mBallShiftRect.bottom * frameStateData.tgFaceState.ballProgress));
                }
            } else {
                // Losing the face or a good state drops the current action and ball progress and
                // hides the guide. The action is only chosen again on the next -14 event.
                mCurrentBallProcess = 0f;
                mCurrentLivenessAction = null;
                initBall();
                dismissBallAndArrow();
                mGroupActivity.mAlgorithmScheduleProgressBar.showProgress(0f, 50, true);
            }
        }
    }
}
