// Stand-in for the Hummer e-KYC SDK (proprietary, not in the tree); only the members the app uses.
package com.ap.drabelio.hummer.biz;

/** Keys of the e-KYC SDK's bizParam. */
public final class HummerConstants {
    /** bizParam key naming the UI config package the SDK shows its screens with. */
    public static final String HUMMER_CONFIG_PATH = "hummerConfigPath";

    private HummerConstants() {
    }
}
