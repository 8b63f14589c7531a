/*
 * Provides the camera-permission strings to Compose, falling back to FvCameraPermissionI18n when
 * none is provided.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import androidx.compose.runtime.compositionLocalOf

internal val LocalFvCameraPermissionI18N =
    compositionLocalOf<IFvCameraPermissionI18n> { FvCameraPermissionI18n() }
