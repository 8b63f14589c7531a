package my.com.dorrevia.common.device

import android.content.Context
import com.ta.utdid2.device.UTDevice

/**
 * Makes a new device id when none is stored: the device's UTDID.
 */
class UUIDProvider {
    fun providerUtdid(context: Context): String = UTDevice.getUtdid(context)
}
