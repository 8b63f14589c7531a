/*
 * Reads search settings from the JSON object that getJSONObjectConfig returns for the
 * "universal_search_config" key. Each getter fetches the config again, returns a default when it
 * is null or empty or the key is absent, and where a number is read, clamps it to a lower bound.
 */
package my.com.dorrevia.search.common.config

import com.alibaba.fastjson.JSONObject
import kotlin.ranges.coerceAtLeast
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig

object UniversalSearchConfig {

  private const val DEFAULT_MY_REWARDS_JUMP_URL = "s/loyalty/index.html#/collections?backAction=default";
  private const val MY_REWARDS_JUMP_URL = "myRewardsJumpUrl";
  fun getInputDebounce(): Long {
    val uConfig = getJSONObjectConfig(UNIVERSAL_SEARCH_CONFIG)
    if (uConfig.isNullOrEmpty()) {
      return 300L
    }
    val value = uConfig.getLong(DEBOUNCE_TIME) ?: 300L

    // The debounce has a floor of 300 ms: a configured 100 becomes 300, while 800 stays 800.
    return value.coerceAtLeast(300L)
  }

  fun getInputLength(): Int {
    // This is a fixed limit and is not read from the config.
    return 200
  }

  fun getMaxSearchPage(): Long {
    val uConfig = getJSONObjectConfig(UNIVERSAL_SEARCH_CONFIG)
    if (uConfig.isNullOrEmpty()) {
      return Long.MAX_VALUE
    }
    val value = uConfig.getLong(MAX_SEARCH_PAGE) ?: Long.MAX_VALUE

    // An absent value means no limit (Long.MAX_VALUE), and a configured 0 or negative value
    // becomes 1.
    return value.coerceAtLeast(1L)
  }

  fun getMyRewardsJumpUrl() : String {
    val config = getJSONObjectConfig(UNIVERSAL_SEARCH_CONFIG)
    if (config.isNullOrEmpty()) {
      return DEFAULT_MY_REWARDS_JUMP_URL
    }
    val value = config.getString(MY_REWARDS_JUMP_URL)

    // A missing key falls back to the default relative URL.
    return value?: DEFAULT_MY_REWARDS_JUMP_URL

  }

  private val UNIVERSAL_SEARCH_CONFIG =  "universal_search_config"
  private val DEBOUNCE_TIME = "debounceTime"
  private val MAX_SEARCH_PAGE = "maxSearchHomeCountInNav"
}
