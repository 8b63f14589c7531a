package my.com.dorrevia.plugin_base.mvi.model

/**
 * 从 UI 到 ViewModel 的事件
 */
interface UiEvent
