/*
 * Non-instantiable holder class with a private constructor and no members.
 */
package com.taltedex.baselib.ext;

public final class SsbKtx {

    private SsbKtx() {
    }

}
