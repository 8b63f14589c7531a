package my.com.dorrevia.common.maintenance

/**
 * Posted on the EventBus by MaintenanceUtil.handleMaintenanceState when a screen listens for it:
 * true to show the maintenance state, false to take it down.
 */
data class MaintenanceEvent(val isMaintenance: Boolean)
