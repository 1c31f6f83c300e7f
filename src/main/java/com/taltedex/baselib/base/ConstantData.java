/*
 * Holds no members, and the private constructor blocks instantiation.
 */
package com.taltedex.baselib.base;

public final class ConstantData {
    private ConstantData() {}
}
