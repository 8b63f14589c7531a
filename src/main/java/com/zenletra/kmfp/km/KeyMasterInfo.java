/*
 * Derives a protocol version number from the key type and level, and caches the first result.
 */
package com.zenletra.kmfp.km;

class KeyMasterInfo {

    public static final int TYPE_ECC = 1;
    public static final int TYPE_RSA = 2;
    public static final int TYPE_AES = 3;

    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MID = 2;
    public static final int LEVEL_HIGH = 3;

    final int aesKeyType = TYPE_AES;
    final int baseVersion = 10;

    public int keyLevel = LEVEL_HIGH;
    public int keyType = TYPE_RSA;

    public final int versionRsa = 14;
    public final int versionHigh = 15;
    public final int versionMid = 16;
    public final int versionLow = 17;

    private int cachedVersion = 0;

    /**
     * The first non-zero result is kept, so later changes to keyType or keyLevel are ignored. With
     * the defaults (RSA) it yields 14. ECC yields 15, 16 or 17 for high, mid or low level, and AES
     * or any other type yields 10.
     */
    public int getProtocolVersion() {
        if (cachedVersion != 0) {
            return cachedVersion;
        }

        int version = baseVersion;
        switch (keyType) {
            case TYPE_ECC:
                switch (keyLevel) {
                    case LEVEL_HIGH:
                        version = versionHigh;
                        break;
                    case LEVEL_MID:
                        version = versionMid;
                        break;
                    case LEVEL_LOW:
                        version = versionLow;
                        break;
                }
                break;
            case TYPE_RSA:
                version = versionRsa;
                break;
            default:
                break;
        }

        cachedVersion = version;

        return version;
    }

    /**
     * True only for versions above 15, that is ECC at mid (16) or low (17) level.
     */
    public boolean hasCert() {
        return getProtocolVersion() > versionHigh;
    }

    public int getProtocolType() {
        return aesKeyType;
    }
}
