package com.aldario.yourappstudio;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part: Google Play services present (or, when a test says so, missing). Robolectric
 * 4.18.1 has no working Play-services shadow package.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    public static int status = ConnectionResult.SUCCESS;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return status;
    }
}
