package my.com.dorrevia.uikit_v2.common.domain.modal

/**
 * Three ordered size steps: small, medium and large.
 */
enum class SizeAttr {
    SMALL,
    MEDIUM,
    LARGE
}
