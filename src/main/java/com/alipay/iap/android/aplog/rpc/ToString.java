/*
 * Empty root shared by the RPC request and location types.
 */
package com.alipay.iap.android.aplog.rpc;

public class ToString {
}
