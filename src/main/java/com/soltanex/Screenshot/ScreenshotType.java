package com.soltanex.Screenshot;

/**
 * Whether the screenshot covers the whole display or a user-chosen area.
 */
public enum ScreenshotType {
	/** Screenshot of display without cropping - phone screen overall */
	FULL,
	/** Screenshot of display with cropping - Screenshot of user specified area */
	CUSTOM
}
