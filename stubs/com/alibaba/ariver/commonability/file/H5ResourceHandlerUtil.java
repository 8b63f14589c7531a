// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.file;

/** Turns a local file id into the page's "https://resource/<id>.<type>" URL and back to a path. */
public final class H5ResourceHandlerUtil {
    private static final String PREFIX = "https://resource/";

    private H5ResourceHandlerUtil() {
    }

    public static String localIdToUrl(String localId, String type) {
        return localId == null ? null : PREFIX + localId + "." + type;
    }

    /** The file behind an "https://resource/<id>.<type>" URL, else null. */
    public static String apUrlToFilePath(String url) {
        if (url == null || !url.startsWith(PREFIX)) {
            return null;
        }
        String id = url.substring(PREFIX.length());
        int dot = id.indexOf('.');
        return com.alibaba.ariver.commonability.file.proxy.LocalIdTool.get()
                .decodeToPath(dot < 0 ? id : id.substring(0, dot));
    }
}
