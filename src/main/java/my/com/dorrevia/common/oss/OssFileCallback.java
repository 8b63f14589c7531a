/*
 * Reports how loading a file ended: failure with no detail, or success with the resulting File.
 */
package my.com.dorrevia.common.oss;

import java.io.File;

public interface OssFileCallback {
    void onOssFileFailed();

    void onOssFileLoaded(File file);
}
