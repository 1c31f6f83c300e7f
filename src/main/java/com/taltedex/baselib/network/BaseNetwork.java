package com.taltedex.baselib.network;

public final class BaseNetwork {
    static {
        // Runs once at class load; the instance it creates is discarded.
        new BaseNetwork();
    }

    private BaseNetwork() {

    }
}
