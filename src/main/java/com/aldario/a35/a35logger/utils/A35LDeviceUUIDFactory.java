package com.aldario.a35.a35logger.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.aldario.a35.a35logger.logging.A35Log;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * Supplies one UUID per install. It is cached in a static field and persisted under "device_id",
 * so later launches return the same value.
 */
public class A35LDeviceUUIDFactory {
	private static final String tag = A35LDeviceUUIDFactory.class.getSimpleName();
	private static volatile UUID deviceUuid;
	private static A35LDeviceUUIDFactory instance;

	private A35LDeviceUUIDFactory(final Context context) {
		if (deviceUuid == null) {
			synchronized (A35LDeviceUUIDFactory.class) {
				final SharedPreferences preferences = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
				final String id = preferences.getString("device_id", null);

				// A stored id always wins, so once written the value is never recomputed, even if
				// the Android ID later changes.
				if (id != null) {
					// Use the ids previously computed and stored in the prefs file
					deviceUuid = UUID.fromString(id);
				} else {
					final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

					// Use the Android ID unless it's missing or broken, in which case fallback on deviceId,
					// unless it's not available, then fallback on a random number which we store to a prefs file
					try {
						if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
							// nameUUIDFromBytes builds a name-based (MD5) UUID, so the same
							// Android ID always yields the same UUID.
							deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
						} else {
							final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
							// Without a device ID the random UUID stays stable only because it is
							// written to the preferences file below.
							deviceUuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
						}
					} catch (final UnsupportedEncodingException e) {
						A35Log.e(tag, "No ID was found or created because of the following Error: "+e.getMessage());
					}

					// Write the value out to the prefs file
					preferences.edit().putString("device_id", deviceUuid.toString()).commit();
				}
			}
		}
	}

	/**
	 * Lazily creates the single instance. The context matters only for the call that constructs
	 * it.
	 */
	public static A35LDeviceUUIDFactory getInstance(Context context) {
		if(instance == null){
			instance = new A35LDeviceUUIDFactory(context);
		}
		return instance;
	}

	public UUID getDeviceUuid() {
		return deviceUuid;
	}
}
