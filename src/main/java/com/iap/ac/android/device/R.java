package com.iap.ac.android.device;

public final class R {
  private R() {}

  public static final class raw {
    public static int keep_amcs_sdk = 0x7f130015;

    private raw() {}
  }

  public static final class string {
    public static int app_name = 0x7f14012b;

    private string() {}
  }


}
