package my.com.dorrevia.merchant.near_me.statistic.interaction.domain

/**
 * Represents action type
 */
enum class LikeShareActionType {
  /**
   * LIKE removes an existing record for the review; SHARE increments its share count.
   */
  LIKE,
  SHARE
}
