/*
 * Exposes audio recording to web pages as bridge actions and reports progress back to the page as
 * render events. Each bridge entry point funnels into onActionCalled, which checks that the page
 * can reach an Android context and then routes by action name. A start first makes sure the
 * microphone permission is granted, parses and validates the request, then creates a single
 * recorder service on demand and hands it a listener bound to the calling page and callback. Stop,
 * pause, resume and cancel act on that same service, page pause or close cancels through it, and
 * finalization releases it.
 */
package com.alibaba.griver.media.recorder;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.permission.IPermissionRequestCallback;
import com.alibaba.ariver.app.api.point.activity.ActivityOnPausePoint;
import com.alibaba.ariver.commonability.file.H5ResourceHandlerUtil;
import com.alibaba.ariver.commonability.file.proxy.LocalIdTool;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.monitor.GriverMonitor;
import com.alibaba.griver.base.common.monitor.MonitorMap;
import com.alibaba.griver.base.common.utils.PermissionUtils;
import com.alibaba.griver.core.dynamicfeature.PelnevanDynamicFeatureConfig;
import com.alibaba.griver.core.dynamicfeature.PelnevanDynamicFeatureManager;
import com.alibaba.griver.media.recorder.listener.AudioRecordExtServiceListener;
import com.alibaba.griver.media.recorder.manager.AudioRecordExtService;
import com.alibaba.griver.media.recorder.manager.IAudioRecordExtService;
import com.alibaba.griver.media.recorder.model.AudioRecordInfo;
import com.alibaba.griver.media.recorder.model.RecordParams;
import com.alibaba.griver.media.recorder.util.RecordCheckUtil;
import com.alibaba.griver.media.recorder.util.RecordUtils;

import java.io.File;

/**
 * Implements ActivityOnPausePoint so that the host activity pausing stops any recording in
 * progress, separately from the page pause and close bridge actions.
 */
public class RecorderManagerExtension extends SimpleBridgeExtension implements ActivityOnPausePoint {

    /**
     * Action names passed by the bridge entry points into onActionCalled, where they choose the
     * branch.
     */
    private static final String ACTION_START_RECORD = "startAudioRecord";
    private static final String ACTION_RESUME_RECORD = "resumeAudioRecord";
    private static final String ACTION_PAUSE_RECORD = "pauseAudioRecord";
    private static final String ACTION_STOP_RECORD = "stopAudioRecord";
    private static final String ACTION_CANCEL_RECORD = "cancelAudioRecord";
    private static final String ACTION_GET_AVAILABLE_AUDIO_SRC = "getAvailableAudioSources";
    private static final String ACTION_ON_PAGE_PAUSE = "h5PagePause";
    private static final String ACTION_ON_PAGE_CLOSED = "h5PageClosed";

    /**
     * Format names; isAudioFormatValid accepts only wav, aac and pcm, so a request with format mp3
     * is rejected even though the constant exists.
     */
    public static final String AUDIO_FORMAT_AAC = "aac";
    public static final String AUDIO_FORMAT_MP3 = "mp3";
    public static final String AUDIO_FORMAT_PCM = "pcm";
    public static final String AUDIO_FORMAT_WAV = "wav";
    /**
     * Source names; isAudioSrcValid accepts only auto and mic, and an empty source is replaced by
     * auto before validation.
     */
    public static final String AUDIO_SRC_AUTO = "auto";
    public static final String AUDIO_SRC_CAMCORDER = "camcorder";
    public static final String AUDIO_SRC_MIC = "mic";
    public static final String AUDIO_SRC_VOICE_COMMUNICATION = "voice_communication";
    public static final String AUDIO_SRC_VOICE_RECOGNITION = "voice_recognition";

    /**
     * Reported as is by getAvailableAudioSources and kept in line with the two sources
     * isAudioSrcValid accepts.
     */
    private static final String[] ANDROID_AVAILABLE_AUDIO_SRC = {AUDIO_SRC_AUTO, AUDIO_SRC_MIC};

    /**
     * Event names sent to the page's render through EngineUtils.sendToRender by the listener and
     * the notify helpers.
     */
    private static final String EVENT_ON_RECORD_STOP = "recordStop";
    private static final String EVENT_ON_RECORD_START = "recordStart";
    private static final String EVENT_ON_DECIBEL_CHANGED = "recordDecibelChange";
    private static final String EVENT_ON_RECORD_PAUSE = "recordPause";
    private static final String EVENT_ON_RECORD_RESUME = "recordResume";
    private static final String EVENT_ON_FRAME_RECORD = "recordFrameRecorded";
    private static final String EVENT_ON_RECORD_ERROR = "recordError";
    private static final String TAG = "RecorderManagerExtension";

    /**
     * Keys of the JSON sent to the page on finish or cancel.
     */
    private static final String RESULT_ERROR = "error";
    private static final String RESULT_ERROR_MSG = "errorMessage";

    private static final String RESULT_PATH = "apFilePath";
    private static final String RESULT_IDENTIFIER = "identifier";
    private static final String RESULT_DURATION = "duration";

    /**
     * Values written under the error key: 0 for a finished recording, -1 for a cancel reply, -2
     * when the finish callback carries no info.
     */
    private static final int STATUS_CANCEL = -1;
    private static final int STATUS_CANCEL_NEW = 62013;
    private static final int STATUS_ERROR = -2;
    private static final int STATUS_SUCCESS = 0;

    /**
     * Created lazily by the first valid start, shared by every later action on this extension, and
     * released and cleared in onFinalized.
     */
    private IAudioRecordExtService mRecordService;
    /**
     * Set by pendingCancelRecord just before it cancels, then read and reset by the listener's
     * onRecordCancel to tell a page-driven cancel from one the page asked for.
     */
    private boolean isCancelByPagePauseOrStop;
    /**
     * Written only from the listener callbacks: true on start, pause and resume, false on finish,
     * cancel and error.
     */
    private volatile boolean isRecording;

    /**
     * Runs on the UI thread; the result reaches the page later as recordStart, recordStop or
     * recordError events, while this call's callback is kept for the cancel reply.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public void startAudioRecord(@BindingRequest JSONObject param, @BindingNode(App.class) App app,
            @BindingNode(Page.class) Page page, @BindingApiContext ApiContext apiContext,
            @BindingCallback final BridgeCallback callback) {
        onActionCalled(ACTION_START_RECORD, page, param, callback);
    }

    /**
     * Sends no direct reply; the saved file is reported by the recordStop event once the service
     * finishes.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public void stopAudioRecord(@BindingRequest JSONObject param, @BindingNode(App.class) App app,
            @BindingNode(Page.class) Page page, @BindingApiContext ApiContext apiContext,
            @BindingCallback final BridgeCallback callback) {
        onActionCalled(ACTION_STOP_RECORD, page, param, callback);
    }

    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public void pauseAudioRecord(@BindingRequest JSONObject param, @BindingNode(App.class) App app,
            @BindingNode(Page.class) Page page, @BindingApiContext ApiContext apiContext,
            @BindingCallback final BridgeCallback callback) {
        onActionCalled(ACTION_PAUSE_RECORD, page, param, callback);
    }

    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public void resumeAudioRecord(@BindingRequest JSONObject param, @BindingNode(App.class) App app,
            @BindingNode(Page.class) Page page, @BindingApiContext ApiContext apiContext,
            @BindingCallback final BridgeCallback callback) {
        onActionCalled(ACTION_RESUME_RECORD, page, param, callback);
    }

    /**
     * The reply goes through the callback captured by the start call, not this one, because the
     * listener was bound at start.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public void cancelAudioRecord(@BindingRequest JSONObject param, @BindingNode(App.class) App app,
            @BindingNode(Page.class) Page page, @BindingApiContext ApiContext apiContext,
            @BindingCallback final BridgeCallback callback) {
        onActionCalled(ACTION_CANCEL_RECORD, page, param, callback);
    }

    /**
     * Answers at once on its own callback with the fixed source list.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public void getAvailableAudioSources(@BindingRequest JSONObject param, @BindingNode(App.class) App app,
            @BindingNode(Page.class) Page page, @BindingApiContext ApiContext apiContext,
            @BindingCallback final BridgeCallback callback) {
        onActionCalled(ACTION_GET_AVAILABLE_AUDIO_SRC, page, param, callback);
    }

    /**
     * Cancels the recording and flags it so the page gets a recordError event rather than a cancel
     * reply.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public void h5PagePause(@BindingRequest JSONObject param, @BindingNode(App.class) App app,
            @BindingNode(Page.class) Page page, @BindingApiContext ApiContext apiContext,
            @BindingCallback final BridgeCallback callback) {
        onActionCalled(ACTION_ON_PAGE_PAUSE, page, param, callback);
    }

    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public void h5PageClosed(@BindingRequest JSONObject param, @BindingNode(App.class) App app,
            @BindingNode(Page.class) Page page, @BindingApiContext ApiContext apiContext,
            @BindingCallback final BridgeCallback callback) {
        onActionCalled(ACTION_ON_PAGE_CLOSED, page, param, callback);
    }

    /**
     * Shared dispatcher for all bridge actions; every branch but start, source query and the
     * invalid cases works only on the existing service and sends nothing back directly.
     */
    private void onActionCalled(String action, Page page, JSONObject params, final BridgeCallback callback) {
        GriverLogger.d(TAG, "handleEvent action: " + action
                + ", params: " + JSONUtils.toString(params));

        // Every later step reaches the page's app and its Android context, so a broken chain is
        // rejected here with INVALID_PARAM before any routing.
        if (page == null || page.getApp() == null || page.getApp().getAppContext() == null ||
                page.getApp().getAppContext().getContext() == null) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }

        if (ACTION_START_RECORD.equals(action)) {
            checkAndStartRecord(page, params, callback);
        } else if (ACTION_STOP_RECORD.equals(action)) {
            handleStopRecord();
        } else if (ACTION_CANCEL_RECORD.equals(action)) {
            handleCancelRecord();
        } else if (ACTION_PAUSE_RECORD.equalsIgnoreCase(action)) {
            onPauseRecord();
        } else if (ACTION_RESUME_RECORD.equalsIgnoreCase(action)) {
            onResumeRecord();
        } else if (ACTION_GET_AVAILABLE_AUDIO_SRC.equalsIgnoreCase(action)) {
            JSONObject result = new JSONObject();
            result.put("success", true);
            result.put("audioSources", ANDROID_AVAILABLE_AUDIO_SRC);
            callback.sendJSONResponse(result);
        } else if (ACTION_ON_PAGE_CLOSED.equalsIgnoreCase(action) || ACTION_ON_PAGE_PAUSE.equalsIgnoreCase(action)) {
            pendingCancelRecord(action);
        } else {
            GriverLogger.e(TAG, "invalid recordParams or unknown error, action: " + action);
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
        }
    }


    /**
     * Returns true on both branches; when the permission is missing, the start runs only later,
     * inside the permission result callback, and only if it was granted.
     */
    private boolean checkAndStartRecord(final Page page, final JSONObject param, final BridgeCallback callback) {
        GriverLogger.d(TAG, "checkAndStartRecord:###");
        String[] permissions = new String[] {"android.permission.RECORD_AUDIO"};
        if (!PermissionUtils.hasPermission(permissions)) {
            // On denial no start happens; the page gets a recordError with code 10 and a monitor
            // error is logged with the same code and message.
            PermissionUtils.requestPermissions(permissions, 4001, new IPermissionRequestCallback() {
                @Override
                public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                    GriverLogger.d(TAG, "receive request permission result");
                    if (PermissionUtils.positivePermissionResult(grantResults)) {
                        handleStartRecord(page, param, callback);
                    } else {
                        addRecordMonitor(page, 10, "Not grant permission for audio record");
                        sendNoPermissionErrorEvent(page);
                    }
                }
            });
        } else {
            handleStartRecord(page, param, callback);
        }
        return true;
    }

    /**
     * Case-insensitive, so "MIC" or "Auto" pass while "camcorder" fails.
     */
    private boolean isAudioSrcValid(String audioSrc) {
        return AUDIO_SRC_AUTO.equalsIgnoreCase(audioSrc) || AUDIO_SRC_MIC.equalsIgnoreCase(audioSrc);
    }

    private boolean isAudioFormatValid(String audioFormat) {
        return AUDIO_FORMAT_WAV.equalsIgnoreCase(audioFormat) || AUDIO_FORMAT_AAC.equalsIgnoreCase(audioFormat)
                || AUDIO_FORMAT_PCM.equalsIgnoreCase(audioFormat);
    }

    /**
     * Only mono (1) or stereo (2) channel counts pass.
     */
    private boolean isAudioChannelValid(int channel) {
        return channel == 1 || channel == 2;
    }

    /**
     * Checks run in a fixed order and the first failure returns false, so a null object never
     * reaches the field checks.
     */
    private boolean checkRecordParamsValid(RecordParams recordParams) {
        if (null == recordParams) {
            return false;
        } else if (!isAudioSrcValid(recordParams.audioSource)) {
            return false;
        } else if (!isAudioFormatValid(recordParams.format)) {
            return false;
        } else if (!isAudioChannelValid(recordParams.numberOfChannels)) {
            return false;
        } else if (!RecordCheckUtil.checkSampleRateEncodeRate(recordParams.sampleRate, recordParams.encodeBitRate)) {
            return false;
        } else if (!RecordCheckUtil.checkMaxRecordTime(recordParams.duration)) {
            return false;
        }
        return true;
    }

    /**
     * Parses, defaults and validates the request, then starts the service; any parse or validation
     * failure ends with a monitor entry plus a recordError event with code 2, and the service is
     * left untouched.
     */
    private void handleStartRecord(final Page page, final JSONObject param, final BridgeCallback callback) {
        RecordParams recordParams;
        try {
            // Serialising the request and parsing it again binds its fields to RecordParams; any
            // exception from this is caught and treated as an invalid parameter.
            recordParams = JSON.parseObject(param.toJSONString(), RecordParams.class);
        } catch (Throwable e) {
            GriverLogger.w(TAG, "parseParams error! + e" + e.getMessage());
            addRecordInvalidateParamMonitor(page);
            sendInvalidParamEvent(page);
            return;
        }

        if (recordParams != null) {
            // Filling an empty source with auto before validation means a request without
            // audioSource is accepted as auto.
            if (TextUtils.isEmpty(recordParams.audioSource)) {
                recordParams.audioSource = AUDIO_SRC_AUTO;
                GriverLogger.d(TAG, "Audio src is null , use src is " + recordParams.audioSource);
            }
            if (!checkRecordParamsValid(recordParams)) {
                GriverLogger.d(TAG, "Audio src invalid, src = " + recordParams.audioSource);
                addRecordInvalidateParamMonitor(page);
                sendInvalidParamEvent(page);
                return;
            }

            // The create monitor fires once per service instance, so again only after onFinalized
            // has cleared the service.
            if (null == mRecordService) {
                mRecordService = new AudioRecordExtService();
                addRecordCreateMonitor(page);
            }

            AudioRecordInfo audioRecordInfo = new AudioRecordInfo();
            // Recorder options are built from the validated params plus the app id, with an empty
            // string when the page has no app.
            audioRecordInfo.setOptions(RecordUtils.buildAudioRecordOptions(recordParams,
                    (null == page) ? "" : (null == page.getApp()) ? "" : page.getApp().getAppId()));
            // The activity is attached only when a page context exists; otherwise the info goes to
            // the service without one.
            if (null != page.getPageContext()) {
                audioRecordInfo.setActivity(page.getPageContext().getActivity());
            }
            // A fresh listener is built for each start so events go to the page and callback of
            // that start.
            mRecordService.startRecord(audioRecordInfo, buildRecordListener(page, callback));
            GriverLogger.w(TAG, "Failed to create RecordService.");
        } else {
            // parse params failed
            GriverLogger.w(TAG, "parseParams return NULL!");
            addRecordInvalidateParamMonitor(page);
            sendInvalidParamEvent(page);
        }
    }

    /**
     * Stop, cancel, pause and resume do nothing when no start has created the service yet.
     */
    private void handleStopRecord() {
        if (mRecordService != null) {
            mRecordService.stopRecord();
        }
    }

    private void handleCancelRecord() {
        if (mRecordService != null) {
            mRecordService.cancelRecord();
        }
    }

    private void onPauseRecord() {
        if (mRecordService != null) {
            mRecordService.pauseRecord();
        }
    }

    private void onResumeRecord() {
        if (mRecordService != null) {
            mRecordService.resumeRecord();
        }
    }

    /**
     * cancel record when page close or enter background
     *
     * @param action used to write log
     */
    private void pendingCancelRecord(String action) {
        GriverLogger.d(TAG, "pendingCancelRecord### action = " + action);
        if (mRecordService != null) {
            // Must be set before cancelRecord, since the listener's onRecordCancel reads it to
            // choose the page-pause error over the cancel reply.
            isCancelByPagePauseOrStop = true;
            mRecordService.cancelRecord();
        }
    }

    /**
     * Stops rather than cancels, so the recording is kept and reported by a recordStop event.
     */
    @Override
    public void onPause() {
        // stop recording when page paused
        if (mRecordService != null) {
            mRecordService.stopRecord();
        }
    }

    /**
     * Releasing and clearing the service means a later start builds a new one and logs the create
     * monitor again.
     */
    @Override
    public void onFinalized() {
        super.onFinalized();
        if (mRecordService != null) {
            mRecordService.releaseRecord();
            mRecordService = null;
        }
    }

    /**
     * Each callback turns a service event into a render event on the captured page; cancel is the
     * one path that answers on the captured bridge callback.
     */
    private AudioRecordExtServiceListener buildRecordListener(final Page page, final BridgeCallback callback) {
        return new AudioRecordExtServiceListener() {
            @Override
            public void onRecordStart(AudioRecordInfo recordInfo) {
                isRecording = true;
                EngineUtils.sendToRender(page.getRender(), EVENT_ON_RECORD_START, null, null);
            }

            @Override
            public void onRecordPause(AudioRecordInfo recordInfo) {
                isRecording = true;
                EngineUtils.sendToRender(page.getRender(), EVENT_ON_RECORD_PAUSE, null, null);
            }

            @Override
            public void onRecordResume(AudioRecordInfo recordInfo) {
                isRecording = true;
                EngineUtils.sendToRender(page.getRender(), EVENT_ON_RECORD_RESUME, null, null);
            }

            @Override
            public void onRecordAmplitudeChange(AudioRecordInfo recordInfo, int amplitude) {
                notifyApmlitude(amplitude, page);
            }

            @Override
            public void onRecordFinished(AudioRecordInfo audioRecordInfo) {
                isRecording = false;
                notifyRecordFinish(page, audioRecordInfo);
            }

            @Override
            public void onRecordCancel(AudioRecordInfo audioRecordInfo) {
                isRecording = false;
                // The flag is reset before notifying so a later user cancel gets the normal cancel
                // reply.
                if (isCancelByPagePauseOrStop) {
                    isCancelByPagePauseOrStop = false;
                    notifyRecordCancelByPagePause(page);
                } else {
                    notifyRecordCancel(callback, audioRecordInfo);
                }
            }

            @Override
            public void onRecordError(int errorCode, String errorMsg) {
                isRecording = false;
                addRecordMonitor(page, errorCode, errorMsg);
                notifyRecordError(page, errorCode, errorMsg);
            }

            @Override
            public void onFrameRecorded(byte[] audioBytes, boolean isLastFrame) {
                // Frames with null data are dropped; otherwise the bytes and last-frame mark are
                // wrapped under data and sent as recordFrameRecorded.
                if (audioBytes != null) {
                    JSONObject eventParams = new JSONObject();
                    eventParams.put("frameBuffer", audioBytes);
                    eventParams.put("isLastFrame", isLastFrame);
                    JSONObject result = new JSONObject();
                    result.put("data", eventParams);
                    EngineUtils.sendToRender(page.getRender(),
                            EVENT_ON_FRAME_RECORD, result, null);
                }
            }
        };
    }

    /**
     * Takes a double, so the int amplitude from the listener is widened and sent under decibel;
     * nothing is sent when the page or its render is missing.
     */
    private void notifyApmlitude(double amplitude, Page page) {
        GriverLogger.d(TAG, "onRecordAmplitudeChange### amplitude = " + amplitude);

        if (page != null && page.getRender() != null) {
            JSONObject params = new JSONObject();
            params.put("decibel", amplitude);
            EngineUtils.sendToRender(page.getRender(), EVENT_ON_DECIBEL_CHANGED, params, null);
            GriverLogger.d(TAG, "Notify decibel change: " + params);
        } else {
            GriverLogger.d(TAG, "Notify decibel change failed because page null.");
        }
    }

    /**
     * Sent as a recordError event with code 1001, since no bridge call is waiting for this cancel.
     */
    private void notifyRecordCancelByPagePause(Page page) {
        GriverLogger.d(TAG, "notifyRecordCancelByPagePause###");

        JSONObject eventParams = new JSONObject();
        eventParams.put("error", 1001);
        eventParams.put("errorMessage", "Record canceled by page pause.");
        sendErrorEvent(page, eventParams);
    }

    /**
     * Answers the start call's callback with error -1 and no file data.
     */
    private void notifyRecordCancel(BridgeCallback callback, AudioRecordInfo audioRecordInfo) {
        GriverLogger.d(TAG, "notifyRecordCancel " + audioRecordInfo);

        JSONObject result = new JSONObject();
        result.put(RESULT_ERROR, STATUS_CANCEL);
        callback.sendJSONResponse(result);
    }

    private void notifyRecordError(Page page, int errorCode, String errorMsg) {
        GriverLogger.d(TAG, "notifyRecordError, code=" + errorCode + ",msg=" + errorMsg);

        JSONObject eventParams = new JSONObject();
        eventParams.put("error", errorCode);
        eventParams.put("errorMessage", errorMsg);
        sendErrorEvent(page, eventParams);
    }

    /**
     * Builds the recordStop payload: the save path is encoded as a local id, the id becomes an
     * audio URL stored under both apFilePath and tempFilePath, and duration is milliseconds over
     * 1000, so 2500 becomes 2.5.
     */
    private void notifyRecordFinish(Page page, AudioRecordInfo audioRecordInfo) {
        GriverLogger.d(TAG, "notifyRecordFinish " + audioRecordInfo);
        JSONObject result = new JSONObject();
        if (audioRecordInfo != null) {
            result.put(RESULT_ERROR, STATUS_SUCCESS);
            String identifier = LocalIdTool.get().encodeToLocalId(audioRecordInfo.getSavePath());
            result.put(RESULT_IDENTIFIER, identifier);
            String apFilePath = H5ResourceHandlerUtil.localIdToUrl(identifier, "audio");
            result.put(RESULT_PATH, apFilePath);
            result.put("tempFilePath", apFilePath);
            result.put(RESULT_DURATION, audioRecordInfo.getDuration() / 1000f);
            try {
                // A null save path makes the File constructor throw, which is caught here so the
                // event is still sent without fileSize; a missing file gives length 0.
                File cacheFile = new File(audioRecordInfo.getSavePath());
                long size = cacheFile.length();
                result.put("fileSize", size);
            } catch (Throwable throwable) {
                GriverLogger.d(TAG, "notifyRecordFinish getfileSize  error " + throwable);
            }
        } else {
            // A null info still produces a recordStop event, carrying error -2 and a message
            // instead of file fields.
            result.put(RESULT_ERROR, STATUS_ERROR);
            result.put(RESULT_ERROR_MSG, "record response is null");
        }
        GriverLogger.d(TAG, "notifyRecordFinish :result = " + result);
        JSONObject eventParams = new JSONObject();
        eventParams.put("data", result);
        EngineUtils.sendToRender(page.getRender(), EVENT_ON_RECORD_STOP, eventParams, null);
    }

    private void sendInvalidParamEvent(Page page) {
        JSONObject eventParams = new JSONObject();
        eventParams.put("error", 2);
        eventParams.put("errorMessage", "Invalid parameter");
        sendErrorEvent(page, eventParams);
    }

    private void sendNoPermissionErrorEvent(Page page) {
        JSONObject eventParams = new JSONObject();
        eventParams.put("error", 10);
        eventParams.put("errorMessage", "Not grant permission for audio record");
        sendErrorEvent(page, eventParams);
    }

    /**
     * All error events share the recordError name and wrap their code and message under data.
     */
    private void sendErrorEvent(Page page, JSONObject eventParams) {
        JSONObject result = new JSONObject();
        result.put("data", eventParams);
        EngineUtils.sendToRender(page.getRender(), EVENT_ON_RECORD_ERROR, result, null);
    }

    /**
     * Skipped when there is no application context, page or app; dynamicType is "1" only when the
     * dynamic feature is both in use and allowed by config, otherwise "0".
     */
    private void addRecordCreateMonitor(Page page) {
        Application context = GriverEnv.getApplicationContext();
        if (context == null || page == null || page.getApp() == null) {
            return;
        }
        String isDynamicFeature = PelnevanDynamicFeatureManager.getInstance().isUseDynamicFeature(context,
            "mediadynamicfeature")
            && PelnevanDynamicFeatureConfig.getInstance().canUserDynamicFeatureByName(
            "mediadynamicfeature") ? "1" : "0";
        GriverMonitor.event("grv_media_record_create", "PelnevanAppContainer",
                new MonitorMap.Builder()
                         .appId(page.getApp().getAppId())
                         .dynamicType(isDynamicFeature)
                         .append("status", "success")
                         .build());
    }

    private void addRecordInvalidateParamMonitor(Page page) {
        addRecordMonitor(page, 2, "Invalid parameter");
    }

    /**
     * The builder is made before the guard, so with no context, page or app nothing is logged; the
     * code is sent as a string next to the message.
     */
    private void addRecordMonitor(Page page, int errorCode, String errorMsg) {
        MonitorMap.Builder monitorMapBuilder = new MonitorMap.Builder();
        Application context = GriverEnv.getApplicationContext();
        if (context == null || page == null || page.getApp() == null) {
            return;
        }
        String isDynamicFeature = PelnevanDynamicFeatureManager.getInstance().isUseDynamicFeature(context,
            "mediadynamicfeature")
            && PelnevanDynamicFeatureConfig.getInstance().canUserDynamicFeatureByName(
            "mediadynamicfeature") ? "1" : "0";
        monitorMapBuilder.appId(page.getApp().getAppId())
                .dynamicType(isDynamicFeature)
                .append("errorCode", String.valueOf(errorCode))
                .append("errorMessage", errorMsg);
        GriverMonitor.error("grv_media_record_error", "PelnevanAppContainer",
                monitorMapBuilder.build());
    }
}
