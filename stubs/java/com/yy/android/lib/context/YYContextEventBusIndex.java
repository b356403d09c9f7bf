// Stand-in for the in-house context library (com.yy.android.lib.context): its EventBus subscriber index.
package com.yy.android.lib.context;

import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * The library's own classes subscribe to nothing, so it indexes no class; EventBus then finds the
 * subscriber methods of other classes by reflection.
 */
public class YYContextEventBusIndex implements SubscriberInfoIndex {
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return null;
    }
}
