/*
 * Holds settings built through a chained Builder; since the constructor is private, build is the
 * only way to create an instance, and it copies every Builder field into the new object, so a
 * built configuration starts from the Builder's defaults.
 */
package com.alipay.plus.android.asap.base.logger

/**
 * logLite的配置类
 *
 */
class LogliteCustomConfiguration private constructor() {
  var http2Enable: Boolean = true
  var autoTrackEnable: Boolean = false
  var crashTrackEnable: Boolean = true
  /**
   * Overwritten by build, so a built configuration starts at the Builder's 10, not this 20; the
   * fields stay public vars and can change after build.
   */
  var maxLogCount: Int = 20
  var instanceId: Boolean = false

  class Builder {
    private var http2Enable: Boolean = true
    private var autoTrackEnable: Boolean = false
    private var crashTrackEnable: Boolean = true
    private var maxLogCount: Int = 10
    private var instanceId: Boolean = false

    fun setHttp2Enable(http2Enable: Boolean): Builder {
      this.http2Enable = http2Enable
      return this
    }

    fun setAutoTrackEnable(autoTrackEnable: Boolean): Builder {
      this.autoTrackEnable = autoTrackEnable
      return this
    }

    fun setCrashTrackEnable(crashTrackEnable: Boolean): Builder {
      this.crashTrackEnable = crashTrackEnable
      return this
    }

    fun setMaxLogCount(maxLogCount: Int): Builder {
      this.maxLogCount = maxLogCount
      return this
    }

    fun setInstanceId(instanceId: Boolean): Builder {
      this.instanceId = instanceId
      return this
    }

    fun build(): LogliteCustomConfiguration {
      val configuration = LogliteCustomConfiguration()
      configuration.http2Enable = http2Enable
      configuration.autoTrackEnable = autoTrackEnable
      configuration.crashTrackEnable = crashTrackEnable
      configuration.maxLogCount = maxLogCount
      configuration.instanceId = instanceId
      return configuration
    }
  }
}
