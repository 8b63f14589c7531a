package my.com.dorrevia.common.maintenance

/**
 * The maintenance checks used while the startup-maintenance contingency switch is on. They read
 * the same Firebase/AMCS maintenance config as MaintenanceUtil; the server counts as under
 * maintenance only when a source says so.
 */
object OldMaintenanceUtil {

    @JvmStatic
    fun isServerUnderMaintenance(): Boolean = MaintenanceUtil.isServerUnderMaintenance() == true

    fun oldHandleResponseFromFirebase(isSuccess: Boolean) =
        MaintenanceUtil.handleResponseFromFirebase(isSuccess)

    fun oldTrackFirebaseFetchStatus(status: Boolean) = MaintenanceUtil.trackFirebaseFetchStatus(status)

    fun oldCheckIsMaintenance(value: String?): Boolean? = MaintenanceUtil.checkIsMaintenance(value)

    fun oldGetMaintenanceContentInJsonString(value: String?): String? =
        MaintenanceUtil.getMaintenanceContentInJsonString(value)

    fun oldGetMaintenanceTitleInJsonString(value: String?): String? =
        MaintenanceUtil.getMaintenanceTitleInJsonString(value)
}
