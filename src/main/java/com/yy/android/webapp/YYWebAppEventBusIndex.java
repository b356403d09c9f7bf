/*
 * Maps each listed subscriber class to its @Subscribe methods so EventBus can find them without
 * scanning. The map is filled once in the static block and afterwards only read through
 * getSubscriberInfo, which returns null for classes not listed. The index takes effect only when
 * it is added to the EventBus instance in use.
 */
package com.yy.android.webapp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** EventBus subscriber index of the web app package's own subscribers; others go by reflection. */
public class YYWebAppEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

    static {
        // Each entry must match a real method by name, event type and thread mode;
        // YYDefaultWebAppActivity has five onEvent methods on MAIN. Renaming one, or changing its
        // parameter, without editing this list leaves the index out of step. The true lets
        // EventBus go on to the superclasses.
        putIndex(new SimpleSubscriberInfo(com.yy.android.webapp.container.ui.YYDefaultWebAppActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebCloseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebChatOverDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebChatOverDialogCloseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebAudioPlayFinishEvent.class, ThreadMode.MAIN),
        }));
        putIndex(new SimpleSubscriberInfo(com.yy.android.webapp.container.ui.components.YYWADefaultContainerChatOverDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.ChatOverDialogBean.class, ThreadMode.MAIN),
        }));
    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return SUBSCRIBER_INDEX.get(subscriberClass);
    }
}
