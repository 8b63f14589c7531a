/*
 * Registers archive formats in the list inherited from BaseMatcher, each as a FileType paired with
 * an anonymous test over the leading bytes, in the order they are added here. A single instance is
 * built lazily through the holder class. The inline tests check the array length before indexing,
 * so a header too short for a format gives false instead of throwing.
 */
package com.alibaba.ariver.commonability.file.filetype.matchers;

import com.alibaba.ariver.commonability.file.filetype.bean.FileType;
import com.alibaba.ariver.commonability.file.filetype.util.Utils;

public class ArchiveMatcher extends BaseMatcher {

    private static class SingletonHolder {
        private static final ArchiveMatcher singleton = new ArchiveMatcher();
    }

    public static ArchiveMatcher newInstance() {
        return SingletonHolder.singleton;
    }

    private ArchiveMatcher() {
        list.add(new FileType("application/epub+zip", "epub", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                byte[] check = new byte[]{};
                return Utils.compareBytes(data, check, 0);
            }
        }));
        // The third and fourth bytes are checked separately, so any of the nine pairings of the
        // listed third and fourth values passes, for example 50 4b 03 06 as well as 50 4b 03 04.
        list.add(new FileType("application/zip", "zip", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // 50 4b 03 04
                // 50 4b 05 06
                // 50 4b 07 08
                if (data != null && data.length > 3) {
                    // Reached only with at least four bytes, so indexes 0 to 3 exist.
                    if (data[0] == 0x50 && data[1] == 0x4b) {
                        if (data[2] == 0x03 || data[2] == 0x05 || data[2] == 0x07) {
                            if (data[3] == 0x04 || data[3] == 0x06 || data[3] == 0x08) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        }));
        list.add(new FileType("application/x-tar", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // The compared bytes sit at offsets 0x101 to 0x105 (257 to 261), not at the start,
                // so the header must hold at least 262 bytes; this is well within the 10 KB read.
                return data != null && data.length > 0x105 && data[0x101] == 0x75 && data[0x102] == 0x73 &&
                        data[0x103] == 0x74 && data[0x104] == 0x61 && data[0x105] == 0x72;
            }
        }));
        list.add(new FileType("application/vnd.rar", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // 52 61 72 21 1A 07 00
                // 52 61 72 21 1A 07 01
                if (data != null && data.length > 6) {
                    // Length above 6 guarantees index 6, whose value (00 or 01) is the only
                    // difference between the two accepted forms.
                    if (data[0] == 0x52 && data[1] == 0x61 && data[2] == 0x72 && data[3] == 0x21 &&
                            data[4] == 0x1a && data[5] == 0x07) {
                        if (data[6] == 0x00 || data[6] == 0x01) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }));
        list.add(new FileType("application/gzip", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                byte[] check = new byte[]{};
                return Utils.compareBytes(data, check, 0);
            }
        }));
        list.add(new FileType("application/x-7z-compressed", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                byte[] check = new byte[]{};
                return Utils.compareBytes(data, check, 0);
            }
        }));
    }
}
