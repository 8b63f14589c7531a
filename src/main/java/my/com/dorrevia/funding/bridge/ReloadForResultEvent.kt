package my.com.dorrevia.funding.bridge

/**
 * Sticky EventBus signal that a reload started by StartReloadForResultBridge has finished; its
 * arrival alone is the result the bridge answers with.
 */
class ReloadForResultEvent
