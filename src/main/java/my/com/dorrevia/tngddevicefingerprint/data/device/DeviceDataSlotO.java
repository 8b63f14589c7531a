/*
 * Declares a final class whose body is empty: no fields, no methods.
 */
package my.com.dorrevia.tngddevicefingerprint.data.device;

public final class DeviceDataSlotO {

}
