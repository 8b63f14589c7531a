/*
 * Wire protobuf message with an optional int32 channel_id under tag 1 and optional bytes
 * ext_params under tag 2. Values are set by direct field writes, by the copy constructor or by tag
 * through fillTagValue, and equals and hashCode look at these two fields only.
 */
package com.alipay.mobilegw.amnet.core.linkserver.netmodel;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class StExtBytes extends Message {
  public static final Integer DEFAULT_CHANNEL_ID = 0;

  public static final ByteString DEFAULT_EXT_PARAMS = ByteString.EMPTY;

  public static final int TAG_CHANNEL_ID = 1;
  public static final int TAG_EXT_PARAMS = 2;
  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public Integer channel_id;

  @ProtoField(tag = 2, type = Message.Datatype.BYTES)
  public ByteString ext_params;

  public StExtBytes() {
  }

  public StExtBytes(StExtBytes other) {
    super(other);
    if (other != null) {
      this.channel_id = other.channel_id;
      this.ext_params = other.ext_params;
    }
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    } else {
      if (other instanceof StExtBytes) {
        StExtBytes that = (StExtBytes) other;
        if (this.equals(this.channel_id, that.channel_id) && this.equals(this.ext_params, that.ext_params)) {
          return true;
        }
      }

      return false;
    }
  }

  /**
   * Assigns by tag number and returns this for chaining. Unknown tags are ignored, and a value of
   * the wrong type throws ClassCastException. It leaves the cached hash as it is, so set fields
   * before the first hashCode call.
   */
  public final StExtBytes fillTagValue(int tag, Object value) {
    switch (tag) {
      case 1:
        this.channel_id = (Integer) value;
        break;
      case 2:
        this.ext_params = (ByteString) value;
        break;
    }
    return this;
  }

  @Override
  public final int hashCode() {
    // A cached 0 means the hash is not computed yet. The result is channel_id's hash times 37 plus
    // ext_params's hash, with null counting as 0, so channel_id 2 and a null ext_params give 74.
    int result = this.hashCode;
    if (result == 0) {
      int partial;
      if (this.channel_id != null) {
        result = this.channel_id.hashCode();
      } else {
        result = 0;
      }

      partial = result * 37;
      if (this.ext_params != null) {
        result = this.ext_params.hashCode();
      } else {
        result = 0;
      }

      result = partial + result;
      this.hashCode = result;
    }

    return result;
  }
}
