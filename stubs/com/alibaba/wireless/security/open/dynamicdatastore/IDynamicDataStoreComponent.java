// Stand-in for the SecurityGuard SDK interface (not in the tree): the app's protected key-value store.
package com.alibaba.wireless.security.open.dynamicdatastore;

import com.alibaba.wireless.security.open.SecException;

/** Reading a key that is not held throws SecException. */
public interface IDynamicDataStoreComponent {

    String getStringDDpEx(String key, int flag) throws SecException;

    boolean putStringDDpEx(String key, String value, int flag) throws SecException;

    void removeStringDDpEx(String key, int flag) throws SecException;

    int getInt(String key) throws SecException;

    boolean putInt(String key, int value) throws SecException;

    boolean getBoolean(String key) throws SecException;

    boolean putBoolean(String key, boolean value) throws SecException;

    float getFloat(String key) throws SecException;

    boolean putFloat(String key, float value) throws SecException;

    long getLong(String key) throws SecException;

    boolean putLong(String key, long value) throws SecException;
}
