/*
 * Abstract listener whose four gesture methods are empty no-ops, so subclasses override only the
 * ones they need.
 */
package com.chat.qsai.business.main.chat.pushreceiver.interfaces;

import java.util.Map;

public abstract class TUIExtensionEventListener {

    public void onClicked(Map<String, Object> param) {
    }

    public void onLongPressed(Map<String, Object> param) {
    }

    public void onTouched(Map<String, Object> param) {
    }

    public void onSwiped(int type, Map<String, Object> param) {
    }
}
