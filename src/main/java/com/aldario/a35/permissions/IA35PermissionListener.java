/*
 * A single-permission request reports its outcome through exactly one of these calls.
 */
package com.aldario.a35.permissions;

public interface IA35PermissionListener {
	void onAllowed(String permission);

	void onNeverAskAgain(String permission);

	void onDenied(String permission);
}
