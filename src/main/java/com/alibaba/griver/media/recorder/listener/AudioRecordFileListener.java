/*
 * Callback sent with the file path once the recorded file is fully written.
 */
package com.alibaba.griver.media.recorder.listener;

public interface AudioRecordFileListener {
    void writeRecordFinished(String writeFilePath);
}
