// Stand-in for the Aliyun OSS Android SDK's client-side failure (network, I/O).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
