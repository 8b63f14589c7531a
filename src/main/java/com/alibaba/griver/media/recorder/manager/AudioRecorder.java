/*
 * Coordinates one audio recording: prepare builds a time calculator, data collectors, an encoder
 * service, a file service and an AudioRecorderCapture, and start runs that capture on a new
 * thread. Captured PCM chunks go to the frame collector when frame PCM is configured. They go to
 * the encoder collector when the format needs encoding, and the encoder's output is fed to the
 * write collector; otherwise they go straight to the write collector. Status changes from the
 * capture are forwarded first to the file and encoder services, then to the service listener. The
 * file service's finish callback chooses between a finished result and a too-short error. Call
 * setAudioRecordServiceListener before prepare, and prepare before start.
 */
package com.alibaba.griver.media.recorder.manager;

import com.alibaba.griver.media.recorder.constant.AudioRecorderStatus;
import com.alibaba.griver.media.recorder.constant.RecordStatus;
import com.alibaba.griver.media.recorder.data.EncoderDataCollector;
import com.alibaba.griver.media.recorder.data.FrameDataCollector;
import com.alibaba.griver.media.recorder.data.WriteDataCollector;
import com.alibaba.griver.media.recorder.encoder.AudioEncoderService;
import com.alibaba.griver.media.recorder.encoder.IAudioEncoderCallBack;
import com.alibaba.griver.media.recorder.file.AudioFileService;
import com.alibaba.griver.media.recorder.listener.AudioRecordListener;
import com.alibaba.griver.media.recorder.listener.AudioRecordServiceListener;
import com.alibaba.griver.media.recorder.model.AudioRecordConfig;
import com.alibaba.griver.media.recorder.model.AudioRecordFormat;
import com.alibaba.griver.media.recorder.time.RecordTimeCalculator;
import com.alibaba.griver.media.recorder.time.RecordTimeCalculatorListener;
import com.alibaba.griver.media.recorder.util.RecordUtils;

/**
 * Audio recorder service implement class
 */
public class AudioRecorder implements IAudioRecorder, RecordTimeCalculatorListener {

    /**
     * Created by prepare from the config; start wraps it in mAudioCaptureThread, and cancel,
     * pause, resume and stop delegate to it.
     */
    private AudioRecorderCapture mAudioCapture;
    private Thread mAudioCaptureThread;
    private RecordTimeCalculator mTimeCalculator;

    /**
     * Only created when RecordUtils.isSupportFrameCollect accepts the config; otherwise it stays
     * null, and each use checks for that.
     */
    private FrameDataCollector mFrameDataCollector;
    /**
     * Receives raw PCM that still needs encoding; it is handed to the encoder service's
     * constructor in prepare.
     */
    private EncoderDataCollector mEncoderCollector;
    /**
     * Collects the bytes the file service writes: encoder output when encoding, raw PCM otherwise.
     */
    private WriteDataCollector mWriteDataCollector;

    private AudioRecordServiceListener mAudioRecordServiceListener;

    private AudioRecordConfig mRecordConfig;
    /**
     * Serializes the bodies of prepare, cancel, pause, resume and stop; start, the status getter
     * and the listener setter do not take it.
     */
    private final Object mLock = new Object();
    private AudioFileService mAudioFileService;
    private AudioEncoderService mEncoderService;

    /**
     * Becomes RECORDING on any capture status other than cancel or stop, and IDL on cancel, stop,
     * or when the file service reports finishing.
     */
    private AudioRecorderStatus mRecorderStatus = AudioRecorderStatus.RECORDER_STATUS_IDL;

    /**
     * Routes encoder output into mWriteDataCollector and tells the file service when encoding has
     * finished; registers nothing when the format needs no encoding.
     */
    private void checkAddEncodeListener(final AudioRecordConfig config) {
        if (checkNeedEncode(config.getFormat())) {
            if (mEncoderService != null) {
                mEncoderService.setAudioEncoderCallBack(new IAudioEncoderCallBack() {
                    @Override
                    public void encodePcmDataResult(byte[] resultData) {
                        if (mWriteDataCollector != null) {
                            mWriteDataCollector.appendWriteData(resultData);
                        }
                    }

                    @Override
                    public void encodeFinish() {
                        if (mAudioFileService != null) {
                            mAudioFileService.refreshEncodeFinish();
                        }
                    }
                });
            }
        }
    }

    /**
     * True only for a non-null, non-PCM format that the encoder service supports; it is false
     * before prepare has created mEncoderService.
     */
    private boolean checkNeedEncode(AudioRecordFormat recordFormat) {
        return recordFormat != null && recordFormat != AudioRecordFormat.PCM &&
                mEncoderService != null && mEncoderService.supportEncoder(recordFormat);
    }

    /**
     * An interrupt ends a wait in AudioRecorderCapture.checkPaused, which only logs it and
     * returns.
     */
    private void interruptThread(Thread thread) {
        if (thread != null) {
            if (thread.isAlive() || !thread.isInterrupted()) {
                thread.interrupt();
            }
        }
    }

    @Override
    public void cancel() {
        // Cancels capture first so its loop stops, then drops the thread reference and calls
        // releaseFrame on any frame collector; the thread ends when its run method returns.
        synchronized (mLock) {
            if (mAudioCapture != null) {
                mAudioCapture.cancel();
            }
            if (mAudioCaptureThread != null) {
                interruptThread(mAudioCaptureThread);
            }
            mAudioCaptureThread = null;
            if (mFrameDataCollector != null) {
                mFrameDataCollector.releaseFrame();
            }
        }
    }

    @Override
    public AudioRecorderStatus getAudioRecorderStatus() {
        return mRecorderStatus;
    }

    @Override
    public void onTimeOver() {
        // Called by the time calculator once the maximum duration given in prepare is reached; it
        // ends recording the same way as a caller's stop.
        stop();
    }

    @Override
    public void pause() {
        synchronized (mLock) {
            if (mAudioCapture != null) {
                mAudioCapture.pause();
            }
        }
    }

    @Override
    public void prepare(final AudioRecordConfig config) {
        // Stored outside the lock because the file-finish callback below reads the minimum
        // duration from this field.
        mRecordConfig = config;
        synchronized (mLock) {
            // This object is the calculator's listener, so reaching the max duration calls
            // onTimeOver.
            mTimeCalculator = new RecordTimeCalculator(config.getMaxDuration());
            mTimeCalculator.setRecordTimeListener(this);
            if (RecordUtils.isSupportFrameCollect(config)) {
                // Receives the service listener held at this moment, so a listener set later does
                // not reach the frame collector.
                mFrameDataCollector = new FrameDataCollector(config.getFrameSize(), mAudioRecordServiceListener);
            }
            mEncoderCollector = new EncoderDataCollector();
            mWriteDataCollector = new WriteDataCollector();
            mEncoderService = new AudioEncoderService(mEncoderCollector);
            // The encode flag is evaluated once here and only comes out true because
            // mEncoderService was created on the previous line.
            mAudioFileService = new AudioFileService(mWriteDataCollector, checkNeedEncode(config.getFormat()),
                    recordPath -> {
                        // Divides the calculator's value by 1E06 and truncates to int, so
                        // 2,700,000 gives 2; without a calculator it is 0.
                        int duration = mTimeCalculator != null ? (int) (mTimeCalculator.recordDuration() / 1E06) : 0;
                        // A duration at or below the configured minimum deletes the file and
                        // reports error 7 instead of a finished result; with a minimum of 1, a
                        // duration of 1 is too short.
                        if (duration <= mRecordConfig.getMinDuration() && mAudioFileService != null) {
                            mAudioFileService.deleteRecordFile();
                        }
                        if (mAudioRecordServiceListener != null) {
                            if (duration <= mRecordConfig.getMinDuration()) {
                                mAudioRecordServiceListener.onRecordError(7, "Recording duration is not enough");
                            } else {
                                mAudioRecordServiceListener.onRecordFinished(recordPath, duration);
                            }
                        }
                        mRecorderStatus = AudioRecorderStatus.RECORDER_STATUS_IDL;
                    });
            // Must follow the creation of mEncoderService, since both the encode check and the
            // callback registration depend on it.
            checkAddEncodeListener(config);
            mAudioCapture = AudioRecorderCapture.create(config, mTimeCalculator, new AudioRecordListener() {
                @Override
                public void callBackRecordData(byte[] recordData) {
                    // Frame data is collected alongside, not instead of, the encode or write path
                    // below.
                    if (mFrameDataCollector != null && config.isFrameFormatPcm()) {
                        mFrameDataCollector.appendFrameData(recordData);
                    }
                    // Each chunk goes to exactly one of the encoder collector or the write
                    // collector.
                    if (checkNeedEncode(config.getFormat())) {
                        mEncoderCollector.appendEncoderData(recordData);
                    } else {
                        mWriteDataCollector.appendWriteData(recordData);
                    }
                }

                @Override
                public void onAudioAmplitudeChange(double amplitude) {
                    if (mAudioRecordServiceListener != null) {
                        mAudioRecordServiceListener.onAudioAmplitudeChange(amplitude);
                    }
                }

                @Override
                public void recordError(int code, String reason) {
                    if (mAudioRecordServiceListener != null) {
                        mAudioRecordServiceListener.onRecordError(code, reason);
                    }
                }

                @Override
                public void recordStatusChange(RecordStatus recordStatus) {
                    if (recordStatus == RecordStatus.RECORD_STATUS_CANCEL || recordStatus == RecordStatus.RECORD_STATUS_STOP) {
                        mRecorderStatus = AudioRecorderStatus.RECORDER_STATUS_IDL;
                        // Only a stop completes the frame data; after a cancel,
                        // AudioRecorder.cancel releases the frame collector instead.
                        if (recordStatus == RecordStatus.RECORD_STATUS_STOP && mFrameDataCollector != null && config.isFrameFormatPcm()) {
                            mFrameDataCollector.completeFrameData();
                        }
                    } else {
                        mRecorderStatus = AudioRecorderStatus.RECORDER_STATUS_RECORDING;
                    }
                    if (mAudioFileService != null) {
                        mAudioFileService.changeAudioRecordStatus(recordStatus);
                    }
                    if (checkNeedEncode(config.getFormat()) && mEncoderService != null) {
                        mEncoderService.changeAudioRecordStatus(recordStatus);
                    }
                    // On start, the encoder is started before file writing, and both only after
                    // the services have seen the status change.
                    if (recordStatus == RecordStatus.RECORD_STATUS_START) {
                        if (checkNeedEncode(config.getFormat()) && mEncoderService != null) {
                            mEncoderService.startEncoder(config.getFormat(), config);
                        }
                        if (mAudioFileService != null) {
                            mAudioFileService.startWriteFile(config.getRecordPath(), config);
                        }
                    }
                    // The listener is told last, after the services have reacted; statuses outside
                    // these five produce no callback.
                    if (mAudioRecordServiceListener != null) {
                        switch (recordStatus) {
                            case RECORD_STATUS_START:
                                mAudioRecordServiceListener.onRecordStart();
                                break;
                            case RECORD_STATUS_PAUSE:
                                mAudioRecordServiceListener.onRecordPause();
                                break;
                            case RECORD_STATUS_RESUME:
                                mAudioRecordServiceListener.onRecordResume();
                                break;
                            case RECORD_STATUS_CANCEL:
                                mAudioRecordServiceListener.onRecordCancel();
                                break;
                            case RECORD_STATUS_STOP:
                                mAudioRecordServiceListener.onRecordStop();
                                break;
                            default:
                        }
                    }
                }
            });
        }
    }

    @Override
    public void resume() {
        synchronized (mLock) {
            if (mAudioCapture != null) {
                mAudioCapture.resume();
            }
        }
    }

    @Override
    public void setAudioRecordServiceListener(AudioRecordServiceListener listener) {
        mAudioRecordServiceListener = listener;
    }

    @Override
    public void start() {
        // Each call makes a new thread around the same capture object; run returns at once if the
        // capture's AudioRecord was not ready.
        mAudioCaptureThread = new Thread(mAudioCapture);
        mAudioCaptureThread.start();
    }

    @Override
    public void stop() {
        // Unlike cancel, the frame collector is not released here; a stop completes it through the
        // STOP status callback instead.
        synchronized (mLock) {
            if (mAudioCapture != null) {
                mAudioCapture.stop();
            }
            if (mAudioCaptureThread != null) {
                interruptThread(mAudioCaptureThread);
            }
            mAudioCaptureThread = null;
        }
    }
}
