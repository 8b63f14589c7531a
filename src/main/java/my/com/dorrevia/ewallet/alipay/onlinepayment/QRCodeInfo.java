/*
 * Immutable record of a QR link and the pieces QRCodeInfoParser cuts from it: scheme, host, path,
 * the last path segment as code, and fixed-width slices of that code. Equality and hashing cover
 * all ten fields, with fields null on both sides counted as equal. Two instances built from the
 * same text therefore compare equal.
 */
package my.com.dorrevia.ewallet.alipay.onlinepayment;

public final class QRCodeInfo {
  public final String uri;
  public final String scheme;
  public final String host;
  public final String path;
  /**
   * Last path segment; QRCodeInfoParser requires at least 24 characters.
   */
  public final String code;
  /**
   * Slices of code: for ABCDEFGH followed by more characters, the prefix is AB (chars 0–1),
   * version C (2), partnerId DEF (3–5), businessType GH (6–7), and payload is everything from char
   * 8 on.
   */
  public final String alipayPrefix;
  public final String version;
  public final String partnerId;
  public final String businessType;
  public final String payload;

  /**
   * Package-private, so instances come only from this package, such as from QRCodeInfoParser.
   */
  QRCodeInfo(String uri, String scheme, String host, String path, String code, String alipayPrefix,
      String version, String partnerId, String businessType, String payload) {
    this.uri = uri;
    this.scheme = scheme;
    this.host = host;
    this.path = path;
    this.code = code;
    this.alipayPrefix = alipayPrefix;
    this.version = version;
    this.partnerId = partnerId;
    this.businessType = businessType;
    this.payload = payload;
  }

  /**
   * Compares fields in declaration order and returns false at the first difference; a field null
   * on both sides counts as equal.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj != null && QRCodeInfo.class == obj.getClass()) {
      QRCodeInfo that = (QRCodeInfo)obj;
      if (this.uri != null) {
        if (!this.uri.equals(that.uri)) {
          return false;
        }
      } else if (that.uri != null) {
        return false;
      }

      if (this.scheme != null) {
        if (!this.scheme.equals(that.scheme)) {
          return false;
        }
      } else if (that.scheme != null) {
        return false;
      }

      if (this.host != null) {
        if (!this.host.equals(that.host)) {
          return false;
        }
      } else if (that.host != null) {
        return false;
      }

      if (this.path != null) {
        if (!this.path.equals(that.path)) {
          return false;
        }
      } else if (that.path != null) {
        return false;
      }

      if (this.code != null) {
        if (!this.code.equals(that.code)) {
          return false;
        }
      } else if (that.code != null) {
        return false;
      }

      if (this.alipayPrefix != null) {
        if (!this.alipayPrefix.equals(that.alipayPrefix)) {
          return false;
        }
      } else if (that.alipayPrefix != null) {
        return false;
      }

      if (this.version != null) {
        if (!this.version.equals(that.version)) {
          return false;
        }
      } else if (that.version != null) {
        return false;
      }

      if (this.partnerId != null) {
        if (!this.partnerId.equals(that.partnerId)) {
          return false;
        }
      } else if (that.partnerId != null) {
        return false;
      }

      if (this.businessType != null) {
        if (!this.businessType.equals(that.businessType)) {
          return false;
        }
      } else if (that.businessType != null) {
        return false;
      }

      // The last field's comparison is the overall result.
      if (this.payload != null) {
        return this.payload.equals(that.payload);
      } else {
        return that.payload == null;
      }
    } else {
      return false;
    }
  }

  /**
   * 31-multiplier hash over the same ten fields as equals, so equal objects hash equally. Null
   * fields add 0, so an all-null instance hashes to 0, and int overflow just wraps.
   */
  public int hashCode() {
    int result = this.uri != null ? this.uri.hashCode() : 0;
    result = 31 * result + (this.scheme != null ? this.scheme.hashCode() : 0);
    result = 31 * result + (this.host != null ? this.host.hashCode() : 0);
    result = 31 * result + (this.path != null ? this.path.hashCode() : 0);
    result = 31 * result + (this.code != null ? this.code.hashCode() : 0);
    result = 31 * result + (this.alipayPrefix != null ? this.alipayPrefix.hashCode() : 0);
    result = 31 * result + (this.version != null ? this.version.hashCode() : 0);
    result = 31 * result + (this.partnerId != null ? this.partnerId.hashCode() : 0);
    result = 31 * result + (this.businessType != null ? this.businessType.hashCode() : 0);
    result = 31 * result + (this.payload != null ? this.payload.hashCode() : 0);
    return result;
  }

  /**
   * Prints every field, with the full code and payload.
   */
  public String toString() {
    return "QRCodeInfo{uri='" + this.uri + '\'' + ", scheme='" + this.scheme + '\'' +
        ", host='" + this.host + '\'' + ", path='" + this.path + '\'' + ", code='" + this.code +
        '\'' + ", alipayPrefix='" + this.alipayPrefix + '\'' + ", version='" + this.version +
        '\'' + ", partnerId='" + this.partnerId + '\'' + ", businessType='" + this.businessType +
        '\'' + ", payload='" + this.payload + '\'' + '}';
  }
}
