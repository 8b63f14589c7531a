/*
 * Empty request body for the getAuthMemberInfo RPC; it has no fields.
 */
package my.com.dorrevia.ewallet.alipay.authentication;

public class TNGDAuthMemberRequest {
}
