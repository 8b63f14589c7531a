/*
 * Lists the title and subtitle texts for the Mmp and campaign promotion sections, plus an Mmp info
 * title and three content lines.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui.i18n

/**
 * Description: Shop promotion list i18n
 */
interface IShopPromotionI18n {
  val sectionTitleMmp: String
  val sectionSubtitleMmp: String
  val sectionTitleCampaign: String
  val sectionSubtitleCampaign: String
  val sectionInfoMmpTitle:String
  val sectionInfoMmpContent1:String
  val sectionInfoMmpContent2:String
  val sectionInfoMmpContent3:String
}
