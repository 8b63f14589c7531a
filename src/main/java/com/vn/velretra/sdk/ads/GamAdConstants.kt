/*
 * Groups string keys for GAM ad fields, visible only inside this module.
 */
package com.vn.velretra.sdk.ads

internal object GamAdConstants {
    const val IMAGE_KEY = "IMAGE"
    const val AD_HEADLINE = "headline"
    const val AD_CAPTION = "caption"
    const val STANDARD_URL = "StandardURL"
}
