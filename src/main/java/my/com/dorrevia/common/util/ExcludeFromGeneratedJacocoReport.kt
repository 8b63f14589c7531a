package my.com.dorrevia.common.util

/**
 * Use this annotation to exclude portions of your code from jacocoTestReport.
 */
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.TYPE
)
/**
 * Runtime retention keeps the annotation readable in class files for the coverage tool.
 */
@Retention(value = AnnotationRetention.RUNTIME)
annotation class ExcludeFromGeneratedJacocoReport
