/*
 * Declares a final class with no fields or methods.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils;

public final class DeviceBioUtilsB {
}
