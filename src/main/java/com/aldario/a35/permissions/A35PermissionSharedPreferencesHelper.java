/*
 * Stores one boolean per permission name, recording whether the app has ever requested it.
 * A35PermissionActivity writes these flags before each system request, and the never-ask-again
 * checks read them. A single static instance holds the context and a lazily opened
 * SharedPreferences file named from the package name plus "app_prefs".
 */
package com.aldario.a35.permissions;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.SharedPreferencesCompat;

import java.util.ArrayList;

public class A35PermissionSharedPreferencesHelper {
	private Context context;
	private SharedPreferences preferences;

	private static final A35PermissionSharedPreferencesHelper instance = new A35PermissionSharedPreferencesHelper();

	private A35PermissionSharedPreferencesHelper() {

	}

	/**
	 * Needs a context set through getInstance(Context) before the first call, since it uses the
	 * stored context to open the file.
	 */
	private SharedPreferences getPreferences() {
		if (preferences == null) {
			String prefsName = context.getPackageName() + "app_prefs";
			preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return preferences;
	}

	private void putBooleanPreference(String key, boolean value) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putBoolean(key, value);
		// apply writes the change in the background, so the call does not wait for disk.
		SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
	}

	public static A35PermissionSharedPreferencesHelper getInstance(Context context) {
		// Each call replaces the stored context with its application context, so no activity is
		// kept, but getPreferences keeps the first preferences it opened.
		getInstance().context = context.getApplicationContext();
		return getInstance();
	}

	/**
	 * Returns the same instance without setting a context.
	 */
	public static A35PermissionSharedPreferencesHelper getInstance() {
		return instance;
	}

	public boolean hasUserRequestedPermission(String permission) {
		// Permissions never saved default to false, meaning they count as never requested.
		return getPreferences().getBoolean(permission, false);
	}

	public void saveUserRequestedPermissions(ArrayList<String> permissions) {
		for (String permission : permissions) {
			putBooleanPreference(permission, true);
		}
	}
}
