/*
 * String constants naming the cookie keys the app uses for environment, app version, device,
 * screen, network, user, channel and advertising identifiers. The annotation type holds nothing
 * but these constants, and each one's value is the key text itself.
 */
package com.chat.qsai.foundation.cookie;

public @interface CookiesKey {
    String project_env = "project-env";
    String v = "v";
    String os_version = "os_version";
    String android_id = "android_id";
    String uid = "uid";
    String model = "model";
    String network_type = "network_type";
    String source = "source";
    String screen_width = "screen_width";
    String screen_height = "screen_height";
    String device_id = "device_id";
    String app_channel = "app_channel";
    String google_ads_id = "google_ads_id";
    String guest_id = "guest_id";
    String channel = "channel";
    String cid = "cid";
    String system_device_token = "system_device_token";
    @Deprecated
    String device_token = "device_token";

    String r_uid = "r_uid";
    String userId = "userId";

    String time_zone = "time_zone";

    String adjust_adid = "adjust_adid";
}
