/*
 * Registers document formats in the list inherited from BaseMatcher, each as a FileType paired
 * with a test over the leading bytes, in the order they are added here. The three legacy Office
 * entries compare four shared leading bytes plus two bytes at 0x200 when the header is long
 * enough. The three Open XML entries each call msooxml, which walks entry names inside a zip-style
 * header using search to find later entries within 6000-byte windows. A single instance is built
 * lazily through the holder class.
 */
package com.alibaba.ariver.commonability.file.filetype.matchers;

import com.alibaba.ariver.commonability.file.filetype.bean.FileType;
import com.alibaba.ariver.commonability.file.filetype.util.Utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DocumentMatcher extends BaseMatcher {

    private static class SingletonHolder {
        private static final DocumentMatcher singleton = new DocumentMatcher();
    }

    public static DocumentMatcher newInstance() {
        return SingletonHolder.singleton;
    }

    /**
     * Compares the bytes at pos against three name prefixes in turn and returns a string for the
     * first that matches, or null when none match; the result is passed back through msooxml.
     */
    private String checkMSOoml(byte[] data, int pos) {
        if (Utils.compareBytes(data, "word/".getBytes(), pos)) {
            return "";
        } else if (Utils.compareBytes(data, "".getBytes(), pos)) {
            return "";
        } else if (Utils.compareBytes(data, "".getBytes(), pos)) {
            return "";
        } else {
            return null;
        }
    }

    /**
     * Returns null when the header does not qualify and a string otherwise; it checks the first
     * entry name at offset 0x1e, and when that entry is a common package entry it walks forward to
     * later entry names.
     */
    private String msooxml(byte[] data) {
        if (!Utils.compareBytes(data, new byte[]{}, 0)) {
            return null;
        }

        // check the first entry name
        String result = checkMSOoml(data, 0x1e);
        if (result != null) {
            return result;
        }

        // check for a common package entry as the first entry
        if (Utils.compareBytes(data, "[Content_Types].xml".getBytes(), 0x1e) ||
                Utils.compareBytes(data, "_rels/.rels".getBytes(), 0x1e) ||
                Utils.compareBytes(data, "docProps".getBytes(), 0x1e) ||
                Utils.compareBytes(data, "_rels".getBytes(), 0x1e)) {
            // read 4 bytes...
            byte[] dest = new byte[4];
            // Takes the four bytes at 0x12 to 0x15 that are decoded below as a length; if the
            // header is shorter than 0x16 bytes this copy throws.
            System.arraycopy(data, 0x12, dest, 0, 4);

            // The four bytes are written into a buffer, flipped to read mode and read as a
            // little-endian int, so bytes 10 00 00 00 give lenx 16.
            ByteBuffer buf = ByteBuffer.allocateDirect(4);
            buf.put(dest);
            ((Buffer) buf).flip();
            buf.order(ByteOrder.LITTLE_ENDIAN);
            int lenx = buf.getInt();

            // check off set pos (0x31 + len)
            int off = (int) (lenx + 0x31L);
            // With off 65, the window is data[65, min(length, 6065)); a match at window index 7
            // moves off to 65 + 7 + 0x1e = 102 at the next step.
            int first_match = search(data, off, 6000);
            if (first_match == -1) {
                return null;
            }

            // Each found position is relative to the window start, so it is added to off together
            // with the 0x1e step to reach the next entry's name.
            off += first_match + 0x1e;
            first_match = search(data, off, 6000);
            if (first_match == -1) {
                return null;
            }

            off += first_match + 0x1e;
            result = checkMSOoml(data, off);
            if (result != null) {
                return result;
            }
            // When the name at this entry is not recognized, the scan moves on by 0x1a bytes and
            // searches once more before falling back to the default result.
            off += 0x1a;

            int match = search(data, off, 6000);
            if (match == -1) {
                return "";
            }

            result = checkMSOoml(data, off + match + 0x1e);
            if (result != null) {
                return result;
            }
            return "";
        }
        return null;
    }

    /**
     * Returns the pattern's index relative to offset within a window of at most range bytes, or -1
     * when the window is empty or any exception occurs, such as from a negative offset in
     * arraycopy.
     */
    private int search(byte[] data, int offset, int range) {
        try {
            // The window is clipped to the array end, so near the end of a 10 KB header it can be
            // much shorter than range.
            int end = Math.min(data.length, offset + range);
            byte[] pattern = new byte[]{};

            if (offset >= end) {
                return -1;
            }
            byte[] t = new byte[end - offset];
            System.arraycopy(data, offset, t, 0, end - offset);
            return Utils.indexOfBytes(t, pattern);
        } catch (Exception e) {
            return -1;
        }
    }

    private DocumentMatcher() {
        list.add(new FileType("application/msword", "doc", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                if (data != null) {
                    // Length above 0x201 means at least 514 bytes; only then are the bytes at
                    // 0x200 and 0x201 compared.
                    if (data.length > 0x201) {
                        return data[0] == (byte) 0xd0 && data[1] == (byte) 0xcf && data[2] == 0x11 && data[3] == (byte) 0xe0 && data[0x200] == (byte) 0xec && data[0x201] == (byte) 0xa5;
                    } else if (data.length > 3) {
                        // With 4 to 513 bytes only the four shared leading bytes are compared, so
                        // such a header satisfies the doc, xls and ppt tests alike.
                        return data[0] == (byte) 0xd0 && data[1] == (byte) 0xcf && data[2] == 0x11 && data[3] == (byte) 0xe0;
                    }
                }
                return false;
            }
        }));
        list.add(new FileType("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                String subType = msooxml(data);
                return "".equals(subType);
            }
        }));
        list.add(new FileType("application/vnd.ms-excel", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                if (data != null) {
                    if (data.length > 0x201) {
                        // Same shape as the doc test, differing only in the two bytes expected at
                        // 0x200 and 0x201.
                        return data[0] == (byte) 0xd0 && data[1] == (byte) 0xcf && data[2] == 0x11 && data[3] == (byte) 0xe0 && data[0x200] == 0x09 && data[0x201] == 0x08;
                    } else if (data.length > 3) {
                        return data[0] == (byte) 0xd0 && data[1] == (byte) 0xcf && data[2] == 0x11 && data[3] == (byte) 0xe0;
                    }
                }
                return false;
            }
        }));
        list.add(new FileType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                String subType = msooxml(data);
                return "".equals(subType);
            }
        }));
        list.add(new FileType("application/vnd.ms-powerpoint", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                if (data != null) {
                    if (data.length > 0x201) {
                        // Same shape again, with its own pair of bytes at 0x200 and 0x201.
                        return data[0] == (byte) 0xd0 && data[1] == (byte) 0xcf && data[2] == 0x11 && data[3] == (byte) 0xe0 && data[0x200] == (byte) 0xfd && data[0x201] == (byte) 0xff;
                    } else if (data.length > 3) {
                        return data[0] == (byte) 0xd0 && data[1] == (byte) 0xcf && data[2] == 0x11 && data[3] == (byte) 0xe0;
                    }
                }
                return false;
            }
        }));
        list.add(new FileType("application/vnd.openxmlformats-officedocument.presentationml.presentation", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                String subType = msooxml(data);
                return "".equals(subType);
            }
        }));
        list.add(new FileType("application/pdf", "pdf", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                byte[] check = new byte[]{};
                return Utils.compareBytes(data, check, 0);
            }
        }));
    }
}
