package com.pribebex.baishu;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
