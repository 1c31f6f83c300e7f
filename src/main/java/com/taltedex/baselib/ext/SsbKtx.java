package com.taltedex.baselib.ext;

public final class SsbKtx {

    static {
        // Runs once at class load; the instance it creates is discarded.
        new SsbKtx();
    }

    private SsbKtx() {
    }

}
