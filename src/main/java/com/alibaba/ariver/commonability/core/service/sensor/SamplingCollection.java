/*
 * Keeps the most recent integer samples up to a fixed capacity, 20 by default, dropping the oldest
 * when full, and prints them as a JSON array.
 */
package com.alibaba.ariver.commonability.core.service.sensor;

import com.alibaba.fastjson.JSON;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class SamplingCollection {
    private static final int DEFAULT_LENGTH = 20;
    private List<Integer> mList;
    private int mMaxSize;

    public SamplingCollection() {
        this(DEFAULT_LENGTH);
    }

    public SamplingCollection(int size) {
        mMaxSize = size;
        mList =  Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Null is ignored. With capacity 3, adding 1, 2, 3, 4 leaves [2, 3, 4]. A capacity of zero or
     * less never stores anything.
     */
    public synchronized void add(Integer data) {
        if (data == null) {
            return;
        }

        if (size() < mMaxSize) {
            mList.add(data);
        } else if (size() == mMaxSize && !mList.isEmpty()) {
            mList.remove(0);
            mList.add(data);
        }
    }

    public synchronized void clear() {
        if (mList.isEmpty()) {
            return;
        }

        mList.remove(0);
        mList.clear();
    }

    public String print() {
        return JSON.toJSONString(mList);
    }

    public int size() {
        return mList.size();
    }
}
