/*
 * Ad unit identifiers for the homepage, P2P success and card banners.
 */
package my.com.dorrevia.common.manager

object AdUnitsCode {
    const val AD_UNITS_CODE_HOMEPAGE = "homepage_banner"
    const val AD_UNITS_CODE_P2P = "p2p_success"
    const val AD_UNITS_CODE_TNGCARD= "tngcard_banner"

}
