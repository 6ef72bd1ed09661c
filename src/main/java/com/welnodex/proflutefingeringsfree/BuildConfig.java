package com.welnodex.proflutefingeringsfree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
