// Stand-in for the dynamic-feature (Play feature delivery) SDK of the container (not served); only the members the app calls.
package com.alibaba.plus.dynamicfeature.base;

/** Why an install failed. */
public enum InstallErrorEnumCode {
    UNKNOWN_ERROR(-100, "unknown error");

    private final int code;
    private final String message;

    InstallErrorEnumCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
