/*
 * Runs a background thread that moves PCM chunks from an EncoderDataCollector into the encoder
 * registered for the requested format; only AAC is registered. changeAudioRecordStatus steers that
 * thread. Pause drains the queue, then blocks. Start or resume wakes it. Stop drains the queue and
 * sends end of stream before ending. Cancel discards queued data and ends it at once. The callback
 * reaches the encoder whichever of setAudioEncoderCallBack and startEncoder runs first.
 */
package com.alibaba.griver.media.recorder.encoder;

import androidx.annotation.NonNull;

import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.media.recorder.constant.RecordStatus;
import com.alibaba.griver.media.recorder.data.EncoderDataCollector;
import com.alibaba.griver.media.recorder.model.AudioRecordConfig;
import com.alibaba.griver.media.recorder.model.AudioRecordFormat;
import com.alibaba.griver.media.recorder.util.RecordUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioEncoderService implements IAudioEncoderService {
    private static final String TAG = "AudioEncoderService";

    private HashMap<AudioRecordFormat, IAudioEncoder> audioEncoderMap = new HashMap<>();
    private IAudioEncoder mCurrentEncoder;
    private IAudioEncoderCallBack mAudioEncoderCallBack;
    /**
     * Read by the encode thread on every pass; it starts as START, so the loop encodes until told
     * otherwise.
     */
    private RecordStatus currentStatus                                = RecordStatus.RECORD_STATUS_START;
    public AudioEncoderService(EncoderDataCollector mEncoderDataCollector) {
        this.mEncoderDataCollector = mEncoderDataCollector;
        audioEncoderMap.put(AudioRecordFormat.AAC, new AudioAACEncoder());
    }
    @Override
    public boolean supportEncoder(AudioRecordFormat format) {
        if (format != null) {
            return audioEncoderMap.containsKey(format);
        }
        return false;
    }

    /**
     * Pause flag, plus the monitor the encode thread waits on while the flag is set.
     */
    private AtomicBoolean isPausing = new AtomicBoolean(false);
    private final Object  mPauseLock = new Object();

    private AtomicBoolean isRelease = new AtomicBoolean(false);

    private boolean checkIsRelease() {
        return this.isRelease.get();
    }

    /**
     * Blocks the encode thread while paused. An interrupt from release ends the wait and is
     * logged, and the loop then sees the release flag.
     */
    private void checkPaused() {
        try {
            synchronized (mPauseLock) {
                while (isPausing.get()) {
                    mPauseLock.wait();
                }
            }
        } catch (InterruptedException e) {
            GriverLogger.e(TAG, "check pause error:", e);
        }

    }

    private void notifyPaused() {
        synchronized (mPauseLock) {
            mPauseLock.notifyAll();
        }
    }

    /**
     * Ends the encode thread. It sets the release flag the loops test, drops queued chunks, and
     * interrupts the thread in case it waits in checkPaused. The thread also calls it on itself
     * once end of stream is queued.
     */
    private void release() {
        isPausing.compareAndSet(true, false);
        isRelease.compareAndSet(false, true);
        if (mEncoderDataCollector != null) {
            mEncoderDataCollector.clearData();
        }
        RecordUtils.interruptThread(mAudioEncodeThread);
        mAudioEncodeThread = null;
    }

    @Override
    public void changeAudioRecordStatus(RecordStatus status) {
        // PAUSE only raises the flag, and the thread blocks at its next checkPaused. START, RESUME
        // and STOP clear the flag and wake the thread.
        currentStatus = status;
        if (currentStatus == RecordStatus.RECORD_STATUS_PAUSE) {
            isPausing.compareAndSet(false, true);
        } else if (currentStatus == RecordStatus.RECORD_STATUS_CANCEL) {
            release();
        } else {
            isPausing.compareAndSet(true, false);
            notifyPaused();
        }
    }

    @Override
    public void setAudioEncoderCallBack(IAudioEncoderCallBack audioEncoderCallBack) {
        this.mAudioEncoderCallBack = audioEncoderCallBack;
        if (mCurrentEncoder != null) {
            mCurrentEncoder.setAudioEncoderCallBack(audioEncoderCallBack);
        }
    }

    private EncoderDataCollector mEncoderDataCollector;

    private Thread mAudioEncodeThread;

    private synchronized void startCheckEncodeData() {
        // Encodes at most one queued chunk per call, and only when the codec has a free input
        // buffer; otherwise the chunk stays queued for a later pass.
        boolean canEncode = mCurrentEncoder.checkCanEncode();
        if (canEncode) {
            byte[] encodeDataSource = mEncoderDataCollector.getEncodeDataSource();
            if (encodeDataSource != null && encodeDataSource.length > 0) {
                if (mCurrentEncoder != null) {
                    mCurrentEncoder.encodeData(encodeDataSource);
                }
            }
        }
    }

    @Override
    public void startEncoder(@NonNull AudioRecordFormat audioRecordFormat, AudioRecordConfig recordConfig) {
        // Unsupported formats return without starting an encoder or thread.
        if (!audioEncoderMap.containsKey(audioRecordFormat)) {
            return;
        }
        mCurrentEncoder = audioEncoderMap.get(audioRecordFormat);
        mCurrentEncoder.initEncoder(recordConfig);
        if (this.mAudioEncoderCallBack != null) {
            mCurrentEncoder.setAudioEncoderCallBack(mAudioEncoderCallBack);
        }
        // Clears the release flag left by an earlier run, so the new thread's loop can run.
        isRelease.compareAndSet(true, false);
        AudioEncoderService encoderService = this;
        mAudioEncodeThread = new Thread(() -> {
            // 数据取出，缓存在流里面，一点点的填入编码数据进去
            while (!encoderService.checkIsRelease()) {
                RecordStatus status = encoderService.currentStatus;
                if (status != RecordStatus.RECORD_STATUS_STOP) {
                    // On pause, everything already queued is encoded before blocking, so no
                    // recorded audio waits out the pause.
                    if (status == RecordStatus.RECORD_STATUS_PAUSE) {
                        while (!encoderService.mEncoderDataCollector.checkEncodeDataEmpty()){
                            encoderService.startCheckEncodeData();
                        }
                    }
                    encoderService.checkPaused();
                    encoderService.startCheckEncodeData();
                } else {
                    // On stop: drain the queue, then retry until an input buffer is free, queue
                    // end of stream and release, which ends both loops.
                    while (!encoderService.mEncoderDataCollector.checkEncodeDataEmpty()){
                        encoderService.startCheckEncodeData();
                    }
                    while (!encoderService.checkIsRelease()) {
                        boolean canEncode = encoderService.mCurrentEncoder.checkCanEncode();
                        if (canEncode) {
                            encoderService.mCurrentEncoder.encodeFinishFlag();
                            encoderService.release();
                        }
                    }
                }
            }
        });
        mAudioEncodeThread.start();
    }
}
