/*
 * Holds the routing value that both BasicNetworkTask methods use as their annotation subUrl.
 */
package my.com.dorrevia.common.internal.networksdk.common

const val H5_APISIX = "h5_api6"
