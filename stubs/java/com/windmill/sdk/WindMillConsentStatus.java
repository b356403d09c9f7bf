// Stand-in for the WindMill ad SDK: GDPR consent state.
package com.windmill.sdk;

public enum WindMillConsentStatus {
    ACCEPT
}
