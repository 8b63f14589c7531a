/*
 * Reports a loaded File on success, or a failure with no details.
 */
package my.com.dorrevia.common.oss;

import java.io.File;

public interface OnOssFileListener {
    void onOssFileLoaded(File file);
    void onOssFileFailed();
}
