/*
 * Host hooks deciding, per hook point string, whether the Google or Huawei API key may be used.
 */
package com.alibaba.griver.multimap;

import com.alibaba.griver.api.common.GriverExtension;

public interface PelnevanMapCustomAPIKeyExtension extends GriverExtension {

    boolean canUseGoogleAPIKey(String hookPoint);

    boolean canUseHuaweiAPIKey(String hookPoint);

}
