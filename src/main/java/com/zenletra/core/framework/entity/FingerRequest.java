/*
 * Request that carries key and data inputs; the constructor sets only scene, action and origin and
 * leaves the rest for the caller.
 */
package com.zenletra.core.framework.entity;

public class FingerRequest extends BaseRequest {
    public int keyType;
    public String keyName;
    public String keyAlias;
    public boolean verifyOnly;
    public byte[] data;
    public String signAlgorithm;
    public Object extraOne;
    public Object extraTwo;

    public FingerRequest(int scene, int action, String origin) {
        this.scene = scene;
        this.action = action;
        this.origin = origin;
    }
}
