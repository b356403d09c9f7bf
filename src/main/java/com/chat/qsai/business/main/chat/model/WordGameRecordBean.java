package com.chat.qsai.business.main.chat.model;

/**
 * Word-game record carried by a chat message; no field of it is read on the client.
 */
public class WordGameRecordBean {
}
