// Stand-in for the WindMill ad SDK: the ad networks to initialise with their app ids.
package com.windmill.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WMNetworkConfig {
    private final List<WMAdnInit> initConfigs;

    private WMNetworkConfig(List<WMAdnInit> initConfigs) {
        this.initConfigs = Collections.unmodifiableList(initConfigs);
    }

    public List<WMAdnInit> getInitConfigs() {
        return initConfigs;
    }

    /** One ad network's init entry. */
    public interface WMAdnInit {
    }

    public static class Builder {
        private final List<WMAdnInit> initConfigs = new ArrayList<>();

        public Builder addInitConfig(WMAdnInit config) {
            initConfigs.add(config);
            return this;
        }

        public WMNetworkConfig build() {
            return new WMNetworkConfig(new ArrayList<>(initConfigs));
        }
    }
}
