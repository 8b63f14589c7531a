/*
 * Records PCM from an Android AudioRecord on the thread that runs it and reports chunks, status
 * changes, errors and loudness to one AudioRecordListener. create sets up the AudioRecord at once
 * and marks the capture ready; run starts recording, loops reading into a reused buffer, and
 * releases the recorder in its finally block. Control calls from other threads work through three
 * atomic flags: pause makes the loop wait on mPauseLock, resume and stop wake it, and clearing the
 * recording flag ends the loop. A main-thread Handler samples the latest chunk every
 * AMPLITUDE_CHANGE_FREQ milliseconds to report a decibel value.
 */
package com.alibaba.griver.media.recorder.manager;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.content.ContextCompat;

import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.media.recorder.constant.RecordStatus;
import com.alibaba.griver.media.recorder.listener.AudioRecordListener;
import com.alibaba.griver.media.recorder.model.AudioRecordConfig;
import com.alibaba.griver.media.recorder.time.RecordTimeCalculator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioRecorderCapture implements Runnable {

    private static final String TAG = "AudioRecorderCapture";
    /**
     * Delay in milliseconds between amplitude reports; the first report is scheduled after a fifth
     * of it, 10 ms.
     */
    private static final int AMPLITUDE_CHANGE_FREQ = 50;
    /**
     * Only identifies the amplitude message in handleMessage.
     */
    private static final int MSG_VOLUME_CHANGE = 137;

    private AudioRecord mAudioRecord;
    private AudioRecordListener mAudioRecordListener;
    /**
     * Set by prepare when the AudioRecord initializes, so true means ready or capturing; stop,
     * cancel and release clear it, which ends the read loop.
     */
    private AtomicBoolean isRecording = new AtomicBoolean(false);
    private AtomicBoolean isPausing = new AtomicBoolean(false);
    /**
     * Only stop sets it; start, cancel, pause and resume clear it, and run's finally reports STOP
     * only while it is set, which tells a stop apart from a cancel.
     */
    private AtomicBoolean isStopping = new AtomicBoolean(false);

    private RecordTimeCalculator mTimeCalculator;
    private final Object mPauseLock = new Object();
    private AudioRecordConfig mConfig;
    /**
     * Replaced in prepare by AudioRecord.getMinBufferSize; the AudioRecord itself gets twice that
     * as its internal buffer.
     */
    private int mReadBufferSize = 1024;

    /**
     * Replaced by a fresh copy on each read rather than refilled, so the main thread reads a whole
     * earlier chunk.
     */
    private byte[] mDecibelPcmData;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message reschedules itself only while all these hold, so a pause or stop ends
            // the chain and resume must restart it.
            if (msg.what == MSG_VOLUME_CHANGE && !isPausing.get() && mConfig != null && mConfig.isNeedAmplitudeMonitor() && isRecording()) {
                if (mDecibelPcmData != null && mDecibelPcmData.length > 0 && mAudioRecordListener != null) {
                    double value = calculateDecibel(mDecibelPcmData);
                    // Negative results are skipped: one sample of 1 among 100 zeros gives a mean
                    // square of 0.01, root 0.1, which is -20 dB.
                    if (value >= 0) {
                        mAudioRecordListener.onAudioAmplitudeChange(value);
                    }
                }
                sendEmptyMessageDelayed(MSG_VOLUME_CHANGE, AMPLITUDE_CHANGE_FREQ);
            }
        }
    };

    private AudioRecorderCapture() {
    }

    private short[] bytesToShort(byte[] bytes) {
        // Reads 16-bit little-endian samples; an odd trailing byte is left out.
        ShortBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        short[] shorts = new short[buffer.remaining()];
        buffer.get(shorts);
        return shorts;
    }

    /**
     * 根据PCM数据计算db（音量）
     */
    private double calculateDecibel(byte[] pcmBuffer) {
        short[] shortPcm = bytesToShort(pcmBuffer);
        long sum = 0;
        // Each square is at most 32768 squared, which fits an int, and the total is kept in a
        // long.
        for (short buffer : shortPcm) {
            sum += (buffer * buffer);
        }
        // For samples all equal to 100: mean square 10000, root 100, result 40 dB; silence forces
        // 1, giving 0 dB instead of the log of zero.
        double rms = (double) sum / (double) shortPcm.length;
        if (sum == 0) rms = 1.0;
        double db = 20.0 * Math.log10(Math.sqrt(rms));
        return db;
    }

    private boolean checkBufferReadOk(int readBufferSize) {
        // Only these two error codes count as failed reads; any other result is used as the byte
        // count.
        return readBufferSize != AudioRecord.ERROR_INVALID_OPERATION &&
                readBufferSize != AudioRecord.ERROR_BAD_VALUE;
    }

    private void checkPaused() {
        try {
            synchronized (mPauseLock) {
                // Loops on the flag so a wake-up only continues once isPausing is false; an
                // interrupt ends the wait early and is only logged.
                while (isPausing.get()) {
                    mPauseLock.wait();
                }
            }
        } catch (InterruptedException e) {
            GriverLogger.e(TAG, "check pause error:", e);
        }
    }

    public static AudioRecorderCapture create(AudioRecordConfig config,
                                              RecordTimeCalculator calculator,
                                              AudioRecordListener listener) {
        AudioRecorderCapture capture = new AudioRecorderCapture();
        capture.init(config, calculator, listener);
        return capture;
    }

    private void handleAudioCaptureData() {
        // Starts the amplitude chain; data is reused for every read, so each consumer below gets
        // its own copy of exactly readBufferSize bytes.
        mHandler.sendEmptyMessageDelayed(MSG_VOLUME_CHANGE, AMPLITUDE_CHANGE_FREQ / 5);
        byte[] data = new byte[mReadBufferSize];
        while (isRecording() && mAudioRecord != null) {
            checkPaused();
            // Re-checked after a possible pause wait, because release may have cleared it
            // meanwhile.
            if (mAudioRecord == null) {
                break;
            }
            int readBufferSize = mAudioRecord.read(data, 0, mReadBufferSize);
            if (checkBufferReadOk(readBufferSize)) {
                if (mConfig.isNeedAmplitudeMonitor()) {
                    mDecibelPcmData = new byte[readBufferSize];
                    System.arraycopy(data, 0, mDecibelPcmData, 0, readBufferSize);
                }
                if (mAudioRecordListener != null) {
                    byte[] readData = new byte[readBufferSize];
                    System.arraycopy(data, 0, readData, 0, readBufferSize);
                    mAudioRecordListener.callBackRecordData(readData);
                }
            } else {
                GriverLogger.e(TAG, "capture audio data error!");
            }
        }
    }

    private void handleAudioStatusChange(RecordStatus recordStatus) {
        if (mAudioRecordListener != null) {
            mAudioRecordListener.recordStatusChange(recordStatus);
        }
    }

    private void handleRecordErrorCallBack(int code, String reason) {
        if (mAudioRecordListener != null) {
            mAudioRecordListener.recordError(code, reason);
        }
    }

    private void init(AudioRecordConfig config, RecordTimeCalculator calculator, AudioRecordListener listener) {
        mConfig = config;
        mTimeCalculator = calculator;
        mAudioRecordListener = listener;
        prepare();
    }

    private boolean isRecording() {
        return isRecording.get();
    }

    private boolean isStopping() {
        return isStopping.get();
    }

    private void notifyPaused() {
        synchronized (mPauseLock) {
            mPauseLock.notifyAll();
        }
    }

    private void prepare() {
        // Without RECORD_AUDIO permission it reports error 10 and leaves isRecording false, so run
        // returns without recording.
        if (ContextCompat.checkSelfPermission(GriverEnv.getApplicationContext(),
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            handleRecordErrorCallBack(10, "Not grant permission for audio record.");
            return;
        }
        mReadBufferSize = AudioRecord.getMinBufferSize(mConfig.getSampleRate(),
                mConfig.getChannelConfig(), mConfig.getEncodeBit());
        try {
            mAudioRecord = new AudioRecord(mConfig.getAudioSource(), mConfig.getSampleRate(),
                    mConfig.getChannelConfig(), mConfig.getEncodeBit(), mReadBufferSize * 2);
            // Only an initialized recorder sets isRecording; a bad state or a constructor
            // exception reports -2 and leaves it false.
            if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                isRecording.compareAndSet(true, false);
                handleRecordErrorCallBack(-2, "failed to create AudioRecord");
            } else {
                isRecording.compareAndSet(false, true);
            }
        } catch (Exception e) {
            GriverLogger.e(TAG, "create AudioRecord error:", e);
            handleRecordErrorCallBack(-2, "failed to create AudioRecord");
        }
    }

    private void removeHandlerMessage() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Clears the pause and recording flags and drops all pending amplitude messages; isStopping is
     * kept so run can still report STOP.
     */
    private void resetVar() {
        isPausing.compareAndSet(true, false);
        isRecording.compareAndSet(true, false);
        isRecording.compareAndSet(true, false);
        removeHandlerMessage();
    }

    private boolean start() {
        boolean started;
        synchronized (mPauseLock) {
            mAudioRecord.startRecording();
            started = mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
        }
        // If the recorder did not reach RECORDSTATE_RECORDING, error -1 is reported and run skips
        // the loop, going straight to release.
        if (!started) {
            handleRecordErrorCallBack(-1, "failed to start capturing");
            return false;
        }
        isStopping.compareAndSet(true, false);
        handleAudioStatusChange(RecordStatus.RECORD_STATUS_START);
        mTimeCalculator.start();
        return true;
    }

    public void cancel() {
        if (!isRecording()) {
            return;
        }
        // CANCEL is reported at once on the calling thread; clearing isStopping ensures run's
        // finally sends no STOP afterwards.
        handleAudioStatusChange(RecordStatus.RECORD_STATUS_CANCEL);
        isStopping.compareAndSet(true, false);
        isPausing.compareAndSet(true, false);
        notifyPaused();
        mTimeCalculator.stop();
        resetVar();
    }

    public void pause() {
        // Only the flag is set here; the capture thread blocks at its next checkPaused, so a read
        // already in progress still delivers its chunk.
        if (isRecording() && !isPausing.get()) {
            handleAudioStatusChange(RecordStatus.RECORD_STATUS_PAUSE);
            mTimeCalculator.pause();
            isPausing.compareAndSet(false, true);
            isStopping.compareAndSet(true, false);
        }
    }

    /**
     * Waking any pause waiter before releasing keeps the loop from staying blocked in checkPaused.
     */
    public void release() {
        resetVar();
        notifyPaused();
        if (mAudioRecord != null) {
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    public void resume() {
        if (isRecording() && isPausing.get()) {
            isPausing.compareAndSet(true, false);
            isStopping.compareAndSet(true, false);
            handleAudioStatusChange(RecordStatus.RECORD_STATUS_RESUME);
            // Restart the volume messages after resume
            mHandler.sendEmptyMessage(MSG_VOLUME_CHANGE);
            mTimeCalculator.resume();
            // Notifying after the flag is cleared lets the loop in checkPaused see false and
            // continue.
            notifyPaused();
        }
    }

    @Override
    public void run() {
        try {
            // Returns when prepare failed; the finally block still releases.
            if (!isRecording()) {
                return;
            }
            if (!start()) {
                return;
            }
            handleAudioCaptureData();
        } catch (Throwable e) {
            GriverLogger.e(TAG, "record error:", e);
        } finally {
            release();
            // STOP is reported here on the capture thread, after release and after the calculator
            // has finished.
            if (isStopping()) {
                mTimeCalculator.finish();
                handleAudioStatusChange(RecordStatus.RECORD_STATUS_STOP);
            }
        }
    }

    public void stop() {
        if (!isRecording()) {
            return;
        }
        // Unlike cancel, no status is reported here; STOP comes later from run, once the loop has
        // ended and the recorder is released.
        isStopping.compareAndSet(false, true);
        isPausing.compareAndSet(true, false);
        notifyPaused();
        mTimeCalculator.stop();
        resetVar();
    }
}
