/*
 * Scroll directions reported by DirectionalLazyState; None means idle.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

enum class ListScrollDirection {
    Up,
    Down,
    None
}
