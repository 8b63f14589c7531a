/*
 * Loads map resources, images and text for a map container, choosing between the app's resource
 * pipeline, plain network downloads, an image service and an optional load proxy. load hands a
 * path to dispatchLoad, which routes it by scheme and prefix, does the blocking work on an IO
 * thread and delivers a WebResourceResponse to the caller on the main thread. loadImage and
 * loadText turn that response into a Bitmap or String, again off the main thread. With the
 * container's memory optimization on, loads become LoadAction tasks capped at ten running, with
 * the rest kept on a stack; tryToRunOnComplete or LoadAction.onComplete free a slot and start the
 * next one. A null result falls back in turn: web to local resource, local to the load proxy,
 * image to the proxy's image call.
 */
package com.alibaba.ariver.commonability.map.app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;
import android.webkit.WebResourceResponse;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.file.H5FileUtil;
import com.alibaba.ariver.commonability.file.H5UrlHelper;
import com.alibaba.ariver.commonability.map.MapProxyPool;
import com.alibaba.ariver.commonability.map.api.net.RVMapImageService;
import com.alibaba.ariver.commonability.map.api.net.RVMapInputStreamListener;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.app.applet.LoadProxy;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5ByteBufferStream;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.engine.api.resources.ResourceLoadPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.resource.api.content.NetworkStream;
import com.alibaba.ariver.zebra.ZebraLoader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class H5ResourceLoader extends ZebraLoader {

    /**
     * Charset name given to every WebResourceResponse built here, and the charset loadText uses
     * when none is passed.
     */
    public static final String UTF_8 = "UTF-8";

    /**
     * Supplies the page and app, Context, config flags, debug switch and exception reporting used
     * by every load; set once by the constructor.
     */
    private H5MapContainer container;

    /**
     * 加载代理
     */
    protected LoadProxy mLoadProxy;

    public H5ResourceLoader(H5MapContainer container) {
        this.container = container;
    }

    /**
     * Decoded drawable bitmaps keyed by resource id, used only by decodeResource with memory
     * optimization on. LruCache with default sizing counts entries, so at most 10 ids are kept,
     * and the soft references let the GC clear a bitmap while its entry stays.
     */
    private LruCache<Integer, SoftReference<Bitmap>> bitmapCache = new LruCache<>(10);

    /**
     * Time in ms when a task last started or finished; runNextTask lets a task past the ten-task
     * cap only when more than 3000 ms have passed since this moment.
     */
    private AtomicLong lastRunTime = new AtomicLong();

    /**
     * LoadActions currently in flight, changed from the calling thread, IO threads and main-thread
     * callbacks. A remove that returns true marks the one time a task's slot is freed.
     */
    private List<LoadAction> runningTasks = new CopyOnWriteArrayList<>();

    /**
     * Tasks waiting for a slot. Being a stack, it is LIFO: the most recently queued load starts
     * first.
     */
    private Stack<LoadAction> pendingTasks = new Stack<>();

    /**
     * A queued load that is both the work to start (run) and the callback dispatchLoad reports to,
     * so its own completion can free its slot.
     */
    interface LoadAction extends OnLoadResourceCallback, Runnable {}

    /**
     * Starts at most one pending task. checkThrottle is true only when load has just queued a
     * task; completions pass false and never pass the cap. Example: 10 tasks running and
     * lastRunTime at 1000; a call at 4500 gives 3500 > 3000, so the popped task runs as an
     * eleventh; at 3000 the gap is 2000 and it stays queued.
     */
    private void runNextTask(boolean checkThrottle) {
        boolean isRunning = runningTasks.size() < 10;
        long now = 0;
        if (!isRunning && checkThrottle) {
            now = System.currentTimeMillis();
            isRunning = now - lastRunTime.get() > 3000;
        }
        if (!isRunning)
            return;
        Runnable runnable = null;
        // Size check and pop are separate steps, so another thread may empty the stack in between;
        // the catch turns that into nothing to run.
        try {
            runnable = pendingTasks.size() == 0 ? null : pendingTasks.pop();
        } catch (Throwable ignore) {
        }
        if (runnable != null) {
            runningTasks.add((LoadAction) runnable);
            // Reuses the time read for the throttle check when there was one, so the stamp matches
            // the check that let the task in.
            lastRunTime.set(now == 0 ? System.currentTimeMillis() : now);
            // Runs on the current thread; the task's run only calls dispatchLoad, which posts its
            // blocking work to an IO thread.
            runnable.run();
            if (container.debuggable)
                RVLogger.d("RVMap:H5ResourceLoader", "try to run success: running tasks -> " + runningTasks.size() +
                        " pending tasks -> " + pendingTasks.size());
        }
    }

    /**
     * Loads the resource through the app's resource load point; without an app, falls back to the load proxy.
     */
    private void loadLocalResource(String path, String mimeType, OnLoadResourceCallback callback) {
        Page page = container.getPage();
        App app = page != null ? page.getApp() : null;
        // Without an app there is no resource load point to query; the proxy is tried, and if it
        // declines the caller gets null on the main thread.
        if (app == null) {
            if(callback != null && !loadResourceViaProxy(path, mimeType, callback)){
                if (ExecutorUtils.isMainThread()) {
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
        ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
            @Override
            public void run() {
                WebResourceResponse response = null;
                Uri uri = UrlUtils.parseUrl(path);
                String originUrl = path;
                // A path with no scheme is taken as relative and joined to the app's "onlineHost"
                // start parameter before the load point resolves it.
                if (uri != null && TextUtils.isEmpty(uri.getScheme())) {
                    String onlineHost = BundleUtils.getString(app.getStartParams(), "onlineHost");
                    originUrl = FileUtils.combinePath(onlineHost, path);
                }
                // Resolves through the ResourceLoadPoint extension bound to this app; a null
                // Resource leaves response null.
                ResourceLoadPoint loadPoint = ExtensionPoint.as(ResourceLoadPoint.class).node(app).create();
                Resource resource = loadPoint.load(ResourceLoadContext.newBuilder().originUrl(originUrl).build());
                if (resource != null)
                    response = new WebResourceResponse(resource.getMimeType(), resource.getEncoding(), new H5ByteBufferStream(resource.getBytes()));
                if (callback != null){
                    // loadResourceViaProxy declines LoadAction callbacks, so a queued task always
                    // reaches onComplete below; only plain callbacks can be handed to the proxy,
                    // which then delivers the result itself.
                    if (response == null && loadResourceViaProxy(path, mimeType, callback)){
                        return;
                    }
                    if (ExecutorUtils.isMainThread()) {
                        callback.onComplete(response);
                    } else {
                        final WebResourceResponse webResourceResponse = response;
                        ExecutorUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete(webResourceResponse);
                            }
                        });
                    }
                    // Frees the slot at once when the callback is a LoadAction; this runs on the
                    // IO thread, independent of when the main thread runs the posted onComplete.
                    // For dispatchLoad's web wrapper it does nothing.
                    tryToRunOnComplete(callback);
                }

                if (response == null) {
                    RVLogger.e("RVMap:H5ResourceLoader", "loadDataFromSession error: " + path);
                }
            }
        });
    }

    private boolean loadResourceViaProxy(String path, String mimeType, OnLoadResourceCallback callback) {
        RVLogger.d("RVMap:H5ResourceLoader", "cn:H5ResourceLoader mn:loadResourceProxy path:" + path + " mimeType:" + mimeType);
        if (!isLoadProxyEnabled())
            return false;

        if (callback instanceof LoadAction) {
            RVLogger.d("RVMap:H5ResourceLoader", "cn:H5ResourceLoader mn:loadResourceProxy loadAction");
            return false;
        }

        if ("image/*".equals(mimeType)) {
            return false;
        }
        RVLogger.d("RVMap:H5ResourceLoader", "cn:H5ResourceLoader mn:loadResourceProxy start proxy");
        mLoadProxy.resourceOfUrl(path, new LoadProxy.OnLoadResourceCallback() {
            @Override
            public void onComplete(final byte[] response) {
                // Proxy bytes are wrapped with the requested mimeType and handed over on the main
                // thread.
                if (callback == null)
                    return;
                if (ExecutorUtils.isMainThread()) {
                    callbackWithBytes(response, mimeType, callback);
                } else {
                    ExecutorUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callbackWithBytes(response, mimeType, callback);
                        }
                    });
                }
            }
        });

        return true;
    }

    /**
     * Downloads url fully into memory on an IO thread and reports the result on the main thread;
     * the mimeType parameter is only logged.
     */
    private void loadDataFromWeb(final String url, final String mimeType, final OnLoadResourceCallback callback) {
        RVLogger.d("RVMap:H5ResourceLoader", "loadDataFromWeb: " + mimeType + " -> " + url);
        ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
            @Override
            public void run() {
                InputStream stream = null;
                NetworkStream networkStream = null;
                try {
                    networkStream = new NetworkStream(url, null);
                    // Reading everything first lets the network stream be closed in finally while
                    // the callback still gets a readable in-memory copy.
                    byte[] data = IOUtils.readToByte(networkStream);
                    if (data != null)
                        stream = new ByteArrayInputStream(data);
                    final InputStream finalStream = stream;
                    ExecutorUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                if (finalStream == null)
                                    callback.onComplete(null);
                                else {
                                    // The response type is derived from the URL path here, not
                                    // from the requested mimeType.
                                    String mimeType = H5FileUtil.getMimeType(H5UrlHelper.getPath(url));
                                    callback.onComplete(new WebResourceResponse(mimeType, UTF_8, finalStream));
                                }
                            }
                        }
                    });
                    // Called on this IO thread once the main-thread delivery is queued; only a
                    // LoadAction callback frees a slot here.
                    tryToRunOnComplete(callback);
                } catch (Throwable e) {
                    RVLogger.e("RVMap:H5ResourceLoader", e);
                    container.reportController.reportException("H5ResourceLoader#loadDataFromWeb", e.getMessage());
                    ExecutorUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onComplete(null);
                        }
                    });
                } finally {
                    IOUtils.closeQuietly(networkStream);
                }
            }
        });
    }

    private void loadImageFromWeb(final String url, final String mimeType, final OnLoadResourceCallback callback) {
        ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
            @Override
            public void run() {
                RVMapImageService imageService = MapProxyPool.INSTANCE.mapImageService.get(true);
                if (imageService == null) {
                    RVLogger.w("RVMap:H5ResourceLoader", "RVMapImageService is null, start load image directly");
                    loadDataFromWeb(url, mimeType, callback);
                    return;
                }

                RVLogger.d("RVMap:H5ResourceLoader", "loadImageFromWeb: " + url);
                imageService.getImageWithByte(url, new RVMapInputStreamListener() {

                    @Override
                    public void onGetInput(final InputStream inputStream) {
                        // Here the slot is freed before the main-thread delivery is posted, the
                        // reverse order of loadDataFromWeb.
                        tryToRunOnComplete(callback);
                        ExecutorUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    if (inputStream == null)
                                        callback.onComplete(null);
                                    else {
                                        callback.onComplete(new WebResourceResponse(mimeType, UTF_8, inputStream));
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Decodes a drawable resource id into a Bitmap, returning null when the container has no
     * Context. With memory optimization on, a cached bitmap is reused unless its soft reference
     * was cleared or it was recycled; then it is decoded again and the entry replaced.
     */
    public Bitmap decodeResource(int resId) {
        if (container.configController.isOptimizeMemory()) {
            SoftReference<Bitmap> softReference = bitmapCache.get(resId);
            Bitmap bitmap = softReference != null ? softReference.get() : null;
            if (bitmap != null && !bitmap.isRecycled()) {
                if (container.debuggable) {
                    RVLogger.d("RVMap:H5ResourceLoader", "decodeResource: decode from cache: " + resId);
                }
                return bitmap;
            }
        }
        Context context = container.getContext();
        if (context == null) {
            return null;
        }
        // The clock is read only when debuggable, since the start time feeds nothing but the
        // timing log.
        long now = container.debuggable ? System.currentTimeMillis() : 0;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (container.debuggable) {
            RVLogger.d("RVMap:H5ResourceLoader", "decodeResource: decode cost " + (System.currentTimeMillis() - now) + "ms for " + resId);
        }
        if (bitmap != null && container.configController.isOptimizeMemory()) {
            bitmapCache.put(resId, new SoftReference<>(bitmap));
            if (container.debuggable) {
                RVLogger.d("RVMap:H5ResourceLoader", "decodeResource: put to cache: " + resId);
            }
        }
        return bitmap;
    }

    /**
     * Frees the slot of a finished LoadAction and tries to start a pending task. remove returns
     * true only for the call that actually removed it, so a task that completes through several
     * paths frees its slot once; plain callbacks are ignored.
     */
    private void tryToRunOnComplete(OnLoadResourceCallback callback) {
        if (callback instanceof LoadAction && runningTasks.remove(callback)) {
            if (container.debuggable) {
                RVLogger.d("RVMap:H5ResourceLoader", "tryToRunOnComplete: running tasks -> " + runningTasks.size());
            }
            runNextTask(false);
        }
    }

    private void dispatchLoad(final String path, final String mimeType, final OnLoadResourceCallback callback) {
        if (TextUtils.isEmpty(path)) {
            if (callback != null) {
                if (ExecutorUtils.isMainThread())
                    callback.onComplete(null);
                else {
                    ExecutorUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(null);
                        }
                    });
                }
            }
        } else if (!path.startsWith("http:") && !path.startsWith("https:")) {
            loadLocalResource(path, mimeType, callback);
        } else if (path.startsWith("https://resource/") || path.startsWith("https://usr/")) {
            loadLocalResource(path, mimeType, callback);
        }  else {
            final long beginTag = container.debuggable ? System.currentTimeMillis() : 0;
            // Wraps the callback so a null web result is retried as a local resource with the
            // original callback; successes pass straight through, timed when debuggable.
            OnLoadResourceCallback callbackWrapper = new OnLoadResourceCallback() {
                @Override
                public void onComplete(WebResourceResponse response) {
                    if (callback == null)
                        return;
                    if (response != null) {
                        if (container.debuggable) {
                            long now = System.currentTimeMillis();
                            RVLogger.d("RVMap:H5ResourceLoader", "loadData from web success: " + path + " -> " + (now - beginTag) + "ms");
                        }
                        callback.onComplete(response);
                    } else {
                        if (container.debuggable) {
                            RVLogger.d("RVMap:H5ResourceLoader", "loadData from web failure, we will fallback: " + path);
                        }
                        loadLocalResource(path, mimeType, callback);
                    }
                }
            };
            if (TextUtils.equals("image/*", mimeType)) {
                loadImageFromWeb(path, mimeType, callbackWrapper);
            } else {
                loadDataFromWeb(path, mimeType, callbackWrapper);
            }
        }
    }

    /**
     * Entry point for raw resources. With memory optimization off the path is dispatched at once;
     * with it on the request becomes a LoadAction that starts right away if fewer than ten are
     * running, or is pushed on the pending stack and given a throttled chance to start.
     */
    @Override
    public void load(final String path, final String mimeType, final OnLoadResourceCallback callback) {
        if (container.configController.isOptimizeMemory()) {
            LoadAction action = new LoadAction() {

                @Override
                public void run() {
                    // The action passes itself as the callback, so dispatchLoad's result comes
                    // back to onComplete below, which forwards it to the caller and frees the
                    // slot.
                    dispatchLoad(path, mimeType, this);
                }

                @Override
                public void onComplete(WebResourceResponse webResourceResponse) {
                    if (callback != null) {
                        // A null result gets one more attempt through the load proxy. If the proxy
                        // takes over, the slot is freed here and the proxy delivers the result.
                        if (webResourceResponse == null && loadResourceViaProxy(path, mimeType, callback)){
                            tryToRunOnComplete(this);
                            return;
                        }
                        callback.onComplete(webResourceResponse);
                    }
                    // remove is a no-op if tryToRunOnComplete already released this task;
                    // lastRunTime is still refreshed and another pending task is still tried.
                    runningTasks.remove(this);
                    if (container.debuggable) {
                        RVLogger.d("RVMap:H5ResourceLoader", "load onComplete: running tasks -> " + runningTasks.size());
                    }
                    lastRunTime.set(System.currentTimeMillis());
                    runNextTask(false);
                }
            };

            // Same cap of 10 as runNextTask; the task is counted as running before run so later
            // loads see the slot as taken.
            if (runningTasks.size() < 10) {
                runningTasks.add(action);
                lastRunTime.set(System.currentTimeMillis());
                action.run();
            } else {
                pendingTasks.push(action);
                // Because the stack is LIFO, the pop here normally returns the action just pushed.
                runNextTask(true);
            }
        } else {
            dispatchLoad(path, mimeType, callback);
        }
    }

    /**
     * Loads a bitmap for path, decoding off the main thread and replying on the main thread with
     * the bitmap and a mutable flag; an empty path replies null. With the web cache on, a hit
     * replies at once with mutable false; in memory-optimized mode the cache key and the decode
     * also use width and height.
     */
    @Override
    public void loadImage(final String path, final int width, final int height, final OnLoadImageCallback callback) {
        if (!TextUtils.isEmpty(path)) {
            if (container.configController.isMapWebCacheEnabled()) {
                final Bitmap bitmap;
                if (container.configController.isOptimizeMemory()) {
                    bitmap = BitmapCache.INSTANCE.getCacheOfWeb(path, width, height);
                } else {
                    bitmap = BitmapCache.INSTANCE.getCacheOfWeb(path);
                }
                if (bitmap != null) {
                    if (callback != null) {
                        if (ExecutorUtils.isMainThread())
                            callback.onComplete(bitmap, false);
                        else {
                            ExecutorUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onComplete(bitmap, false);
                                }
                            });
                        }
                    }
                    return;
                }
            }
            loadImage(path, new OnLoadResourceCallback() {
                @Override
                public void onComplete(final WebResourceResponse webResourceResponse) {
                    // A null response goes first to the proxy's image call; only when the proxy is
                    // off does the caller get null and an error log.
                    if (webResourceResponse == null) {
                        if(loadImageViaProxy(width,height)){
                          return;
                        }
                        if (callback != null)
                            callback.onComplete(null, false);
                        container.debugLogger.e("Map", "load image error: " + path);
                    } else {
                        ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
                            @Override
                            public void run() {
                                // Starts true and becomes false once the bitmap is stored in the
                                // shared web cache, telling the caller whether it received the
                                // cached instance.
                                final AtomicBoolean mutable = new AtomicBoolean(true);
                                final InputStream stream = webResourceResponse.getData();
                                final Bitmap bitmap;
                                if (container.configController.isOptimizeMemory()) {
                                    bitmap = H5MapUtils.decodeStream(stream, BitmapPool.INSTANCE, width, height);
                                } else {
                                    bitmap = H5MapUtils.decodeStream(stream);
                                }

                                if (bitmap != null && container.configController.isMapWebCacheEnabled()) {
                                    boolean http = path.startsWith("http:") || path.startsWith("https:");
                                    boolean resource = path.startsWith("https://resource/") || path.startsWith("https://usr/");
                                    if (http && !resource) {
                                        if (container.configController.isOptimizeMemory()) {
                                            BitmapCache.INSTANCE.putCacheOfWeb(path, width, height, bitmap);
                                        } else {
                                            BitmapCache.INSTANCE.putCacheOfWeb(path, bitmap);
                                        }
                                        mutable.set(false);
                                    }
                                }

                                if (bitmap == null)
                                    container.debugLogger.e("Map", "decode image error: " + path);
                                ExecutorUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onComplete(bitmap, mutable.get());
                                        }
                                    }
                                });
                            }
                        });
                    }
                }

              // Hands the image load to the proxy with the requested size and relays its bitmap
              // and mutable flag on the main thread; false when the proxy is off, so the caller
              // reports failure.
              private boolean loadImageViaProxy(int width,int  height){
                  if(!isLoadProxyEnabled())
                      return false;
                  mLoadProxy.imageOfUrl(path, width, height, new LoadProxy.OnLoadImageCallback() {
                      @Override
                      public void onComplete(final Bitmap  response, final boolean mutable) {
                          if (callback == null)
                              return;
                          if (ExecutorUtils.isMainThread()) {
                              callback.onComplete(response,mutable);
                          } else {
                              ExecutorUtils.runOnMain(new Runnable() {
                                  @Override
                                  public void run() {
                                      callback.onComplete(response,mutable);
                                  }
                              });
                          }
                      }
                  });
                  return true;
              }

            });
        } else {
            if (callback != null) {
                if (ExecutorUtils.isMainThread())
                    callback.onComplete(null, false);
                else {
                    ExecutorUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(null, false);
                        }
                    });
                }
            }
        }
    }

    /**
     * Loads path as text: the response stream is read fully on an IO thread and decoded with
     * charset, or UTF-8 when charset is empty; the caller gets the String, or null after a failed
     * load or decode, on the main thread.
     */
    @Override
    public void loadText(final String path, String charset, final OnLoadTextCallback callback) {
        final String encode = TextUtils.isEmpty(charset) ? H5ResourceLoader.UTF_8 : charset;
        loadText(path, new OnLoadResourceCallback() {
            @Override
            public void onComplete(final WebResourceResponse webResourceResponse) {
                if (webResourceResponse == null) {
                    if (callback != null) {
                        callback.onComplete(null);
                    }
                    container.debugLogger.e("Map", "load text error: " + path);
                } else {
                    ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
                        @Override
                        public void run() {
                            final String text = streamToText(webResourceResponse.getData(), encode);
                            if (text == null)
                                container.debugLogger.e("Map", "decode text error: " + path);
                            ExecutorUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null)
                                        callback.onComplete(text);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Setting null turns off every proxy fallback, since isLoadProxyEnabled checks the field
     * first.
     */
    public void setLoadProxy(LoadProxy loadProxy) {
        this.mLoadProxy = loadProxy;
    }

    /**
     * Wraps proxy bytes into a WebResourceResponse and calls back on the current thread; null
     * bytes give a null response. The stream is closed after the callback returns, and since
     * closing a ByteArrayInputStream has no effect its data stays readable.
     */
    private void callbackWithBytes(byte[] response, String mimeType, OnLoadResourceCallback callback) {
        ByteArrayInputStream stream = null;
        try {
            try {
                if (response == null) {
                    RVLogger.e("RVMap:RVEmbedMapView","callbackResource response is null");
                    callback.onComplete(null);
                    return;
                }
                stream = new ByteArrayInputStream(response);
                callback.onComplete(new WebResourceResponse(mimeType, UTF_8, stream));
            } catch (Exception e) {
                RVLogger.e("RVMap:RVEmbedMapView", e);
            }
        } finally {
            IOUtils.closeQuietly(stream);
        }
    }

    /**
     * The proxy is used only when one is set and the per-app config flag
     * "ta_map_load_resource_use_proxy_enable" reads true for this app id.
     */
    private boolean isLoadProxyEnabled() {
        if (mLoadProxy == null) {
            return false;
        }
        boolean loadResourceUseProxyEnable = RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_load_resource_use_proxy_enable", container.getAppId(), true);
        RVLogger.d("RVMap:H5ResourceLoader", "cn:H5ResourceLoader mn:loadResourceUseProxyEnable loadResourceUseProxyEnable:" + loadResourceUseProxyEnable);

        if (!loadResourceUseProxyEnable) {
            return false;
        }
        return true;
    }

    /**
     * Reads the stream fully and decodes it with charset; any failure, such as an unsupported
     * charset name, is logged, reported and gives null.
     */
    private String streamToText(InputStream inputStream, String charset) {
        try {
            return new String(IOUtils.readToByte(inputStream), charset);
        } catch (Exception e) {
            RVLogger.e("RVMap:H5ResourceLoader", e);
            container.reportController.reportException("H5ResourceLoader#streamToText", e.getMessage());
        }
        return null;
    }
}
