package com.aldario.yourappstudio;

public final class BuildConfig {
}
