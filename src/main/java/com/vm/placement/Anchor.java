/*
 * Two anchor kinds, Origin and Center, that a Placement stores.
 */
package com.vm.placement;

public enum Anchor {
    Origin,
    Center
}
