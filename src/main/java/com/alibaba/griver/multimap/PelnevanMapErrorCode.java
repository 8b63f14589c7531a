/*
 * Integer codes passed to failure callbacks; location fetches report ERROR_CODE_LOCATION_FAIL.
 */
package com.alibaba.griver.multimap;

public class PelnevanMapErrorCode {

    public static final int ERROR_CODE_LOCATION_FAIL = 10;

    public static final int ERROR_CODE_NOT_SUPPORT_GOOGLE = 20;

}
