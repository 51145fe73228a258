/*
 * Pairs a permission name with its status. A35PermissionActivity fills it in and delivers it to
 * listeners.
 */
package com.aldario.a35.permissions;

public class A35PermissionModel {
	private String permission;
	private A35PermissionHelper.PermissionStatus status;

	public String getPermission() {
		return permission;
	}

	public A35PermissionHelper.PermissionStatus getStatus() {
		return status;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public void setStatus(A35PermissionHelper.PermissionStatus status) {
		this.status = status;
	}
}
