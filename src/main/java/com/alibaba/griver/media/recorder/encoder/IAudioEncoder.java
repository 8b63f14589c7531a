/*
 * Contract for one encoder: init it, feed chunks while checkCanEncode is true, send the finish
 * flag, then release it.
 */
package com.alibaba.griver.media.recorder.encoder;

import com.alibaba.griver.media.recorder.model.AudioRecordConfig;

public interface IAudioEncoder {
    boolean checkCanEncode();
    void encodeData(byte[] data);
    void encodeFinishFlag();
    void initEncoder(AudioRecordConfig recordConfig);
    void releaseEncoder();
    void setAudioEncoderCallBack(IAudioEncoderCallBack  encoderCallBack);
}
