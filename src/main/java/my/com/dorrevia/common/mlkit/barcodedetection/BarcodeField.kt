/*
 * Parcelable triple of a label, a value and a display value describing one scanned barcode.
 */
package my.com.dorrevia.common.mlkit.barcodedetection

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BarcodeField(val label: String, val value: String, val displayValue: String) : Parcelable
