package my.com.dorrevia.plugin_base.mvi.model

/**
 * 下行协议包装
 */

interface UiState
