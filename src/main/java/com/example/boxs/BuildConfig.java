package com.example.boxs;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
