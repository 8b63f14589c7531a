/*
 * Resolves a secret-info string per app key through pluggable providers: a per-key map consulted
 * first, then a replaceable default that loads through SecretInfoLoader. Registration methods are
 * synchronized, while lookups read the concurrent map and the default field without taking that
 * lock.
 */
package com.alipay.plus.security.lite.utils;

import android.content.Context;

import com.alipay.plus.security.lite.common.Logger;
import com.alipay.plus.security.lite.common.SecretInfoLoader;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

public class SecurityGuardLiteSecretInfo {

  public interface ISecurityGuardLiteSecretInfo {
    String getSecretInfo(Context context, String appKey);
  }

  public static class DefaultSecretInfo implements ISecurityGuardLiteSecretInfo {
    @Override
    public String getSecretInfo(Context context, String appKey) {
      return SecretInfoLoader.loadSecretInfo(context, appKey, null);
    }
  }

  /**
   * Replaced by the setInstance overload without an app key; setting it to null makes unregistered
   * keys resolve to null.
   */
  public static ISecurityGuardLiteSecretInfo defaultInfo = new DefaultSecretInfo();

  public static final ConcurrentMap<String, ISecurityGuardLiteSecretInfo> instances =
      new ConcurrentHashMap<String, ISecurityGuardLiteSecretInfo>();

  public static synchronized void setInstance(String appKey, ISecurityGuardLiteSecretInfo sgInstance) {
    instances.put(appKey, sgInstance);
  }

  public static synchronized void setInstance(ISecurityGuardLiteSecretInfo sgInstance) {
    defaultInfo = sgInstance;
  }

  // An instance registered for the key takes precedence over the default one
  public static String getSecretInfo(Context context, String appKey) {
    if (instances.containsKey(appKey)) {
      try {
        return instances.get(appKey).getSecretInfo(context, appKey);
      } catch (Throwable t) {
        Logger.log("SecurityLite-SecurityGuardLiteSecretInfo", "getSecretInfo failed, " + t);
        return null;
      }
    }
    ISecurityGuardLiteSecretInfo info = defaultInfo;
    if (info != null) {
      return info.getSecretInfo(context, appKey);
    }
    return null;
  }
}
