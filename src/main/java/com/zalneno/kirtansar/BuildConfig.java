package com.zalneno.kirtansar;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
