/*
 * Decides whether a mobile number falls inside a grey-scale rollout named by a ConfigCenter key.
 * The config string settles the case. Empty means no, exactly "ON" means every number and exactly
 * "OFF" means none. Any other value is searched for the MD5 of the number.
 */
package my.com.dorrevia.ewallet.greyscale;

import android.text.TextUtils;

import com.alipay.plus.android.config.sdk.ConfigCenter;

import my.com.dorrevia.ewallet.utils.MD5Util;

public class GreyScaleHelper {
  public final static String STATE_ON = "ON";
  public final static String STATE_OFF = "OFF";

  private static String cachedValue;


  /**
   * 根据灰度Key 确认是否命中灰度状态
   * @param mobileNumber 待判断的手机号
   * @param greyKey 灰度key
   * @return 是否命中灰度
   */
  public static boolean isGreyScaleHit(String mobileNumber, String greyKey) {
    // A null or empty number or key returns false before any config lookup.
    if (TextUtils.isEmpty(mobileNumber) || TextUtils.isEmpty(greyKey))
      return false;

    String result = ConfigCenter.getInstance().getStringConfig(greyKey);

    if (TextUtils.isEmpty(result))
      return false;

    // The comparison is exact and case-sensitive, so a value such as "on" is not a switch and
    // falls through to the hash search.
    if (TextUtils.equals(result, STATE_ON))
      return true;

    if (TextUtils.equals(result, STATE_OFF))
      return false;

    //返回MD5
    String md5 = MD5Util.md5(mobileNumber);

    // The match is a plain substring search, so the config value can list many hashes with any
    // separator. A hash that happens to appear inside a longer string also counts as a hit.
    if (TextUtils.isEmpty(md5))
      return false;

    // md5 值将配置文件中的值转换成大写，将 md5 值转换为大写判断
    if (result.toUpperCase().contains(md5.toUpperCase()))
      return true;

    return false;

  }

}
