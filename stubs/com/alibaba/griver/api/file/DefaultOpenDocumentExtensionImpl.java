// Stand-in for the Griver container's document viewer (proprietary, not in the tree): the host registers none.
package com.alibaba.griver.api.file;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * GriverOpenDocumentExtension when the host registers none: hands the file to a viewer app, through
 * the app's FileProvider (authority: the package name + ".fileprovider"), typed by the file type.
 */
public class DefaultOpenDocumentExtensionImpl implements GriverOpenDocumentExtension {
    @Override
    public void openDocument(Activity activity, String fileType, String filePath) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(filePath));
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, mimeType == null ? "*/*" : mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
