package com.bravotor.pro;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
