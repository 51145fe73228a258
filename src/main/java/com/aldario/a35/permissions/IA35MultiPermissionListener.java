/*
 * Receives every permission outcome together when a multi-permission flow ends.
 */
package com.aldario.a35.permissions;

import java.util.List;

public interface IA35MultiPermissionListener {
	void onComplete(List<A35PermissionModel> results);
}
