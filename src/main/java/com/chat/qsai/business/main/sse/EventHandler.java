package com.chat.qsai.business.main.sse;

/**
 * Callbacks for one streamed SSE response: open, each message event, then failure.
 */
public interface EventHandler {

    /**
     * 回调成功状态
     */
    void onOpen();
    /**
     * 串联流式数据
     *
     * @param messageEvent 流式数据载体
     */
    void onMessage(MessageEvent messageEvent);

    /**
     * 失败
     */
    void onError(Exception e);
}
