/*
 * Holds string constants used as event-tracking identifiers: two page names and groups of
 * dot-separated codes under "a1191". Each group grows by one segment per field, such as
 * a1191.b10291, then .c24566, then .d45795, and each field name spells out the segments after the
 * first. The fields are public, static and not final, so any caller can reassign them.
 */
package my.com.dorrevia.ewallet.utils;

public class ZeroLiabilityEventTracking {
  public static String cardsPage = "cards";
  public static String autoReload ="autoreload";

  public static String spmB10291="a1191.b10291";
  public static String spmB10291C24566="a1191.b10291.c24566";
  public static String spmB10291C24566D45795="a1191.b10291.c24566.d45795";

  public static String spmB10292="a1191.b10292";
  public static String spmB10292C24567="a1191.b10292.c24567";
  public static String spmB10292C24567D45796="a1191.b10292.c24567.d45796";

  public static String spmB10293="a1191.b10293";
  public static String spmB10293C24568="a1191.b10293.c24568";
  public static String spmB10293C24568D45797="a1191.b10293.c24568.d45797";

  public static String spmB10297="a1191.b10297";
  public static String spmB10297C24572="a1191.b10297.c24572";
  public static String spmB10297C24572D45801="a1191.b10297.c24572.d45801";

  public static String spmB10300="a1191.b10300";
  public static String spmB10300C24576="a1191.b10300.c24576";
  public static String spmB10300C24576D45805="a1191.b10300.c24576.d45805";

  public static String spmB10294="a1191.b10294";
  public static String spmB10294C24569="a1191.b10294.c24569";
  public static String spmB10294C24569D45798="a1191.b10294.c24569.d45798";

  public static String spmB10295="a1191.b10295";
  public static String spmB10295C24570="a1191.b10295.c24570";
  public static String spmB10295C24570D45799="a1191.b10295.c24570.d45799";

  public static String spmB10296="a1191.b10296";
  public static String spmB10296C24571="a1191.b10296.c24571";
  public static String spmB10296C24571D45800="a1191.b10296.c24571.d45800";

  /**
   * Only the four-segment form of this code is defined here.
   */
  public static String spmB10312C24606D45860 = "a1191.b10312.c24606.d45860";

}
