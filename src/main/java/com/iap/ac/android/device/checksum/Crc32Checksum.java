package com.iap.ac.android.device.checksum;

import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * The CRC-32 checksum the device id's check byte is taken from.
 */
public class Crc32Checksum implements Checksum {
    private final CRC32 crc = new CRC32();

    @Override
    public void update(int b) {
        crc.update(b);
    }

    @Override
    public void update(byte[] b, int off, int len) {
        crc.update(b, off, len);
    }

    @Override
    public long getValue() {
        return crc.getValue();
    }

    @Override
    public void reset() {
        crc.reset();
    }
}
