/*
 * Abstract callback with one method that receives an error code, a message and a Bundle.
 */
package com.chat.qsai.business.main.chat.pushreceiver.interfaces;

import android.os.Bundle;

public abstract class TUIServiceCallback {

    public abstract void onServiceCallback(int errorCode, String errorMessage, Bundle bundle);
}
