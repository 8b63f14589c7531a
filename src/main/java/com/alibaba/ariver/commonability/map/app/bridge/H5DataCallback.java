package com.alibaba.ariver.commonability.map.app.bridge;

/**
 * The map component's one-value callback, written from its callers (the map's debug lint, its
 * camera storage and its location APIs).
 */
public interface H5DataCallback<T> {
    void callback(T value);
}
