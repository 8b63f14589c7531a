// Stand-in for com.alipay.iap.android.wallet.acl.WalletServiceManager (A+ wallet ACL SDK, can't
// be had): the registry of the wallet's service providers. registerServices instantiates the
// provider class and files it under each BaseService interface it implements; getService finds it.
package com.alipay.iap.android.wallet.acl;

import com.alipay.iap.android.wallet.acl.base.BaseService;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WalletServiceManager {
    private static final WalletServiceManager INSTANCE = new WalletServiceManager();

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static class ServiceNotFoundException extends Exception {
        public ServiceNotFoundException(String message) {
            super(message);
        }
    }

    private WalletServiceManager() {
    }

    public static WalletServiceManager getInstance() {
        return INSTANCE;
    }

    public void registerServices(Class<? extends BaseService> providerClass)
            throws BaseService.NoServiceMetaInfoException, BaseService.ServiceRegisterException {
        Object provider;
        try {
            provider = providerClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new BaseService.ServiceRegisterException("cannot create " + providerClass.getName(), e);
        }
        boolean found = false;
        Deque<Class<?>> pending = new ArrayDeque<>();
        pending.add(providerClass);
        while (!pending.isEmpty()) {
            Class<?> type = pending.poll();
            for (Class<?> iface : type.getInterfaces()) {
                if (iface != BaseService.class && BaseService.class.isAssignableFrom(iface)) {
                    services.put(iface, provider);
                    found = true;
                }
                pending.add(iface);
            }
            if (type.getSuperclass() != null) {
                pending.add(type.getSuperclass());
            }
        }
        if (!found) {
            throw new BaseService.NoServiceMetaInfoException(providerClass.getName() + " implements no service");
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> serviceClass) throws ServiceNotFoundException {
        Object service = services.get(serviceClass);
        if (service == null) {
            throw new ServiceNotFoundException(serviceClass.getName() + " is not registered");
        }
        return (T) service;
    }

    public void clearAllLoadedService() {
        services.clear();
    }
}
