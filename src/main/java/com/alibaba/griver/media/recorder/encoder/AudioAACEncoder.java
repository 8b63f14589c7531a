/*
 * AAC encoder that runs MediaCodec in asynchronous mode. initEncoder configures and starts the
 * codec with a callback on its own handler thread. That callback records free input-buffer indices
 * and turns each encoded output buffer into an ADTS-framed packet for the IAudioEncoderCallBack.
 * Callers check checkCanEncode, feed PCM through encodeData one buffer at a time, and end with
 * encodeFinishFlag. On end of stream the callback reports encodeFinish and releases the codec and
 * its thread.
 */
package com.alibaba.griver.media.recorder.encoder;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.media.recorder.model.AudioRecordConfig;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AudioAACEncoder implements IAudioEncoder {
    private static final String TAG = "AudioAACEncoder";
    private MediaCodec           mMediaCodec;
    /**
     * Input-buffer indices the codec has offered and nobody has filled yet; added on the callback
     * thread, consumed by encodeData and encodeFinishFlag.
     */
    private ConcurrentLinkedQueue<Integer> freeInputBuffers = new ConcurrentLinkedQueue<Integer>();
    private HandlerThread mHandlerThread;
    private IAudioEncoderCallBack mEncoderCallBack;

    /**
     * Prefixes a raw AAC frame with a 7-byte ADTS header with no CRC. E.g. 100 data bytes, 44100
     * Hz, 1 channel: packLen 107 and freqIdx 4 give header bytes FF F9 50 40 0D 7F FC.
     */
    private byte[] addADTStoPacket(byte[] data, int samper, int channel) {
        int packLen = data.length + 7;
        int freqIdx = getSampleRateIndex(samper);
        int chanCfg = channel;
        int profile = 2;  // AAC LC
        byte[] header = new byte[7];
        header[0] = (byte) 0xFF;
        header[1] = (byte) 0xF9;
        // Profile is stored as object type minus one. The 3-bit channel config is split: its top
        // bit goes here, its low two bits into byte 3.
        header[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2));
        // The 13-bit frame length, header included, spans bytes 3 to 5.
        header[3] = (byte) (((chanCfg & 3) << 6) + (packLen >> 11));
        header[4] = (byte) ((packLen & 0x7FF) >> 3);
        header[5] = (byte) (((packLen & 7) << 5) + 0x1F);
        // Low bits of the all-ones buffer-fullness field, plus zero extra raw data blocks.
        header[6] = (byte) 0xFC;
        return ByteBuffer.allocate(data.length + header.length).put(header).put(data).array();
    }

    private int getSampleRateIndex(int samper) {
        switch (samper){
            case 96000: return 0;
            case 88200: return 1;
            case 64000: return 2;
            case 48000: return 3;
            case 44100: return 4;
            case 32000: return 5;
            case 24000: return 6;
            case 22050: return 7;
            case 16000: return 8;
            case 12000: return 9;
            case 11025: return 10;
            case 8000: return 11;
            // Unlisted rates are labelled as 44100 Hz in the header.
            default: return 4;
        }
    }


    private AudioRecordConfig recordConfig;
    @Override
    public synchronized boolean checkCanEncode() {
        // True only while the codec has offered an input buffer not yet used.
        return !freeInputBuffers.isEmpty();
    }

    @Override
    public synchronized void encodeData(byte[] data) {
        // Takes one offered buffer and queues the whole chunk with a microsecond timestamp; the
        // chunk must fit in the buffer.
        Integer inputBufId = freeInputBuffers.poll();
        if (inputBufId != null) {
            ByteBuffer inputBuffer = mMediaCodec.getInputBuffer(inputBufId);
            inputBuffer.clear();
            if (data != null && data.length > 0) {
                inputBuffer.put(data);
                mMediaCodec.queueInputBuffer(inputBufId, 0,
                        data.length, System.nanoTime() / 1000L, 0);
            }
        }
    }

    @Override
    public void encodeFinishFlag() {
        // End of stream is an empty buffer carrying BUFFER_FLAG_END_OF_STREAM. Without a free
        // index nothing is queued, so callers wait until checkCanEncode is true.
        Integer inputBufId = freeInputBuffers.poll();
        if (inputBufId != null) {
            // 发送完成标识
            mMediaCodec.queueInputBuffer(inputBufId,0, 0, System.nanoTime() / 1000L,
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
    }

    @Override
    public void initEncoder(AudioRecordConfig recordConfig) {
        this.recordConfig = recordConfig;
        // 初始化编码器参数
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                recordConfig.getSampleRate(), recordConfig.getChannelNum());

        int size = AudioRecord.getMinBufferSize(recordConfig.getSampleRate(), recordConfig.getChannelConfig(), recordConfig.getEncodeBit());

        format.setInteger(MediaFormat.KEY_BIT_RATE, recordConfig.getEncodeBitRate());
        // AACObjectLC（AAC低复杂度档次）
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // Input buffers are sized to eight times the minimum AudioRecord buffer for this rate,
        // channel layout and encoding; e.g. a 1280-byte minimum allows 10240-byte chunks.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, size * 8);
        try {
            mMediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);

            // The callback and its thread are set only from API 23; on lower levels no input
            // indices are ever queued, so checkCanEncode stays false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The callback runs on a dedicated looper thread, so index bookkeeping and output
                // handling happen off the caller's thread.
                HandlerThread handlerThread = new HandlerThread("CodecCallbackThread");
                handlerThread.start();
                mHandlerThread = handlerThread;
                Handler handler = new Handler(handlerThread.getLooper());

                mMediaCodec.setCallback(new MediaCodec.Callback() {
                    @Override
                    public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
                        freeInputBuffers.add(index);
                    }

                    @Override
                    public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
                        // Codec-config output is not an audio frame and is returned unused; the
                        // ADTS header repeats the needed settings on every packet.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            codec.releaseOutputBuffer(index, false);
                            return;
                        }
                        // Exact comparison: only a buffer whose flags are solely end-of-stream
                        // ends encoding, which is reported before the codec is torn down.
                        if (info.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                            if (mEncoderCallBack != null) {
                                mEncoderCallBack.encodeFinish();
                            }
                            releaseEncoder();
                            return;
                        }
                        ByteBuffer outputBuffer = codec.getOutputBuffer(index);
                        if (outputBuffer != null) {
                            // Copies info.size bytes, then returns the buffer to the codec before
                            // framing the packet, so the codec can reuse it.
                            byte[] aacData = new byte[info.size];
                            outputBuffer.get(aacData);
                            codec.releaseOutputBuffer(index, false);
                            byte[] aacAudioData = addADTStoPacket(aacData, recordConfig.getSampleRate(), recordConfig.getChannelNum());
                            if (mEncoderCallBack != null) {
                                mEncoderCallBack.encodePcmDataResult(aacAudioData);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
                        GriverLogger.e(TAG, "MediaCodec error: ", e);
                    }

                    @Override
                    public void onOutputFormatChanged(@NonNull MediaCodec mediaCodec, @NonNull MediaFormat mediaFormat) {

                    }
                }, handler);
            }
            // 格式化编码器
            mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mMediaCodec.start();
        } catch (IOException e) {
            GriverLogger.e(TAG, "init aac mediaCodec error:", e);
        }
    }

    @Override
    public void releaseEncoder() {
        // Stops and frees the codec and lets the callback thread finish messages already due
        // before it quits. initEncoder must run again before any further use.
        mMediaCodec.stop();
        mMediaCodec.release();
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
    }

    @Override
    public void setAudioEncoderCallBack(IAudioEncoderCallBack encoderCallBack) {
        this.mEncoderCallBack = encoderCallBack;
    }
}
