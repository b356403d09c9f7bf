package com.chat.qsai.business.main.model;

/**
 * versionUpdate config: the app versions below which a soft or a forced update is offered.
 */
public class VersionConfigEntity {
    public VersionUpdate versionUpdate;

    public static class VersionUpdate {
        public Android android;
    }

    public static class Android {
        public String softUpdate;
        public String forceUpdate;
    }
}
