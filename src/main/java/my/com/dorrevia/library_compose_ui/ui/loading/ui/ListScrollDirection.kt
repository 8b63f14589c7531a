/*
 * Directions reported by DirectionalLazyState. None means no scroll in progress or none seen
 * recently.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.ui

/**
 * 滚动方向
 */
enum class ListScrollDirection {
    Up, Down, None
}
