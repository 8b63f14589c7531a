/*
 * Defines the key under which the account id is stored.
 */
package my.com.dorrevia.ewallet.lib.commonbiz;

/**
 * 登录用户的信息
 */

public class UserContants {

    public static final String accountIdKey = "accountId";

}
