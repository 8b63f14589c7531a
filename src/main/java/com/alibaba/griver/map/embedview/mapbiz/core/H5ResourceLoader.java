package com.alibaba.griver.map.embedview.mapbiz.core;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.engine.api.resources.ResourceLoadPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.io.PoolingByteArrayOutputStream;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.griver.api.common.network.HttpRequest;
import com.alibaba.griver.base.common.network.GriverTransport;
import com.alibaba.griver.base.common.utils.H5FileUtil;
import com.alibaba.griver.base.common.utils.H5UrlHelper;
import com.alibaba.griver.base.common.utils.TinyUtils;
import com.alibaba.griver.map.embedview.mapbiz.ui.H5MapContainer;
import com.alibaba.griver.map.embedview.mapbiz.utils.H5MapUtils;
import com.alibaba.griver.map.zebra.ZebraLoader;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Each public entry point feeds into loadData or into the resource-level loadImage and loadText
 * overloads that it calls.
 */
public class H5ResourceLoader extends ZebraLoader {

    protected static String TAG = "H5ResourceLoader";

    /**
     * Supplies the page that session lookups resolve against, and the debuggable flag that turns
     * on timing logs in loadData.
     */
    private H5MapContainer mMapContainer;

    public H5ResourceLoader(H5MapContainer mapContainer) {
        mMapContainer = mapContainer;
    }

    /**
     * Convert <code>InputStream</code> to byte array.
     *
     * @param in The input stream, can be null.
     * @return The converted byte array or null if error occurred.
     */
    public static byte[] inputToByte(InputStream in) {
        // A null stream returns null straight away, without allocating a buffer.
        if (in == null) {
            IOUtils.returnBuf(null);
            IOUtils.closeQuietly(null);
            return null;
        }

        byte[] buffer = null;
        PoolingByteArrayOutputStream out = null;
        try {
            // Reads through a pooled 2048-byte buffer, and the finally block returns the buffer to
            // the pool. It also closes both streams, so the caller's stream is consumed and closed
            // on success and on failure.
            buffer = IOUtils.getBuf(2048);
            out = new PoolingByteArrayOutputStream();
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (Exception e) {
            RVLogger.e("H5IOUtils", e);
            return null;
        } finally {
            IOUtils.returnBuf(buffer);
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
        }
    }

    private void loadData(final String path, String mimeType, final OnLoadResourceCallback callback) {
        // An empty or null path completes with null on the main thread, posted there when the call
        // comes from another thread.
        if (TextUtils.isEmpty(path)) {
            if (callback != null) {
                if (TinyUtils.isMain()) {
                    callback.onComplete(null);
                } else {
                    ExecutorUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(null);
                        }
                    });
                }
            }
            return;
        }

        // There're two sub cases for the given path.
        // 1. The path is a web path
        // 1.1 we just request it through <code>GriverTransport</code>.
        // 1.2 If step 1.1 failed, we fall back to case 2
        // 2. The path is an relative path under current mini program workspace.
        // 2.1 we just use API to request it :<code>ResourceLoadPoint</code>

        if (!path.startsWith("http:") && !path.startsWith("https:")) {
            loadDataFromSession(path, callback);
            return;
        }

        // These two https prefixes skip the network and go to the session lookup in the else
        // branch.
        if (!(path.startsWith("https://resource/") || path.startsWith("https://usr/"))) {
            // The start time is read only by the debug log, so 0 is kept when debugging is off.
            final long beginTag;
            if (mMapContainer.debuggable) {
                beginTag = System.currentTimeMillis();
            } else {
                beginTag = 0;
            }

            // Wraps the caller's callback. A non-null web response is passed on, and a null one
            // triggers a second attempt through loadDataFromSession with the same path. If the
            // caller's callback is null, the result is dropped and no fallback runs.
            OnLoadResourceCallback webCallback = new OnLoadResourceCallback() {
                @Override
                public void onComplete(WebResourceResponse response) {
                    if (callback != null) {
                        if (response != null) {
                            if (mMapContainer.debuggable) {
                                RVLogger.d("H5EmbedMapView", "loadData from web success: " + path + " -> " + (System.currentTimeMillis() - beginTag) + "ms");
                            }
                            callback.onComplete(response);
                        } else {
                            if (mMapContainer.debuggable) {
                                RVLogger.d("H5EmbedMapView", "loadData from web failure, we will fallback: " + path);
                            }
                            loadDataFromSession(path, callback);
                        }
                    }
                }
            };

            if (TextUtils.equals("image/*", mimeType)) {
                loadImageFromWeb(path, mimeType, webCallback);
            } else {
                loadDataFromWeb(path, mimeType, webCallback);
            }
        } else {
            loadDataFromSession(path, callback);
        }
    }

    /**
     * If the resource cannot be resolved, the callback receives null on the main thread. On success
     * the callback is used without a null check, and it runs on the calling thread.
     */
    private void loadDataFromSession(String path, final OnLoadResourceCallback callback) {
        Page page = mMapContainer.getH5Page();
        String pageCurUrl = BundleUtils.getString(page.getStartParams(), "url");
        // use absolute path
        String originUrl = !TextUtils.isEmpty(pageCurUrl) ? TinyUtils.getAbsoluteUrlV2(pageCurUrl, path, null) : pageCurUrl;

        ResourceLoadPoint resourceLoadPoint = ExtensionPoint.as(ResourceLoadPoint.class).node(page).create();
        Resource resource = resourceLoadPoint.load(ResourceLoadContext.newBuilder().originUrl(originUrl).build());
        if (resource != null) {
            RVLogger.d(TAG, "shouldInterceptRequest got resource: " + resource);

            WebResourceResponse response = new WebResourceResponse(resource.getMimeType(), resource.getEncoding(), resource.getStream());
            Map<String, String> headers = new HashMap<>();
            // The response carries a CORS header derived from the page URI, so the page's origin
            // may read it.
            headers.put("Access-Control-Allow-Origin", UrlUtils.getCORSUrl(page.getPageURI()));
            response.setResponseHeaders(headers);
            callback.onComplete(response);
        } else if (callback != null) {
            ExecutorUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(null);
                }
            });
        }
    }

    private void loadDataFromWeb(final String url, final String mimeType, final OnLoadResourceCallback callback) {
        RVLogger.d("H5EmbedMapView", "loadDataFromWeb: " + mimeType + " -> " + url);
        // The request runs on the IO executor, and both the success and the exception branches
        // post their result back to the main thread.
        ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
            @Override
            public void run() {
                try {
                    HttpRequest httpRequest = new HttpRequest();
                    httpRequest.setMethod("GET");
                    httpRequest.setUrl(url);

                    // The stream is passed on unread, so whoever later reads the response consumes
                    // it, for example inputToByte, which also closes it.
                    final InputStream finalStream = GriverTransport.request(httpRequest).getInputStream();
                    ExecutorUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                if (finalStream == null) {
                                    callback.onComplete(null);
                                    return;
                                }

                                // The mime type comes from the URL path, not from the mimeType
                                // argument. The encoding is fixed to UTF-8.
                                WebResourceResponse webRes = new WebResourceResponse(
                                        H5FileUtil.getMimeType(H5UrlHelper.getPath(url)), "UTF-8", finalStream);

                                callback.onComplete(webRes);
                            }
                        }
                    });
                } catch (Throwable e) {
                    RVLogger.e("H5EmbedMapView", e);
                    ExecutorUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onComplete(null);
                            }
                        }
                    });
                }

            }
        });
    }

    private void loadImageFromWeb(final String url, final String mimeType, final OnLoadResourceCallback callback) {
        ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
            @Override
            public void run() {
                RVLogger.d("H5EmbedMapView", "loadImageFromWeb: " + url);
            }
        });
    }

    private String streamToText(InputStream stream, String charset) {
        try {
            // A null body makes the String constructor throw, and so does an unknown charset. Both
            // are caught and give null.
            byte[] body = inputToByte(stream);
            return new String(body, charset);
        } catch (Exception e) {
            RVLogger.e("H5EmbedMapView", e);
            return null;
        }
    }

    @Override
    public void load(String url, String mimeType, OnLoadResourceCallback callback) {
        // Every resource load goes through loadData's routing.
        loadData(url, mimeType, callback);
    }

    @Override
    public void loadImage(String path, final OnLoadImageCallback callback) {
        if (TextUtils.isEmpty(path)) {
            if (callback != null) {
                if (TinyUtils.isMain()) {
                    callback.onComplete(null);
                } else {
                    ExecutorUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(null);
                        }
                    });
                }
            }
            return;
        }

        // Hands the path to the resource-level loadImage overload and decodes whatever response
        // that delivers.
        loadImage(path, new OnLoadResourceCallback() {
            @Override
            public void onComplete(final WebResourceResponse response) {
                if (response == null) {
                    if (callback != null) {
                        callback.onComplete(null);
                    }
                    return;
                }

                // Decoding moves onto the IO executor, and only the finished bitmap is posted to
                // the main thread.
                ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = H5MapUtils.decodeStream(response.getData());
                        ExecutorUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onComplete(bitmap);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void loadText(String path, String encoding, final OnLoadTextCallback callback) {
        // An empty or null encoding defaults to UTF-8. The final copy lets the inner classes
        // capture it.
        if (TextUtils.isEmpty(encoding)) {
            encoding = "UTF-8";
        }
        final String charset = encoding;
        loadText(path, new OnLoadResourceCallback() {
            @Override
            public void onComplete(final WebResourceResponse response) {
                // A null response is reported as null text right away, on whichever thread
                // delivered it.
                if (response == null) {
                    if (callback != null) {
                        callback.onComplete(null);
                    }
                    return;
                }

                ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
                    @Override
                    public void run() {
                        // Text conversion runs on the IO executor, and a failed read or decode
                        // arrives at the callback as null.
                        final String text = streamToText(response.getData(), charset);
                        ExecutorUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onComplete(text);
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
