/*
 * Receives encoded packets, then a notice when encoding finishes.
 */
package com.alibaba.griver.media.recorder.encoder;

public interface IAudioEncoderCallBack {
    void encodePcmDataResult(byte[] aacAudioData);
    void encodeFinish();
}
