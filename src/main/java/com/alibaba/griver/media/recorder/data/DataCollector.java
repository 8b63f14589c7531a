/*
 * Concurrent FIFO of audio byte chunks. Producers append non-empty chunks. Consumers either pop
 * one chunk or drain several and get them back concatenated in arrival order. The draining methods
 * are synchronized on the collector, so one batch's polls are never interleaved with another
 * consumer's.
 */
package com.alibaba.griver.media.recorder.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DataCollector {
    private ConcurrentLinkedQueue<byte[]> collectDataList = new ConcurrentLinkedQueue<byte[]>();

    public void appendCollectData(byte[] audioData) {
        // Null and empty chunks are dropped, so every queued chunk has at least one byte.
        if (audioData != null && audioData.length > 0) {
            collectDataList.add(audioData);
        }
    }

    public boolean checkDataEmpty() {
        return collectDataList.isEmpty();
    }

    public void clearData() {
        collectDataList.clear();
    }

    /**
     * Drains what was queued when the size was read; chunks added afterwards stay for a later
     * call.
     */
    public synchronized byte[] getAllCollectData() {
        return getCollectData(collectDataList.size());
    }

    public synchronized byte[] getCollectData(int num) {
        // num is clamped to the queue size; e.g. chunks of 4, 6 and 2 bytes with num 5 yield one
        // 12-byte array in that order. An empty queue yields a zero-length array, never null.
        if (collectDataList.size() < num) {
            num = collectDataList.size();
        }
        List<byte[]> bytes = new ArrayList<>();
        byte[] audioSource = null;
        // 获取需要的PCM数据
        int totalSize = 0;
        for (int i = 0; i < num; i++) {
            byte[] poll = collectDataList.poll();
            if (poll == null) {
                continue;
            }
            if (poll.length <= 0) {
                continue;
            }
            totalSize += poll.length;
            bytes.add(poll);
        }

        audioSource = new byte[totalSize];
        int destPos = 0;
        for (byte[] obtain : bytes) {
            if (obtain == null) {
                continue;
            }
            if (obtain.length <= 0) {
                continue;
            }
            System.arraycopy(obtain, 0, audioSource, destPos, obtain.length);
            destPos += obtain.length;
        }
        return audioSource;
    }

    public int getCollectDataSize() {
        return collectDataList.size();
    }

    public synchronized byte[] popCollectData() {
        return collectDataList.poll();
    }
}
