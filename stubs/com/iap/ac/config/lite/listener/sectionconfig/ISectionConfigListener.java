// Stand-in for the A+ config-lite SDK interface (not in the tree): told when a section changes.
package com.iap.ac.config.lite.listener.sectionconfig;

import org.json.JSONObject;

public interface ISectionConfigListener {
    /** The section's new value (null when it was removed) and the keys that changed in it. */
    void onConfigChanged(String section, JSONObject config, ChangedDetails changedDetails);
}
