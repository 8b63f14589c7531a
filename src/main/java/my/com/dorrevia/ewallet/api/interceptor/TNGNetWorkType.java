/*
 * Four kinds of network request, each a conventional or third-party variant.
 */
package my.com.dorrevia.ewallet.api.interceptor;

public enum TNGNetWorkType {

    OP_CONVENTIONAL,
    OP_THIRDPARTY,
    MPASS_CONVENTIONAL,
    MPASS_THIRDPARTY

}
