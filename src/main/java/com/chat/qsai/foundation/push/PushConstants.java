/*
 * Static final string constants for push setup, read through the class without creating an
 * instance.
 */
package com.chat.qsai.foundation.push;

public class PushConstants {
    public final static String APP_KEY = "YOUR_APP_KEY";
    public final static String MESSAGE_SECRET = "YOUR_MESSAGE_SECRET";
    public final static String CHANNEL = "yunxiu";
    public final static String MI_ID = "YOUR_MI_ID";
    public final static String MI_KEY = "YOUR_MI_KEY";
}
