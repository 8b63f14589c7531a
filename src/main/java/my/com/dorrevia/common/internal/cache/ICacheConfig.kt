package my.com.dorrevia.common.internal.cache

import my.com.dorrevia.common.component.IPrototype

/**
 * desc   : 配置缓存
 */

interface ICacheConfig : IPrototype
