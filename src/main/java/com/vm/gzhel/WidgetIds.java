/*
 * Holds one integer widget resource identifier as a public constant.
 */
package com.vm.gzhel;

public final class WidgetIds {
	public static final int widgetRes = 0x7f080017;

	public WidgetIds() {
	}
}
