/*
 * Picks an encoder by format and starts it with a recording configuration. It also relays
 * recording status changes and the result callback to that encoder.
 */
package com.alibaba.griver.media.recorder.encoder;

import androidx.annotation.NonNull;

import com.alibaba.griver.media.recorder.constant.RecordStatus;
import com.alibaba.griver.media.recorder.model.AudioRecordConfig;
import com.alibaba.griver.media.recorder.model.AudioRecordFormat;

public interface IAudioEncoderService {
    boolean supportEncoder(AudioRecordFormat format);
    void changeAudioRecordStatus(RecordStatus status);
    void setAudioEncoderCallBack(IAudioEncoderCallBack audioEncoderCallBack);
    void startEncoder(@NonNull AudioRecordFormat audioRecordFormat, AudioRecordConfig recordConfig);
}
