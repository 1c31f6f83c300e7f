package com.taltedex.baselib.ext;

public final class Otherwise extends BooleanExt {
    private Otherwise() {
        super(null);
    }

    /**
     * The sole instance; the private constructor stops any other being made.
     */
    public static final Otherwise INSTANCE = new Otherwise();
}
