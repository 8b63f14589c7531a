// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.api.resources;

import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.kernel.api.extension.Extension;

/** Loads a page's resource from the mini-app package; null when the package has none. */
public interface ResourceLoadPoint extends Extension {
    Resource load(ResourceLoadContext context);
}
