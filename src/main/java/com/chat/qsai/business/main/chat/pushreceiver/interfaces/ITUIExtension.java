/*
 * Extension hook interface whose methods all have defaults, so implementers override only what
 * they need.
 */
package com.chat.qsai.business.main.chat.pushreceiver.interfaces;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ITUIExtension {
    /**
     * 获取TUIKit提供的组件信息，详情参阅{@link TUIExtensionInfo}
     */
    @Deprecated
    default Map<String, Object> onGetExtensionInfo(String key, Map<String, Object> param) {
        // By default this returns a fresh empty map on each call, never null.
        return new HashMap<>();
    }

    /**
     * 获取TUIKit提供的组件信息，详情参阅{@link TUIExtensionInfo}
     */
    default List<TUIExtensionInfo> onGetExtension(String key, Map<String, Object> param) {
        // By default this returns a new empty list, never null.
        return new ArrayList<>();
    }

    /**
     * 可支持调起TUIKit内部的扩展组件，例如呼叫面板，详情参阅{@link TUIExtensionInfo}
     *
     * @param view   调用的view
     */
    default boolean onRaiseExtension(String key, View view, Map<String, Object> param) {
        // By default this returns false and does nothing with the view.
        return false;
    }
}
