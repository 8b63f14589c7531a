package my.com.dorrevia.common.internal.encrypt

import kotlin.annotation.AnnotationRetention

/**
 * Encrypt type
 */
@Retention(AnnotationRetention.SOURCE)
annotation class EncryptType
