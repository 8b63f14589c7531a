/*
 * Encoder-side queue: appends chunks and hands them out one at a time, returning null once empty.
 */
package com.alibaba.griver.media.recorder.data;

public class EncoderDataCollector extends DataCollector {

    public synchronized void appendEncoderData(byte[] data) {
        appendCollectData(data);
    }

    public boolean checkEncodeDataEmpty(){
        return checkDataEmpty();
    }

    public synchronized byte[] getEncodeDataSource() {
        return popCollectData();
    }
}
