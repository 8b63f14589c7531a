/*
 * Throws IllegalArgumentException with the template formatted by String.format when the condition
 * is false. The message is built only on failure.
 */
package com.alipay.iap.android.aplog.track.utils;

class ArgumentChecks {
    static void checkArgument(boolean expression,String errorMessageTemplate,Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

}
