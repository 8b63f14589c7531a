/*
 * Regroups incoming PCM chunks into frames of about frameSize bytes and hands each to the
 * listener's onRecordAudioFrame. Each chunk is held back as lastBuffer until the next one arrives,
 * and only then merged into frameBuffer, so the newest chunk is always pending. completeFrameData
 * flushes the buffer plus the pending chunk with the final flag set. releaseFrame permanently
 * turns both calls into no-ops.
 */
package com.alibaba.griver.media.recorder.data;

import com.alibaba.griver.media.recorder.listener.AudioRecordServiceListener;

import java.util.Arrays;

public class FrameDataCollector {
    /**
     * Copies rather than keeps the reference, so the caller may reuse its array.
     */
    private void copyLastBuffer(byte[] pcmData) {
        lastBuffer = new byte[pcmData.length];
        System.arraycopy(pcmData, 0, lastBuffer, 0, pcmData.length);
    }

    private void resetFrameBuffer() {
        Arrays.fill(frameBuffer, (byte) 0);
        mTotalLength = 0;
    }

    private AudioRecordServiceListener mRecordServiceListener;
    private final int frameSize;
    private byte[] frameBuffer;
    private byte[] lastBuffer;
    /**
     * Bytes currently filled in frameBuffer, between 0 and frameSize.
     */
    private int mTotalLength = 0;

    public FrameDataCollector(int frameSize, AudioRecordServiceListener mRecordServiceListener) {
        this.frameSize = frameSize;
        this.mRecordServiceListener = mRecordServiceListener;
        this.frameBuffer = new byte[frameSize];
        this.isRelease = false;
        lastBuffer = null;
    }

    private boolean isRelease = false;

    public void appendFrameData(byte[] pcmData) {
        if (frameSize < 0) {
            return;
        }
        if (mRecordServiceListener == null) {
            return;
        }
        if (isRelease) {
            return;
        }
        if (pcmData == null || pcmData.length == 0) {
            return;
        }
        // The first chunk is only stored; nothing can be emitted until a second one arrives.
        if (lastBuffer == null) {
            this.copyLastBuffer(pcmData);
            return;
        }
        int bufferSize = lastBuffer.length;
        synchronized (this) {
            // The pending chunk fits: append it, and emit a copy once the buffer is exactly full.
            // E.g. frameSize 1024 with 512-byte chunks: the third call fills 1024 bytes and emits
            // them.
            if (frameSize >= mTotalLength + bufferSize) {
                System.arraycopy(lastBuffer, 0, frameBuffer, mTotalLength, bufferSize);
                mTotalLength += bufferSize;
                if (mTotalLength == frameSize) {
                    byte[] result = new byte[mTotalLength];
                    System.arraycopy(frameBuffer, 0, result, 0, mTotalLength);
                    this.resetFrameBuffer();
                    if (mRecordServiceListener != null) {
                        mRecordServiceListener.onRecordAudioFrame(result, false);
                    }
                }
            } else {
                // The pending chunk alone is bigger than a frame and the buffer is empty, so it is
                // emitted on its own, uncut.
                if (mTotalLength == 0) {
                    if (mRecordServiceListener != null) {
                        byte[] result = new byte[bufferSize];
                        System.arraycopy(lastBuffer, 0, result, 0, bufferSize);
                        mRecordServiceListener.onRecordAudioFrame(result, false);
                    }
                    this.copyLastBuffer(pcmData);
                    return;
                }
                // Otherwise buffer and pending chunk go out together, so frames can exceed
                // frameSize. With frameSize 1024 and 400-byte chunks, the fourth call emits 1200
                // bytes.
                byte[] result = new byte[mTotalLength + bufferSize];
                System.arraycopy(frameBuffer, 0, result, 0, mTotalLength);
                System.arraycopy(lastBuffer, 0, result, mTotalLength, bufferSize);
                this.resetFrameBuffer();
                if (mRecordServiceListener != null) {
                    mRecordServiceListener.onRecordAudioFrame(result, false);
                }
            }
            // Whichever branch ran, the new chunk becomes the pending one.
            this.copyLastBuffer(pcmData);
        }
    }


    public void completeFrameData() {
        if (frameSize < 0) {
            return;
        }
        if (mRecordServiceListener == null) {
            return;
        }
        if (this.isRelease) {
            return;
        }
        // The final frame holds the buffered bytes followed by the pending chunk; with neither, a
        // zero-length array is still sent, flagged as last.
        int length = mTotalLength;
        if (lastBuffer != null) {
            length += lastBuffer.length;
        }
        byte[] result = new byte[length];
        System.arraycopy(frameBuffer, 0, result, 0, mTotalLength);
        if (lastBuffer != null) {
            System.arraycopy(lastBuffer, 0, result, mTotalLength, lastBuffer.length);
        }
        resetFrameBuffer();
        // With no pending chunk, the next append starts over as a first chunk.
        lastBuffer = null;
        if (mRecordServiceListener != null) {
            mRecordServiceListener.onRecordAudioFrame(result, true);
        }
    }

    /**
     * Drops buffered data without emitting it; later appends and completes return early.
     */
    public void releaseFrame() {
        isRelease = true;
        lastBuffer = null;
        resetFrameBuffer();
    }
}
