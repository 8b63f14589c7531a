// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.api.classloader;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

/** The class loader of an extension bundle. */
@DefaultImpl("com.alibaba.ariver.kernel.api.classloader.DefaultClassLoaderFactoryImpl")
public interface RVClassLoaderFactory extends Proxiable {
    ClassLoader getClassLoader(String bundlePath);
}
