/*
 * Three int constants, 1 to 3, that identify key types by number.
 */
package com.zenletra.core.framework.applet;

/**
 * 算法类型
 */
public interface KeyType {

    int KEY_TYPE_1 = 1;
    int KEY_TYPE_2 = 2;
    int KEY_TYPE_3 = 3;
}
