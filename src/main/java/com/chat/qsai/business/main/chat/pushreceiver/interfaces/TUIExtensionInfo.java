package com.chat.qsai.business.main.chat.pushreceiver.interfaces;

/**
 * A component an ITUIExtension offers for an extension key.
 */
public class TUIExtensionInfo {
}
