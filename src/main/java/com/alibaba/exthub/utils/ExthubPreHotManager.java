/*
 * Warms up ext-hub ahead of use. trigger initialises the lite-process and main-process service
 * managers, then fires RVServiceTrigger, and finally makes sure InterceptorChain's shared instance
 * exists. The singleton holds no state, so calling trigger again repeats the whole sequence.
 */
package com.alibaba.exthub.utils;

import com.alibaba.ariver.engine.common.bridge.interceptor.InterceptorChain;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.exthub.bigdata.multi.LiteProcessServiceManager;
import com.alibaba.exthub.bigdata.multi.MainProcessServiceManager;
import com.alibaba.exthub.proxy.RVServiceTrigger;

public class ExthubPreHotManager {

    private static volatile ExthubPreHotManager instance;

    private ExthubPreHotManager() {

    }

    /**
     * Failures from either manager are swallowed, and a throw from the lite-process manager skips
     * the main-process one.
     */
    private void initServices() {
        try {
            LiteProcessServiceManager.instance().initService();
            MainProcessServiceManager.instance().initService();
        } catch (Throwable throwable) {

        }
    }

    public static final ExthubPreHotManager instance() {
        if (instance == null) {
            synchronized (ExthubPreHotManager.class) {
                if (instance == null) {
                    instance = new ExthubPreHotManager();
                }
            }
        }

        return instance;
    }

    public void trigger() {
        initServices();
        RVProxy.get(RVServiceTrigger.class).trigger();
        // just create
        InterceptorChain.getInstance();
    }

}
