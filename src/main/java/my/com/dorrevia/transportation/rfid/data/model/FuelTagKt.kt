/*
 * Extension predicates that classify a FuelTag by its rfidFuelStatus and rfidTagStatus strings; a
 * null status matches none of the constants.
 */
@file:JvmName("FuelTagKt")

package my.com.dorrevia.transportation.rfid.data.model

fun FuelTag.isFuelStatusActive(): Boolean{
    return rfidFuelStatus == FuelTag.FUEL_STATUS_ACTIVE
}

/**
 * NEW is grouped with DEACTIVE, so a tag whose fuel service was never activated reads as
 * deactivated.
 */
fun FuelTag.isFuelStatusDeactive(): Boolean{
    return rfidFuelStatus == FuelTag.FUEL_STATUS_DEACTIVE || rfidFuelStatus == FuelTag.FUEL_STATUS_NEW
}

fun FuelTag.isFuelStatusPendingActive(): Boolean{
    return rfidFuelStatus == FuelTag.FUEL_STATUS_PENDING_ACTIVE
}

fun FuelTag.isFuelStatusPendingDeactive(): Boolean{
    return rfidFuelStatus == FuelTag.FUEL_STATUS_PENDING_DEACTIVE
}

/**
 * True for a suspended tag, or for an active tag with a pending fuel change; for example, ACTIVE
 * with PENDING_DEACTIVE gives true.
 */
fun FuelTag.isDisable(): Boolean{
    return rfidTagStatus == FuelTag.TAG_STATUS_SUSPENDED || (rfidTagStatus == FuelTag.TAG_STATUS_ACTIVE && (isFuelStatusPendingActive() || isFuelStatusPendingDeactive()))
}


fun FuelTag.isActive(): Boolean{
    return isFuelStatusActive() || isFuelStatusPendingActive()
}
