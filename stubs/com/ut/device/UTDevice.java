// Stand-in for the UTDID device-id SDK's public entry (com.ut.device, proprietary, can't be had):
// the same id as com.ta.utdid2.device.UTDevice.
package com.ut.device;

import android.content.Context;

public class UTDevice {

    public static String getUtdid(Context context) {
        return com.ta.utdid2.device.UTDevice.getUtdid(context);
    }
}
