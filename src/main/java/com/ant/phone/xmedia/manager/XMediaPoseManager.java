/*
 * Runs pose, gesture and smile detection on camera frames through detector objects and wraps their
 * output in XMediaResponse objects. Each init call enables one detector and records it in a
 * bit-flag mode. Each detect method refuses to run unless its flag is set, and release tears down
 * every active detector. All detect calls share one throttle clock and one TIME_INTERVAL, and pose
 * and gesture share one cached response. A call made too soon therefore returns the previous
 * result instead of running the model. Pose detection also skips frames while a shake detector
 * reports device motion.
 */
package com.ant.phone.xmedia.manager;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.ant.phone.xmedia.algorithm.GestureDetect;
import com.ant.phone.xmedia.algorithm.PoseDetect;
import com.ant.phone.xmedia.algorithm.SmileDetect;
import com.ant.phone.xmedia.api.utils.OtherUtils;
import com.ant.phone.xmedia.api.utils.ShakeDetector;
import com.ant.phone.xmedia.config.ConfigManager;
import com.ant.phone.xmedia.config.XMeidaPoseDetectConfig;
import com.ant.phone.xmedia.log.MLog;
import com.ant.phone.xmedia.params.AFrame;
import com.ant.phone.xmedia.params.ARGBFrame;
import com.ant.phone.xmedia.params.BoundingBox;
import com.ant.phone.xmedia.params.ErrorInfo;
import com.ant.phone.xmedia.params.NV21Frame;
import com.ant.phone.xmedia.params.XMediaDetectResult;
import com.ant.phone.xmedia.params.XMediaResponse;
import com.ant.phone.xmedia.params.XMediaResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XMediaPoseManager {
  /**
   * Bit flags; mMode may hold several at once because setMode ORs them in.
   */
  public static final int MODE_NONE = 0x0000;
  public static final int MODE_POSE = 0x0001;
  public static final int MODE_GESTURE = 0x0002;
  public static final int MODE_FACE = 0x0004;

  private static final String TAG = "XMediaPoseManager";
  private Context mContext;
  private PoseDetect mPoseDetect;
  private SmileDetect mSmileDetect;
  private GestureDetect mGestureDetect;
  private ShakeDetector mShakeDetecotr;
  private Map<String, String> mParams;
  /**
   * Minimum milliseconds between model runs. It stays 0 until init sets it, and the last
   * successful init overwrites it for all modes.
   */
  private int TIME_INTERVAL;
  private int mMode = MODE_NONE;

  /**
   * Time of the last run allowed by checkInterval; starting at 0 lets the first call through.
   */
  private long mCurrentTime =0;
  /**
   * Deep copy of the last pose or gesture response, returned as is while throttled; set to null
   * when the detector returns null.
   */
  private XMediaResponse mLastResponse = null;
  private float mLastDetect = 0;

  private static final String XMEDIA_GESTURE_DETECT_COMPATIBLE
          = "XMEDIA_GESTURE_DETECT_COMPATIBLE";

  private static final String XMEDIA_FACE_DETECT_COMPATIBLE
          = "XMEDIA_FACE_DETECT_COMPATIBLE";

  public XMediaPoseManager() {
    this(OtherUtils.getContext());
  }

  public XMediaPoseManager(Context context) {
    mContext = context;
  }

  private void clearMode() {
    mMode = MODE_NONE;
  }

  private void setMode(int mode) {
    mMode |= mode;
  }

  private boolean checkMode(int mode) {
    return (mMode & mode) != 0;
  }

  /**
   * Passes only when strictly more than TIME_INTERVAL ms have elapsed, and then resets the clock.
   * With 300, a call at 1000 passes, one at 1300 fails and one at 1301 passes. Every detect method
   * moves this same clock.
   */
  private boolean checkInterval() {
    long currentTime = System.currentTimeMillis();
    long timeDuration = currentTime - mCurrentTime;
    if (timeDuration > TIME_INTERVAL) {
      mCurrentTime = currentTime;
      return true;
    }
    return false;
  }

  /**
   * Requires exactly requiredLen entries, none null or empty.
   */
  private boolean checkModels(String[] models, int requiredLen) {
    int count = 0;
    if (models == null) {
      return false;
    }
    count = models.length;
    if (count != requiredLen) {
      return false;
    }
    for (int i = 0; i < count; ++i) {
      if (TextUtils.isEmpty(models[i])) {
        return false;
      }
    }
    return true;
  }

  /**
   * Assumes the result is an XMediaDetectResult with a non-null bounding box; any other type
   * throws ClassCastException.
   */
  private XMediaResult cloneResult(XMediaResult result) {
    XMediaDetectResult clone = new XMediaDetectResult();
    XMediaDetectResult src = (XMediaDetectResult)result;
    clone.mLabel = src.mLabel;
    clone.mConfidence = src.mConfidence;
    clone.mBoundingBox = new BoundingBox(src.mBoundingBox.mLeft,
        src.mBoundingBox.mTop, src.mBoundingBox.mWidth,
        src.mBoundingBox.mHeight);
    return clone;
  }

  /**
   * Copies the error info and each result into new objects, so changing the returned response does
   * not alter the cached one.
   */
  private XMediaResponse cloneResponse(XMediaResponse response) {
    XMediaResponse clone = new XMediaResponse();
    clone.mErrInfo = new ErrorInfo(response.mErrInfo.mCode,
        response.mErrInfo.mMsg);
    clone.mResult = new ArrayList<XMediaResult>();
    for (int i = 0; i < response.mResult.size(); ++i) {
      clone.mResult.add(cloneResult(response.mResult.get(i)));
    }
    return clone;
  }

  /**
   * An AAR build always reports support; otherwise low-end devices are refused before the config
   * is consulted.
   */
  public boolean isPoseSupported() {
    if (OtherUtils.buildAAR()) {
      return true;
    }
    if (LoggerFactory.getLogContext().isLowEndDevice()) {
      return false;
    }
    return ConfigManager.getInstance().surrportPoseDetect();
  }

  /**
   * Checks only the first set bit in the order pose, gesture, face, so a combined mode reports
   * that one flag's support.
   */
  public boolean isSupported(int mode) {
    boolean ret = false;
    if (OtherUtils.buildAAR()) {
      return true;
    }
    if ((mode & MODE_POSE) != 0) {
      ret = ConfigManager.getInstance().surrportPoseDetect();
    } else if ((mode & MODE_GESTURE) != 0) {
      ret = ConfigManager.getInstance().isDeviceCompatible(
              XMEDIA_GESTURE_DETECT_COMPATIBLE);
    } else if ((mode & MODE_FACE) != 0) {
      ret = ConfigManager.getInstance().isDeviceCompatible(
              XMEDIA_FACE_DETECT_COMPATIBLE);
    }
    MLog.i(TAG, "check mode:" + mode + " supported:" + ret);
    return ret;
  }

  public XMediaResponse poseDetect(AFrame frame, float[] box,
                                  int skipNum, HashMap<String, Object> params) {
    XMediaResponse response = null;
    List<XMediaResult> data = null;
    if (!checkMode(MODE_POSE)) {
      MLog.e(TAG, "PoseDetect not inited.");
      return null;
    }

    if (!(frame instanceof NV21Frame)) {
      MLog.e(TAG, "PoseDetect frame is not yuv frame.");
      return null;
    }

    if (!((NV21Frame)frame).isValid()) {
      MLog.e(TAG, "PoseDetect frame parameters is invalid.");
      return null;
    }

    // A throttled or shaking call returns the cached response, which may be null. A call that
    // passes the throttle but is rejected for shaking has still reset the clock.
    if (!checkInterval()) {
      MLog.i(TAG, "PoseDetect is not ready.");
      return mLastResponse;
    }

    if (mShakeDetecotr.isShaking()) {
      MLog.i(TAG, "PoseDetect device is shaking.");
      return mLastResponse;
    }

    List<PoseDetect.Result> results = mPoseDetect.run((NV21Frame)frame,
        box, skipNum, params);
    if (results != null) {
      response = new XMediaResponse();
      response.mErrInfo = new ErrorInfo(0, "no error");
      data = new ArrayList<XMediaResult>();
      for (PoseDetect.Result rt : results) {
        XMediaDetectResult result = new XMediaDetectResult();
        result.mLabel = rt.label;
        result.mConfidence = rt.conf;
        // Maps the four box values in order to left, top, width and height, the same order
        // poseScore writes them back.
        result.mBoundingBox = new BoundingBox(rt.boundingBox[0],
            rt.boundingBox[1], rt.boundingBox[2], rt.boundingBox[3]);
        data.add(result);
      }
      response.mResult = data;
      mLastResponse = cloneResponse(response);
    } else {
      mLastResponse = null;
    }
    return response;
  }

  /**
   * Converts results back into detector input, skipping other result types and dropping labels,
   * then scores them with angle and scale values from the config map. Returns -1 when pose mode is
   * off or the list is null or empty. The threshold must be an integer string and the scale a
   * float string, or parsing throws.
   */
  public int poseScore(List<XMediaResult> xResults,
                       int width, int height, int rotation, boolean mirror) {
    List<PoseDetect.Result> poses = null;
    int score = -1;
    long t = 0;
    if (!checkMode(MODE_POSE)) {
      MLog.i(TAG, "PoseScore not inited.");
      return score;
    }

    if (xResults == null || xResults.isEmpty()) {
      return score;
    }
    poses = new ArrayList<PoseDetect.Result>();
    for (XMediaResult xr : xResults) {
      if (xr instanceof XMediaDetectResult) {
        PoseDetect.Result result = new PoseDetect.Result();
        result.conf = ((XMediaDetectResult)xr).mConfidence;
        result.boundingBox = new float[4];
        result.boundingBox[0] = ((XMediaDetectResult)xr).mBoundingBox.mLeft;
        result.boundingBox[1] = ((XMediaDetectResult)xr).mBoundingBox.mTop;
        result.boundingBox[2] = ((XMediaDetectResult)xr).mBoundingBox.mWidth;
        // The fourth slot is filled from mHeight.
        result.boundingBox[3] = ((XMediaDetectResult)xr).mBoundingBox.mHeight;
        poses.add(result);
      }
    }
    t = System.currentTimeMillis();
    int angleThreshold = Integer.parseInt(mParams.get(XMeidaPoseDetectConfig.ANGLE_THRESHOLD));
    float normalScale = Float.parseFloat(mParams.get(XMeidaPoseDetectConfig.NORMAL_SCALE));
    Map<String,Object> config = new HashMap<String,Object>();
    config.put(XMeidaPoseDetectConfig.ANGLE_THRESHOLD, angleThreshold);
    config.put(XMeidaPoseDetectConfig.NORMAL_SCALE, normalScale);
    score = mPoseDetect.score(poses, width, height, rotation, mirror, config);
    MLog.i(TAG, "PoseScore score:" + score +
        " took:" + (System.currentTimeMillis() - t) + "ms");
    return score;
  }

  /**
   * Returns 0 when not initialised or when the frame is not a valid ARGB frame, and the previous
   * score while throttled. The box and skip arguments are not passed on.
   */
  public float smileDetect(AFrame frame, float[] box,
      int skipNum, HashMap<String, Object> params) {
    if (!checkMode(MODE_FACE)) {
      MLog.e(TAG, "SmileDetect not inited.");
      return 0;
    }

    if (!(frame instanceof ARGBFrame)) {
      MLog.e(TAG, "SmileDetect frame is not rgba frame.");
      return 0;
    }

    if (!((ARGBFrame)frame).isValid()) {
      MLog.e(TAG, "SmileDetect frame parameters is invalid.");
      return 0;
    }

    if (!checkInterval()) {
      MLog.i(TAG, "SmileDetect is not ready.");
      return mLastDetect;
    }
    mLastDetect = mSmileDetect.run((ARGBFrame)frame, null,
        0, params);
    return mLastDetect;
  }

  /**
   * Looks only at the first result and returns its confidence if its label equals name, else 0. No
   * throttling or model run happens here; the list is expected in the shape gestureDetect
   * produces.
   */
  public float gestureScore(List<XMediaResult> xResults, String name) {
    float score = 0;
    if (!checkMode(MODE_GESTURE)) {
      return score;
    }
    if (xResults == null || xResults.isEmpty()) {
      return score;
    }
    XMediaDetectResult result = (XMediaDetectResult)xResults.get(0);
    if (result.mLabel.equals(name)) {
      score = result.mConfidence;
    }
    return score;
  }

  /**
   * Unlike poseDetect it has no shake check, and only the first detector result is kept; a
   * non-null empty list would throw IndexOutOfBoundsException.
   */
  public XMediaResponse gestureDetect(AFrame frame, float[] box,
        int skipNum, HashMap<String, Object> params) {
    XMediaResponse response = null;
    List<GestureDetect.Result> results = null;
    List<XMediaResult> data = null;
    if (!checkMode(MODE_GESTURE)) {
      MLog.e(TAG, "GestureDetect not inited.");
      return null;
    }

    if (!(frame instanceof NV21Frame)) {
      MLog.e(TAG, "GestureDetect frame is not yuv frame.");
      return null;
    }

    if (!((NV21Frame)frame).isValid()) {
      MLog.e(TAG, "GestureDetect frame parameters is invalid.");
      return null;
    }

    if (!checkInterval()) {
      MLog.i(TAG, "GestureDetect is not ready.");
      return mLastResponse;
    }

    results = mGestureDetect.run((NV21Frame)frame, box, skipNum, params);
    if (results != null) {
      response = new XMediaResponse();
      response.mErrInfo = new ErrorInfo(0, "no error");
      data = new ArrayList<XMediaResult>();
      XMediaDetectResult result = new XMediaDetectResult();
      result.mLabel = results.get(0).label;
      result.mConfidence = results.get(0).conf;
      result.mBoundingBox = new BoundingBox(results.get(0).boundingBox[0],
          results.get(0).boundingBox[1], results.get(0).boundingBox[2],
          results.get(0).boundingBox[3]);
      data.add(result);
      response.mResult = data;
      mLastResponse = cloneResponse(response);
    } else {
      mLastResponse = null;
    }
    return response;
  }

  /**
   * Handles only the first set bit in the order pose, gesture, face and then returns. For example,
   * MODE_POSE | MODE_FACE initialises pose only, so each detector needs its own call.
   * Re-initialising an active mode returns true and changes nothing.
   */
  public boolean init(int mode, String pkgName, String mdlName, String[] models) {
    boolean supported = false;
    if ((mode & MODE_POSE) != 0) {
      if (!isPoseSupported()) {
        MLog.e(TAG, "PoseDetect not supported.");
        return false;
      }
      if (checkMode(MODE_POSE)) {
        MLog.i(TAG, "PoseDetect already inited.");
        return true;
      }
      // Pose needs exactly two model paths. A failure here or in detector init calls release,
      // which also tears down any other active detector.
      if (!checkModels(models, 2)) {
        MLog.e(TAG, "PoseDetect check models failed.");
        release();
        return false;
      }
      mPoseDetect = new PoseDetect();
      PoseDetect.Options options = new PoseDetect.Options();
      options.xnnConfig = ConfigManager.getInstance().getXNNConfig();
      options.timeInterval = 0;
      if (!mPoseDetect.init(pkgName, mdlName, models, options)) {
        MLog.e(TAG, "PoseDetect init failed.");
        release();
        return false;
      }

      // The configured frame interval becomes the shared throttle, and the shake threshold
      // configures the detector that poseDetect consults.
      mParams = ConfigManager.getInstance().getPoseDetectParams();
      int shakeThreshold = Integer.parseInt(mParams.get(XMeidaPoseDetectConfig.SHAKE_THRESHOLD));
      int frameTimeInterval = Integer.parseInt(mParams.get(XMeidaPoseDetectConfig.FRAME_INTERVAL));
      mShakeDetecotr = new ShakeDetector(mContext, shakeThreshold);
      mShakeDetecotr.start();

      TIME_INTERVAL = frameTimeInterval;
      setMode(MODE_POSE);
      return true;
    }

    if ((mode & MODE_GESTURE) != 0) {
      supported = isSupported(MODE_GESTURE);
      if (!supported) {
        MLog.e(TAG, "GestureDetect not supported.");
        return false;
      }
      if (checkMode(MODE_GESTURE)) {
        MLog.i(TAG, "GestureDetect already init.");
        return true;
      }
      // Unlike pose, a model-count failure here returns without calling release.
      if (!checkModels(models, 2)) {
        MLog.e(TAG, "GestureDetect check models failed.");
        return false;
      }
      mGestureDetect = new GestureDetect();
      GestureDetect.Options options = new GestureDetect.Options();
      String config = ConfigManager.getInstance().getAlgoConfig("gesture");
      options.algoConfig = config;
      options.xnnConfig = ConfigManager.getInstance().getXNNConfig();
      options.timeInterval = 0;
      if (!mGestureDetect.init(pkgName, mdlName, models, options)) {
        MLog.e(TAG, "GestureDetect init failed.");
        release();
        return false;
      }
      // Gesture and face use a fixed 100 ms throttle, replacing any pose interval already set.
      TIME_INTERVAL = 100;
      setMode(MODE_GESTURE);
      return true;
    }

    if ((mode & MODE_FACE) != 0) {
      supported = isSupported(MODE_FACE);
      if (!supported) {
        MLog.e(TAG, "FaceDetect not supported.");
        return false;
      }
      if (checkMode(MODE_FACE)) {
        MLog.i(TAG, "FaceDetect already inited.");
        return true;
      }
      // Face needs exactly one model path, passed to the detector as models[0].
      if (!checkModels(models, 1)) {
        MLog.e(TAG, "FaceDetect check models failed.");
        return false;
      }
      mSmileDetect = new SmileDetect();
      SmileDetect.Options options = new SmileDetect.Options();
      options.xnnConfig = ConfigManager.getInstance().getXNNConfig();
      options.timeInterval = 0;
      if (!mSmileDetect.init(pkgName, mdlName,
            models[0], options)) {
        MLog.e(TAG, "FaceDetect init failed.");
        release();
        return false;
      }
      TIME_INTERVAL = 100;
      setMode(MODE_FACE);
      return true;
    }
    // A mode with none of the three bits clears all flags, so every detect method then reports not
    // inited.
    clearMode();
    MLog.e(TAG, "mode not supported.");
    return false;
  }

  /**
   * Releases and nulls each active detector, and for pose also stops the shake detector. With no
   * active mode it only clears the flags.
   */
  public void release() {
    if (checkMode(MODE_POSE)) {
      mPoseDetect.release();
      mPoseDetect = null;
      mShakeDetecotr.stop();
      mShakeDetecotr = null;
    }

    if (checkMode(MODE_GESTURE)) {
      mGestureDetect.release();
      mGestureDetect = null;
    }

    if (checkMode(MODE_FACE)) {
      mSmileDetect.release();
      mSmileDetect = null;
    }
    clearMode();
  }
}
