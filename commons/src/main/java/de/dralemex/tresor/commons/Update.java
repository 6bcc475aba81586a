/*
 * Holds one update notice as plain mutable fields, which UpdateChecker fills through Gson
 * reflection from the downloaded or cached JSON. The version, notification text, link text, link
 * target and mandatoryAfter date map to JSON keys of the same names, and toString lists all five
 * fields.
 */
package de.dralemex.tresor.commons;

import com.google.common.base.MoreObjects;

import java.util.Date;

public class Update {

	private String version;
	private String notificationText;
	private String hyperlinkText;
	private String hyperlinkTarget;
	/**
	 * Parsed with UpdateChecker's yyyy-MM-dd date format; stays null when the JSON has no such
	 * key.
	 */
	private Date mandatoryAfter;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getNotificationText() {
		return notificationText;
	}

	public void setNotificationText(String notificationText) {
		this.notificationText = notificationText;
	}

	public String getHyperlinkText() {
		return hyperlinkText;
	}

	public void setHyperlinkText(String hyperlinkText) {
		this.hyperlinkText = hyperlinkText;
	}

	public String getHyperlinkTarget() {
		return hyperlinkTarget;
	}

	public void setHyperlinkTarget(String hyperlinkTarget) {
		this.hyperlinkTarget = hyperlinkTarget;
	}

	public Date getMandatoryAfter() {
		return mandatoryAfter;
	}

	public void setMandatoryAfter(Date mandatoryAfter) {
		this.mandatoryAfter = mandatoryAfter;
	}

	@Override
	public String toString() {
		// Prints null fields as null.
		return MoreObjects.toStringHelper(this)
				.add("version", version)
				.add("notificationText", notificationText)
				.add("hyperlinkText", hyperlinkText)
				.add("hyperlinkTarget", hyperlinkTarget)
				.add("mandatoryAfter", mandatoryAfter)
				.toString();
	}
}
