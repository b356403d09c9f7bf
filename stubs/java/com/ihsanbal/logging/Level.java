// Stand-in for the LoggingInterceptor library (com.ihsanbal.logging): how much of each call is logged.
package com.ihsanbal.logging;

public enum Level {
    /** Request line, response status and duration. */
    BASIC
}
