package my.com.dorrevia.common.internal.rpccore

/**
 * Marks a result field that must not be null; ResultCheckerInterceptor fails the call with "-1000"
 * when it is.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Require
