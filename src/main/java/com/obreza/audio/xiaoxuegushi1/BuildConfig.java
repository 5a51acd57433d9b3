package com.obreza.audio.xiaoxuegushi1;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
