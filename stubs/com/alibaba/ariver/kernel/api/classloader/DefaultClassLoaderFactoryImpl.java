// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.api.classloader;

/** Every bundle ships inside the app: each is loaded by the app's own class loader. */
public class DefaultClassLoaderFactoryImpl implements RVClassLoaderFactory {
    @Override
    public ClassLoader getClassLoader(String bundlePath) {
        return DefaultClassLoaderFactoryImpl.class.getClassLoader();
    }
}
