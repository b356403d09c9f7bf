package com.chat.qsai.foundation.push;

/**
 * These static final String constants are inlined into classes that read them, so rebuild those
 * classes after changing one.
 */
public class PushConstantsUtil {
    public final static String APP_KEY = "YOUR_APP_KEY";
    public final static String MESSAGE_SECRET = "YOUR_MESSAGE_SECRET";
    public final static String CHANNEL = "yunxiu";
}
