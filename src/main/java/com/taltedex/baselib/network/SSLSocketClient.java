package com.taltedex.baselib.network;

/**
 * Declares no fields, methods or state.
 */
public class SSLSocketClient {
}
