// Stand-in for the WindMill ad SDK: age-restriction flag.
package com.windmill.sdk;

public enum WindMillUserAgeStatus {
    WindAgeRestrictedStatusNO
}
