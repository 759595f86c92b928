package com.Alnonix.diamond.heart.patternlock.lockscreen.theme;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
