/*
 * Passes requests for the per-environment API key and the AES key straight to NativeLib, adding no
 * logic of its own.
 */
package my.com.dorrevia.common.internal.libs

import com.torlador.networksdk.common.NativeLib

internal object RetrieveFromNativeLibs {

    fun getApiSixSecretKey(environment: String): String {
        return NativeLib.getApiSixSecretKey(environment)
    }

    fun getWearAesKey(): String {
        return NativeLib.getWearAesKey()
    }
}
