/*
 * Carries a cache-enabled flag with request and cache-use counts for performance reports.
 */
package com.alipay.iapminiprogram.griverh5ng.api.log

class PelnevanH5NGCacheRecord (var enabled: Boolean, var requestNumber: Int, var cacheUsedNumber: Int)
