/*
 * Registers image formats in the list inherited from BaseMatcher, each as a FileType paired with
 * an anonymous test over the leading bytes, in the order they are added here. A single instance is
 * built lazily through the holder class. matchCR2 is shared by the CR2 entry and the TIFF entry,
 * so a header that fits CR2 is refused by TIFF and cannot match both.
 */
package com.alibaba.ariver.commonability.file.filetype.matchers;

import com.alibaba.ariver.commonability.file.filetype.bean.FileType;

public class ImageMatcher extends BaseMatcher {

    /**
     * Accepts either of two four-byte byte-order headers and then needs three more bytes at
     * offsets 8 to 10; needs at least 11 bytes.
     */
    private boolean matchCR2(byte[] data) {
        // 49 49 2a 00
        // 4D 4D 00 2A
        if (data != null && data.length > 10) {
            if ((data[0] == 0x49 && data[1] == 0x49 && data[2] == 0x2A && data[3] == 0x00) ||
                    (data[0] == 0x4d && data[1] == 0x4d && data[2] == 0x00 && data[3] == 0x2a)) {
                // followed by 'C' 'R' 02 at offset 8
                return data[8] == 0x43 && data[9] == 0x52 && data[10] == 0x02;
            }
        }
        return false;
    }

    private static class SingletonHolder {
        private static final ImageMatcher singleton = new ImageMatcher();
    }

    public static ImageMatcher newInstance() {
        return SingletonHolder.singleton;
    }

    private ImageMatcher() {
        list.add(new FileType("image/jpeg", "jpg", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // Three fixed bytes at offset 0.
                return data != null && data.length > 2 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8 && data[2] == (byte) 0xFF;
            }
        }));
        list.add(new FileType("image/jp2", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // header 00 00 00 0C 6A 50 20 20 0D 0A 87 0A 00
                return data != null && data.length > 12 && data[0] == 0x00 && data[1] == 0x00 &&
                        data[2] == 0x00 && data[3] == 0x0C && data[4] == 0x6A && data[5] == 0x50 &&
                        data[6] == 0x20 && data[7] == 0x20 && data[8] == 0x0D && data[9] == 0x0A &&
                        data[10] == (byte) 0x87 && data[11] == 0x0A && data[12] == 0x00;
            }
        }));
        list.add(new FileType("image/png", "png", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // Only four bytes at offset 0 are compared.
                return data != null && data.length > 3 && data[0] == (byte) 0x89 && data[1] == 0x50 &&
                        data[2] == 0x4E && data[3] == 0x47;
            }
        }));
        list.add(new FileType("image/gif", "gif", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // Three bytes at offset 0; no bytes after them are checked.
                return data != null && data.length > 2 && data[0] == 0x47 && data[1] == 0x49 && data[2] == 0x46;
            }
        }));
        list.add(new FileType("", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // header 57 45 42 50 at offset 8
                return data != null && data.length > 11 && data[8] == 0x57 && data[9] == 0x45 &&
                        data[10] == 0x42 && data[11] == 0x50;
            }
        }));
        list.add(new FileType("image/x-canon-cr2", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // Delegates to the helper that the TIFF test also uses, so the two entries agree
                // on what counts as CR2.
                return matchCR2(data);
            }
        }));
        list.add(new FileType("image/tiff", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // 49 49 2a 00
                // 4D 4D 00 2A
                if (data != null && data.length > 10) {
                    if ((data[0] == 0x49 && data[1] == 0x49 && data[2] == 0x2A && data[3] == 0x00) ||
                            (data[0] == 0x4d && data[1] == 0x4d && data[2] == 0x00 && data[3] == 0x2a)) {
                        // exclude CR2, which shares the TIFF header
                        return !matchCR2(data);
                    }
                }
                return false;
            }
        }));
        list.add(new FileType("image/bmp", "bmp", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // header 42 4D
                return data != null && data.length > 1 && data[0] == 0x42 && data[1] == 0x4D;
            }
        }));
        list.add(new FileType("image/vnd.ms-photo", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // header 49 49 bc
                return data != null && data.length > 2 && data[0] == 0x49 && data[1] == 0x49 && data[2] == (byte) 0xBC;
            }
        }));
        list.add(new FileType("image/vnd.adobe.photoshop", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // header 38 42 50 53
                return data != null && data.length > 3 && data[0] == 0x38 && data[1] == 0x42 &&
                        data[2] == 0x50 && data[3] == 0x53;
            }
        }));
        list.add(new FileType("image/vnd.microsoft.icon", "ico", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // header 00 00 01 00
                return data != null && data.length > 3 && data[0] == 0x00 && data[1] == 0x00 &&
                        data[2] == 0x01 && data[3] == 0x00;
            }
        }));
        list.add(new FileType("", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // header 41 43 31 30
                return data != null && data.length > 3 && data[0] == 0x41 && data[1] == 0x43 &&
                        data[2] == 0x31 && data[3] == 0x30;
            }
        }));
        list.add(new FileType("", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // header 76 2f 31 01
                return data != null && data.length > 3 && data[0] == 0x76 && data[1] == 0x2F &&
                        data[2] == 0x31 && data[3] == 0x01;
            }
        }));
    }
}
