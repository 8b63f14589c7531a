/*
 * Queue whose chunks are taken out in batches of WRITE_DATA_SIZE chunks.
 */
package com.alibaba.griver.media.recorder.data;

public class WriteDataCollector extends DataCollector {
    public static final int WRITE_DATA_SIZE = 6;

    public synchronized void appendWriteData(byte[] audioData) {
       appendCollectData(audioData);
    }

    public boolean checkWriteAble() {
        // Counts chunks, not bytes: ready once six chunks are queued. getWriteDataSource
        // concatenates up to six of them.
        return getCollectDataSize() >= WRITE_DATA_SIZE;
    }

    public boolean checkWriteDataEmpty() {
        return checkDataEmpty();
    }

    public synchronized byte[] getWriteDataSource(){
        return getCollectData(WRITE_DATA_SIZE);
    }

}
