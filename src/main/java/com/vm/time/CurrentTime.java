package com.vm.time;

/**
 * The moment it was made.
 */
public class CurrentTime extends ProductDetails {

    public CurrentTime() {
        super(System.currentTimeMillis());
    }
}
