/*
 * Stand-in for ihsanbal LoggingInterceptor (com.ihsanbal.logging): how much of each call is logged.
 */
package com.ihsanbal.logging;

public enum Level {
    /** Nothing. */
    NONE,
    /** Request and response lines. */
    BASIC,
    /** Lines and headers. */
    HEADERS,
    /** Lines, headers and bodies. */
    BODY
}
