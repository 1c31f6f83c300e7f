/*
 * Non-instantiable holder class with a private constructor and no members.
 */
package com.taltedex.baselib.network;

public final class BaseNetwork {
    private BaseNetwork() {

    }
}
