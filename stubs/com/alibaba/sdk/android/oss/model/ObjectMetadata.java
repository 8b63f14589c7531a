// Stand-in for the Aliyun OSS Android SDK's object metadata (the content type the server sent).
package com.alibaba.sdk.android.oss.model;

public class ObjectMetadata {
    private final String contentType;

    public ObjectMetadata(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
