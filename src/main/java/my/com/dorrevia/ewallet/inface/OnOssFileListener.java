/*
 * Callback contract with two events: one that hands over a File, and one that signals the end.
 */
package my.com.dorrevia.ewallet.inface;

import java.io.File;

/******************************************************************
 - Function : OSS 文件回调
 ******************************************************************/
public interface OnOssFileListener {
    void onFileReady(File file);

    void onFinish();
}
