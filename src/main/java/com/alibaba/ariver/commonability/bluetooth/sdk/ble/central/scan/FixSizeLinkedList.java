/*
 * A LinkedList that holds at most the given number of items. When it is full, add sorts the list
 * by natural order, drops the last item and appends the new one at the end, which is left
 * unsorted.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.scan;

import java.util.Collections;
import java.util.LinkedList;

public class FixSizeLinkedList<T extends Comparable> extends LinkedList<T> {

    private int mCapacity;

    public FixSizeLinkedList(int capacity) {
        mCapacity = capacity;
    }

    @Override
    public boolean add(T t) {
        if (size() < mCapacity) {
            return super.add(t);
        }

        Collections.sort(this);
        removeLast();
        return super.add(t);
    }
}
