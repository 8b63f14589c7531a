/*
 * Stores, removes and looks up template records locally, keyed by template code, version and
 * language.
 */
package com.alipay.plus.android.render.component;

import com.alipay.plus.android.render.model.TemplateInfo;

public interface LocalTemplateComponent {

    void save(TemplateInfo templateInfo);

    void delete(TemplateInfo templateInfo);

    TemplateInfo get(String templateCode, String templateVersion, String language);

}
