package com.beltenex.devil.uc;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
