package com.shashank.sony.fancytoastlib;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the FancyToast library, which no registry here serves: only the members the app
 * calls, showing a plain Toast.
 */
public class FancyToast {
    /** The toast type the app passes; a plain Toast has one look for every type. */
    public static final int ERROR = 3;

    public static Toast makeText(Context context, CharSequence message, int duration, int type, boolean androidIcon) {
        return Toast.makeText(context, message, duration);
    }
}
