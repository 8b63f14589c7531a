/*
 * Mutable template record; the two-argument constructor fills only code and version, the form used
 * to ask the provider for full templates.
 */
package com.alipay.plus.tiny.dynamic.widget.api.data;

public class Template {
    public String code;
    public String version;
    public int id;
    public String content;
    public String engineName;
    public String engineVersion;

    public Template() {
    }

    public Template(String code, String version) {
        this.code = code;
        this.version = version;
    }
}
