/*
 * Holds its own copy of the grey-scale test used by GreyScaleHelper, plus a shortcut for the
 * avatar rollout. isAvatarGreyScaleEnabled reads the stored mobile number into a static field and
 * tests it against the "oss_avatar_image" key. That literal equals
 * GreyScaleConstant.avatarImageKey.
 */
package my.com.dorrevia.ewallet.greyscale;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.plus.android.config.sdk.ConfigCenter;

import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.MD5Util;

public class ProfilePictureGreyScaleHelper {
  public final static String STATE_ON = "ON";
  public final static String STATE_OFF = "OFF";


  /**
   * Overwritten on each isAvatarGreyScaleEnabled call and read only right after, so it keeps only
   * the last number read.
   */
  private static String cachedMobileNumber;

  public static boolean isGreyScaleHit(String mobileNumber, String greyKey) {
    //判断输入是否为空
    if (TextUtils.isEmpty(mobileNumber) || TextUtils.isEmpty(greyKey))
      return false;

    //获取配置结果
    String result = ConfigCenter.getInstance().getStringConfig(greyKey);

    // A missing or empty config value means no rollout for anyone.
    if (TextUtils.isEmpty(result))
      return false;

    // Only the exact strings "ON" and "OFF" act as global switches; any other text is treated as a
    // list of hashes.
    if (TextUtils.equals(result, STATE_ON))
      return true;

    if (TextUtils.equals(result, STATE_OFF))
      return false;

    //返回MD5
    String md5 = MD5Util.md5(mobileNumber);

    // With a non-empty hash, the number is a hit only when its uppercased hash appears anywhere in
    // the uppercased config text.
    if (TextUtils.isEmpty(md5))
      return false;

    // md5 值将配置文件中的值转换成大写，将 md5 值转换为大写判断
    if (result.toUpperCase().contains(md5.toUpperCase()))
      return true;

    return false;
  }

  /**
   * 判断用户是否命中灰度策略
   * @param context 上下文
   * @return 是否
   */
  public static boolean isAvatarGreyScaleEnabled(Context context) {

    // A missing stored number makes isGreyScaleHit return false at its empty check.
    cachedMobileNumber = TngSecurityStorage.getString(context, "mobileNumber");
    if (ProfilePictureGreyScaleHelper.isGreyScaleHit(cachedMobileNumber, "oss_avatar_image"))
      return true;

    return false;
  }

}
