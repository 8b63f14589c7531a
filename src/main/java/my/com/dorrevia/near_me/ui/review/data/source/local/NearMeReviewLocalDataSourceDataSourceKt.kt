/*
 * Preference keys for the local data source; JvmName fixes the Java facade class name.
 */
@file:JvmName("NearMeReviewLocalDataSourceDataSourceKt")

package my.com.dorrevia.near_me.ui.review.data.source.local

const val NEAR_ME_SHOW_GUIDE = "near_me_show_guide"

const val NEAR_ME_SHOW_SCROLL_PROMPT = "near_me_show_scroll_prompt"

private const val TAG = "DiscoveryLocalRepo"
