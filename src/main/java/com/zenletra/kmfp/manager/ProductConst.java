/*
 * Holds two shared string constants used as a tag and a key name.
 */
package com.zenletra.kmfp.manager;

public class ProductConst {
    public static final String FINGER_TAG = "fp";
    public static final String SYNC_DATA_KEY = "sync_data";
}
