package com.nordeto.kmjkpop;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
