/*
 * Optional cache limits and disk path; when applied, a null limit becomes zero and a null path
 * becomes empty.
 */
package com.alipay.iapminiprogram.griverh5ng.api.manifest

class PelnevanH5NGCacheSetting(var memoryCapacity: Int? = null, var diskCapacity: Int? = null, var diskPath: String? = null)
