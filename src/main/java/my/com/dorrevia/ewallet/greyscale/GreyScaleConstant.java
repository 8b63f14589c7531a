/*
 * Config keys that are passed as greyKey to the isGreyScaleHit helpers. The fields are static but
 * not final, so any code can reassign them.
 */
package my.com.dorrevia.ewallet.greyscale;

public class GreyScaleConstant {


  /**
   * ProfilePictureGreyScaleHelper uses this same string as a literal rather than reading this
   * field.
   */
  public static String avatarImageKey = "oss_avatar_image";

  public static String resetPinP1Key = "reset_pin_p1";

  public static String serviceBillsH5P1Key = "service_bills_h5_p1";
  public static String serviceBillsH5P2Key = "service_bills_h5_p2";
  public static String serviceBillsH5P3Key = "service_bills_h5_p3";

  public static String servicePrepaidTopupP1Key = "service_prepaid_topup_p1";
}
