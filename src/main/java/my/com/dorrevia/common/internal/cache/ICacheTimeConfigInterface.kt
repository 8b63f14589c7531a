package my.com.dorrevia.common.internal.cache

/**
 * Lets each implementer return, as a Long, the time its cached data is treated as expired.
 */
interface ICacheTimeConfigInterface {
  /**
   * 设置缓存失效时间，根据自己项目的需要来实现
   */
  fun setDailyInvalidTime(): Long
}
