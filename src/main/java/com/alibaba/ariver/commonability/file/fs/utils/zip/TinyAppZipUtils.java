/*
 * Extracts a zip stream into a directory entry by entry, skipping entries whose names hold a ".."
 * segment or whose canonical path falls outside the target directory. The path-based overloads
 * open a FileInputStream and pass it to the stream-based version, and the two-argument forms use
 * relative mode. In relative mode an entry name is appended to dirPath as text; otherwise it is
 * resolved as a child of dirPath. Skipped entries are only logged, while any exception stops
 * extraction and returns false, leaving files already written in place.
 */
package com.alibaba.ariver.commonability.file.fs.utils.zip;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.file.io.H5IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class TinyAppZipUtils {
    private static final String TAG = "TinyAppZipUtils";

    public TinyAppZipUtils() {
    }

    /**
     * Applies the same name test that unZip performs inline: an empty name, or ".." as the first,
     * last or a middle segment, is invalid.
     */
    public static boolean isInvalidEntry(String name) {
        return TextUtils.isEmpty(name) || name.startsWith("../") || name.endsWith("/..") || name.contains("/../");
    }

    public static boolean unZip(InputStream zipFileInputStream, String dirPath, boolean isRelative) {
        // The buffer is handed back through returnBuf in the finally block, on success and on
        // failure alike.
        byte[] data = H5IOUtils.getBuf(2048);
        ZipInputStream inZip = null;

        boolean success;
        try {
            // Nothing in the loop sets this to false, so skipped entries do not change the return
            // value.
            boolean result = true;
            inZip = new ZipInputStream(new BufferedInputStream(zipFileInputStream));

            while(true) {
                ZipEntry entry = inZip.getNextEntry();
                if (entry == null) {
                    break;
                }

                String zipEntryName = entry.getName();
                if (TextUtils.isEmpty(zipEntryName)) {
                    RVLogger.w("TinyAppZipUtils", "zipEntry is illegal");
                } else if (!zipEntryName.startsWith("../") && !zipEntryName.endsWith("/..") && !zipEntryName.contains("/../")) {
                    File file;
                    if (isRelative) {
                        // Text joining needs a trailing separator: dirPath "out/" with entry
                        // "a.txt" gives "out/a.txt", but "out" gives "outa.txt".
                        file = new File(dirPath + zipEntryName);
                    } else {
                        file = new File(dirPath, zipEntryName);
                    }

                    // Canonical paths resolve symbolic links and "." segments, so this tests where
                    // the file would actually be written.
                    if (!isInsideDir(file, dirPath, isRelative)) {
                        RVLogger.w("TinyAppZipUtils", "zipEntry is illegal");
                    } else if (entry.isDirectory()) {
                        file.mkdirs();
                    } else {
                        File parentFile = file.getParentFile();
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }

                        FileOutputStream output = null;

                        try {
                            output = new FileOutputStream(file);

                            // Reads from the ZipInputStream stop at the end of the current entry,
                            // so this copies exactly one entry's data.
                            for(int readLen = 0; (readLen = inZip.read(data)) > 0; ) {
                                output.write(data, 0, readLen);
                            }
                        } finally {
                            // Closing in finally releases the file even when a read or write fails
                            // partway through an entry.
                            H5IOUtils.closeQuietly(output);
                        }
                    }
                } else {
                    RVLogger.w("TinyAppZipUtils", "zipEntry is illegal");
                }
            }

            success = result;
        } catch (Exception e) {
            RVLogger.e("TinyAppZipUtils", e);
            boolean result = false;
            success = result;
            return success;
        } finally {
            H5IOUtils.returnBuf(data);
            H5IOUtils.closeQuietly(inZip);
        }

        return success;
    }

    /**
     * Accepts a target equal to the base or lying under base plus a separator, so "/data/out2" is
     * not inside "/data/out". The final clause covers relative mode with a dirPath lacking a
     * trailing separator: names are glued onto the base there, so any target starting with the
     * base text, such as "outa.txt", is accepted.
     */
    private static boolean isInsideDir(File file, String dirPath, boolean isRelative) throws IOException {
        String base = new File(dirPath).getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (target.equals(base) || target.startsWith(prefix)) {
            return true;
        }
        return isRelative && !dirPath.endsWith("/") && !dirPath.endsWith(File.separator)
                && target.startsWith(base);
    }

    /**
     * Uses relative mode, so entry names are joined to dirPath as text.
     */
    public static boolean unZip(InputStream zipFileInputStream, String dirPath) {
        return unZip(zipFileInputStream, dirPath, true);
    }

    /**
     * A missing zip file is logged and returns false instead of throwing.
     */
    public static boolean unZip(String zipfilePath, String dirPath) {
        try {
            return unZip(new FileInputStream(zipfilePath), dirPath);
        } catch (FileNotFoundException e) {
            RVLogger.e("TinyAppZipUtils", "exception", e);
            return false;
        }
    }

    public static boolean unZip(String zipfilePath, String dirPath, boolean isRelative) {
        try {
            return unZip(new FileInputStream(zipfilePath), dirPath, isRelative);
        } catch (FileNotFoundException e) {
            RVLogger.e("TinyAppZipUtils", "exception", e);
            return false;
        }
    }
}
