// Stand-in for the Quake RPC SDK class (not in the tree): one HTTP cookie, written out as a Set-Cookie value.
package com.alipay.imobile.network.quake.transport.http;

public final class Cookie {

    private final String name;
    private final String value;
    private final String domain;
    private final String path;
    private final boolean secure;
    private final boolean httpOnly;

    private Cookie(Builder builder) {
        this.name = builder.name;
        this.value = builder.value;
        this.domain = builder.domain;
        this.path = builder.path;
        this.secure = builder.secure;
        this.httpOnly = builder.httpOnly;
    }

    public String name() {
        return name;
    }

    public String value() {
        return value;
    }

    /** The Set-Cookie form: name=value; Domain=..; Path=..; Secure; HttpOnly. */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(name).append('=').append(value == null ? "" : value);
        if (domain != null) {
            out.append("; Domain=").append(domain);
        }
        if (path != null) {
            out.append("; Path=").append(path);
        }
        if (secure) {
            out.append("; Secure");
        }
        if (httpOnly) {
            out.append("; HttpOnly");
        }
        return out.toString();
    }

    public static final class Builder {
        private String name;
        private String value;
        private String domain;
        private String path;
        private boolean secure;
        private boolean httpOnly;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public Builder domain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder secure() {
            this.secure = true;
            return this;
        }

        public Builder httpOnly() {
            this.httpOnly = true;
            return this;
        }

        public Cookie build() {
            if (name == null || name.isEmpty()) {
                throw new IllegalStateException("cookie name is required");
            }
            return new Cookie(this);
        }
    }
}
