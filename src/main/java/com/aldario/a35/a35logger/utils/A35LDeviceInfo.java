/*
 * Holds descriptive device fields and renders them through toString as labeled lines, one per
 * field, each ending in a newline.
 */
package com.aldario.a35.a35logger.utils;

public class A35LDeviceInfo {
	private boolean rooted;
	private String osVersion;
	private String carrier;
	private String manufacturer;
	private String model;
	private String network;

	private enum ShellCommand {
		check_su_binary(new String[] { "/system/xbin/which", "su" });
		ShellCommand(String[] command) {
		}
	}
	private String getCarrier() {
		return carrier;
	}
	private String getNetwork() {
		return network;
	}
	private String getManufacturer() {
		return manufacturer;
	}
	private String getModel() {
		return model;
	}
	private String getOsVersion() {
		return osVersion;
	}
	private boolean isRooted() {
		return rooted;
	}


	@Override
	public String toString() {
		// Fields are appended in a fixed order; a null string field prints as "null", and the
		// rooted flag prints as true or false.
		StringBuilder builder = new StringBuilder();
		builder.append("Carrier: ").append(getCarrier()).append("\n");
		builder.append("Manufacturer: ").append(getManufacturer()).append("\n");
		builder.append("Model: ").append(getModel()).append("\n");
		builder.append("OS Version: ").append(getOsVersion()).append("\n");
		builder.append("Network: ").append(getNetwork()).append("\n");
		builder.append("isRooted: ").append(isRooted()).append("\n");
		return builder.toString();
	}
}
