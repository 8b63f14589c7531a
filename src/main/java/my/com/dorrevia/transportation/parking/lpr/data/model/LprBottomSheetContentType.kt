/*
 * Selects which content the LPR bottom sheet shows: RFID enrollment or a guide.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

enum class LprBottomSheetContentType { RFID_ENROLLMENT, GUIDE }
