package com.aldario.a35.permissions;

public final class BuildConfig {
}
