/*
 * The four interception stages, one for each interceptor protocol hook.
 */
package my.com.dorrevia.ewallet.api.interceptor;

public enum TNGNetWorkEvent {

    EVENT_BEFORE_REQUEST,
    EVENT_AFTER_REQUEST,
    EVENT_BEFORE_RESPONSE,
    EVENT_AFTER_RESPONSE

}
