package com.taltedex.baselib.base;

/**
 * Holds no members; the private constructor keeps other classes from creating instances.
 */
public final class ConstantData {
    static {
        new ConstantData();
    }

    private ConstantData() {}
}
