/*
 * Interface for the file side of recording: status changes, encode completion, starting to write
 * to a path, and release.
 */
package com.alibaba.griver.media.recorder.file;

import com.alibaba.griver.media.recorder.constant.RecordStatus;
import com.alibaba.griver.media.recorder.model.AudioRecordConfig;

public interface IAudioFileService {
    void changeAudioRecordStatus(RecordStatus status);
    void refreshEncodeFinish();
    void startWriteFile(String writeFilePath, AudioRecordConfig config);
    void release();
}
