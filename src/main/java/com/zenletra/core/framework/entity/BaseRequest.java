/*
 * Common request fields shared by task requests; mode starts at 0.
 */
package com.zenletra.core.framework.entity;

public class BaseRequest {
    public int mode = 0;
    public int scene;
    public int action;
    public String origin;
    public String sessionId;
}
