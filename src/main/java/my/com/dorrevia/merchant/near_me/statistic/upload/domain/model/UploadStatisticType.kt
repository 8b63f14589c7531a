/*
 * Enumerates the two categories of statistic an upload can carry.
 */
package my.com.dorrevia.merchant.near_me.statistic.upload.domain.model

enum class UploadStatisticType {
    INTERACTION,
    IMPRESSION//曝光
}
