/*
 * Defines the JS action name and parameter keys for the image-save bridge.
 */
@file:JvmName("SaveBase64ImageBridgeKt")

package my.com.dorrevia.common.h5.bridge

const val SAVE_BASE_64 = "tngdSaveImageToLocal"
private const val PARAM_DATA = "data"
private const val PARAM_OUTPUT_FILE = "output_file"
