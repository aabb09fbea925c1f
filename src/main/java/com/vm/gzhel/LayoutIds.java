/*
 * Holds one integer layout resource identifier as a public constant.
 */
package com.vm.gzhel;

public final class LayoutIds {
	public static final int layoutRes = 0x7f03000b;

	public LayoutIds() {
	}
}
