// Stand-in for the dynamic-feature (Play feature delivery) SDK of the container (not served); only the members the app calls.
package com.alibaba.plus.dynamicfeature.base;

/** The end states of an install session. */
public enum InstallSessionEnumStatus {
    INSTALLED,
    FAILED,
    CANCELED
}
