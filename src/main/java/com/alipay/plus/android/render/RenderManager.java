package com.alipay.plus.android.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPException;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.plus.android.render.component.ImageServiceComponent;
import com.alipay.plus.android.render.component.LocalTemplateComponent;
import com.alipay.plus.android.render.component.RemoteTemplateComponent;
import com.alipay.plus.android.render.component.defaults.DefaultImageServiceComponent;
import com.alipay.plus.android.render.component.defaults.DefaultLocalTemplateComponent;
import com.alipay.plus.android.render.component.defaults.DefaultRemoteTemplateComponent;
import com.alipay.plus.android.render.model.RenderData;
import com.alipay.plus.android.render.model.TemplateInfo;
import com.alipay.plus.android.render.renderengine.DefaultRenderEngine;
import com.alipay.plus.android.render.renderengine.IRenderEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The RenderManager will be the control module of the whole Render module.
 * It maintains the running status of the Render module and is responsible for forwarding data to each subcomponents.
 */
public class RenderManager {

    /**
     * Log tag shared by all messages from this class.
     */
    private static final String                TAG            = RenderManager.class.getSimpleName();

    private Context                            mApplicationContext;

    /**
     * Keyed by the interface class, so each component type holds at most one instance;
     * setComponent replaces any earlier one.
     */
    private Map<Class<?> /*component class*/, Object /*component instance*/> mComponents = new HashMap<>();

    private String                             mLocale;

    /**
     * Holds engines by name; adding an engine under a name that is already taken replaces the
     * earlier engine.
     */
    private Map<String /*engine name*/, IRenderEngine>                       mRenderEngines = new HashMap<>();

    private RenderTemplateService              mRenderTemplateService;

    /**
     * Volatile so that the double-checked lookup in getInstance never sees a half-built instance.
     */
    private volatile static RenderManager      sInstance;

    /**
     * The last fallback when neither setLocale nor the environment supplies a locale.
     */
    private static final String                DEFAULT_LOCALE = "en_US";

    private RenderManager() {

    }

    /**
     * RenderManager is the control module of the whole Render module.
     * @return Returns the only single instance of RenderManager.
     */
    public static RenderManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (RenderManager.class) {
                if (sInstance == null) {
                    sInstance = new RenderManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * add render engine
     * @param renderEngineName name of render engine
     * @param renderEngine implement of {@link IRenderEngine}
     */
    public void addRenderEngine(String renderEngineName, IRenderEngine renderEngine) {
        // This is not synchronized, unlike setComponent, and it writes to a plain HashMap.
        mRenderEngines.put(renderEngineName, renderEngine);
    }

    /**
     * Get the application context.
     * @return Returns the application context.
     */
    @Nullable
    public Context getApplicationContext() {
        // Stays null until init has run.
        return mApplicationContext;
    }

    /**
     * Get a specified component.
     * @param clazz A component class.
     * @param <T> The class of component.
     * @return The implementation of the specified component class.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public synchronized <T> T getComponent(@NonNull Class<T> clazz) {
        // The unchecked cast holds because setComponent only ever stores a T under Class<T>.
        return (T) mComponents.get(clazz);
    }

    /**
     * get current locale, will return default locale if not set
     * @return current locale
     */
    public String getLocale() {
        // Lookup order: an explicit setLocale value, then the host environment locale, then en_US.
        // An empty string counts as unset at each step.
        if (!TextUtils.isEmpty(mLocale)) {
            return mLocale;
        } else {
            // The environment locale is read on every call while mLocale is empty, so it follows
            // changes in the environment.
            String locale = EnvironmentInfoHost.getEnvironmentInfo(getApplicationContext()).locale;
            if (!TextUtils.isEmpty(locale)) {
                return locale;
            } else {
                return DEFAULT_LOCALE;
            }
        }
    }

    /**
     * Returns null when no engine is registered under this name. renderView treats that as an
     * upgrade error.
     */
    public IRenderEngine getRenderEngine(String renderEngineName) {
        return mRenderEngines.get(renderEngineName);
    }

    /**
     * Get template info. Local templates are used first, the rest are requested remotely.
     * @param renderDataList A list of specified render data.
     * @return A list of template info.
     * @throws Exception the exception
     */
    public List<TemplateInfo> getTemplateInfo(List<RenderData> renderDataList) throws Exception {
        // Before init there is no service, so this returns null rather than an empty list.
        if (mRenderTemplateService == null) {
            LoggerWrapper.e(TAG, "RenderManager has not initialized!");
            return null;
        }

        return mRenderTemplateService.getTemplateInfo(renderDataList);
    }

    /**
     * Initialize RenderManager.
     * @param context The context.
     */
    public synchronized void init(Context context) {
        // Keeps the application context rather than the caller's context, so the singleton does
        // not hold on to an Activity.
        mApplicationContext = context.getApplicationContext();
        // The service is created before the components are registered, but it only looks
        // components up when it is called, so the order here does not matter.
        mRenderTemplateService = new RenderTemplateService();

        // Calling init again replaces every component, including any custom one set earlier, with
        // the defaults.
        setComponent(LocalTemplateComponent.class, new DefaultLocalTemplateComponent(context));
        setComponent(RemoteTemplateComponent.class, new DefaultRemoteTemplateComponent());
        setComponent(ImageServiceComponent.class, new DefaultImageServiceComponent());

        // After init, the default engine is always available under
        // Constants.DEFAULT_RENDER_ENGINE_NAME.
        addRenderEngine(Constants.DEFAULT_RENDER_ENGINE_NAME, new DefaultRenderEngine());
    }

    /**
     * Render the view.
     * @param renderData Specified render data.
     */
    public void render(RenderData renderData,  RenderCallback renderCallback) {
        // Renders with no action handler.
        render(renderData, null, renderCallback);
    }

    /**
     * Render the view.
     * @param templateInfo Specified template info.
     * @param bindData A JSON String having the same keys as the var keys defined in the template.
     * @return view
     */
    public View renderView(TemplateInfo templateInfo, String bindData) throws IAPException {
        return renderView(templateInfo, bindData, null);
    }

    /**
     * Add a component as an instance of a component class.
     * @param clazz A component class.
     * @param component An instance of the specified component class.
     * @param <T> The class of component.
     */
    public synchronized <T> void setComponent(@NonNull Class<T> clazz, @NonNull T component) {
        // put returns the replaced instance, or null, which decides the log message.
        Object oldComponent = mComponents.put(clazz, component);
        if (oldComponent == null) {
            LoggerWrapper.d(TAG, "Set component of type " + clazz + " successful, no previous component is replaced");
        } else {
            LoggerWrapper.d(TAG, "Set component of type " + clazz + " successful, the previous component " + oldComponent + " is replaced");
        }
    }

    /**
     * @param locale locale
     */
    public void setLocale(@NonNull String locale) {
        // An empty string here still falls through to the environment locale in getLocale.
        mLocale = locale;
    }

    /**
     * Render the view.
     * @param renderData Specified render data.
     * @param actionHandler action callback which can modify some data, such as set a spmId, etc.
     */
    public void render(RenderData renderData, ActionHandler actionHandler, RenderCallback renderCallback) {
        // Before init this returns silently, and the callback is never invoked.
        if (mRenderTemplateService == null) {
            LoggerWrapper.e(TAG, "RenderManager has not initialized!");
            return;
        }
        mRenderTemplateService.render(renderData, actionHandler, renderCallback);
    }

    /**
     * Render the view.
     * @param templateInfo Specified template info.
     * @param bindData A JSON String having the same keys as the var keys defined in the template.
     * @param actionHandler action callback which can modify some data, such as set a spmId, etc.
     * @return view
     */
    public View renderView(TemplateInfo templateInfo, String bindData, ActionHandler actionHandler) throws IAPException {
        // Before init this returns null instead of throwing.
        if (mRenderTemplateService == null) {
            LoggerWrapper.e(TAG, "RenderManager has not initialized!");
            return null;
        }
        return mRenderTemplateService.renderView(templateInfo, bindData, actionHandler);
    }
}
