package com.zalletec.android.tiffin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
