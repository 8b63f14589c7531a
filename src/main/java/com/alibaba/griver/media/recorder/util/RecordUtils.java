package com.alibaba.griver.media.recorder.util;

import com.alibaba.griver.media.recorder.model.AudioRecordConfig;
import com.alibaba.griver.media.recorder.model.AudioRecordFormat;
import com.alibaba.griver.media.recorder.model.AudioRecordInfo;
import com.alibaba.griver.media.recorder.model.AudioRecordSource;
import com.alibaba.griver.media.recorder.model.RecordParams;

import java.util.Locale;

/** Helpers of the recorder: stopping its worker threads, the WAV header, frame callbacks. */
public final class RecordUtils {
    private RecordUtils() {
    }

    public static void interruptThread(Thread thread) {
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
    }

    /** The recorder's options from a page's request ("auto"/"mic" source, format name in any case). */
    public static AudioRecordInfo.AudioOptions buildAudioRecordOptions(RecordParams params, String appId) {
        return new AudioRecordInfo.AudioOptions.Builder()
                .appId(appId)
                .audioSource("mic".equalsIgnoreCase(params.audioSource)
                        ? AudioRecordSource.SOURCE_MIC : AudioRecordSource.SOURCE_AUTO)
                .format(AudioRecordFormat.valueOf(params.format.toUpperCase(Locale.ROOT)))
                .duration(params.duration)
                .sampleRate(params.sampleRate)
                .channels(params.numberOfChannels)
                .encodeBitRate(params.encodeBitRate)
                .frameSize(params.frameSize)
                .hideTips(params.hideTips)
                .detectDecibel(params.detectDecibel)
                .frameFormatPcm(params.frameFormatPcm)
                .build();
    }

    /** Frames go to the page only when the recording asked for them (a frame size was set). */
    public static boolean isSupportFrameCollect(AudioRecordConfig config) {
        return config != null && config.getFrameSize() > 0;
    }

    /**
     * The 44-byte RIFF/WAVE header of 16-bit PCM: audioLength bytes of samples, riffLength the
     * RIFF chunk size (audioLength + 36).
     */
    public static byte[] getWaveFileHeader(long audioLength, long riffLength, long sampleRate, int channels, long byteRate) {
        byte[] header = new byte[44];
        putAscii(header, 0, "RIFF");
        putLE(header, 4, riffLength, 4);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putLE(header, 16, 16, 4);
        putLE(header, 20, 1, 2);
        putLE(header, 22, channels, 2);
        putLE(header, 24, sampleRate, 4);
        putLE(header, 28, byteRate, 4);
        putLE(header, 32, channels * 16 / 8, 2);
        putLE(header, 34, 16, 2);
        putAscii(header, 36, "data");
        putLE(header, 40, audioLength, 4);
        return header;
    }

    private static void putAscii(byte[] dst, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            dst[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void putLE(byte[] dst, int offset, long value, int size) {
        for (int i = 0; i < size; i++) {
            dst[offset + i] = (byte) ((value >> (8 * i)) & 0xff);
        }
    }
}
