/*
 * Adapts OkHttp's background-thread callbacks into two abstract callbacks, onSuccess with the body
 * text and onFailure with a ResponseException, both run on the thread owning mHandler. onResponse
 * turns any status other than 200, and any failure to read the body, into a call to
 * onFailure(Call, IOException). That method maps the exception to a ResponseException and posts it
 * through mHandler, just as a successful body is posted.
 */
package com.chat.qsai.business.main.utils;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpCallBack implements Callback {
    private static final String TAG = HttpCallBack.class.getSimpleName();
    public static final int CODE_FAILURE = 0;
    public static final int CODE_SUCCESS = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this callback, so
     * subclasses should be created on that thread, usually the main one, to get their results
     * there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_FAILURE:
                    onFailure((ResponseException) msg.obj);
                    break;
                case CODE_SUCCESS:
                    onSuccess((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void onFailure(final Call call, final IOException e) {
        final ResponseException ioException;
        // Host lookup failures and timeouts become code 102, other plain IOExceptions are wrapped
        // with code -1, and an existing ResponseException keeps its code, so a 404 still arrives
        // as 404.
        if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            ioException = new ResponseException(ErrorMsg.NET_ERROR, ErrorCode.NET_ERROR);
        } else if (!(e instanceof ResponseException)) {
            ioException = new ResponseException(e);
        } else {
            ioException = (ResponseException) e;
        }
        // Posting through the Handler rather than calling the abstract method directly moves
        // delivery off OkHttp's worker thread.
        Message msg = mHandler.obtainMessage();
        msg.what = CODE_FAILURE;
        msg.obj = ioException;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only exactly 200 counts as success, so 204 or 302 also go to onFailure, with the status
        // as the code.
        if (response.code() != 200) {
            response.close();
            onFailure(call, new ResponseException("返回错误", response.code()));
            return;
        }
        final String result;
        try {
            // The whole body is read into memory here on the worker thread; a read error goes to
            // onFailure like a network error.
            result = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = CODE_SUCCESS;
        msg.obj = result;
        mHandler.sendMessage(msg);
    }

    protected abstract void onFailure(ResponseException responseException);

    protected abstract void onSuccess(String data);

    public static class ErrorMsg {
        public static final String UNKNOWN = "未知错误";
        public static final String NET_ERROR = "网络异常";
        public static final String DATA_ERROR = "数据异常";
        public static final String NO_DATA = "暂无数据";
    }

    public static class ErrorCode {
        public static final int UNKNOWN = 101;
        public static final int NET_ERROR = 102;
        public static final int DATA_ERROR = 103;
        public static final int BUSINESS_TOKEN_TIME_OUT = 400001;
        public static final int BUSINESS_SOMEONE_IS_LOOKING = 300006;
    }

    public static class ResponseException extends IOException {
        /**
         * Stays -1 when the exception wraps another IOException, since only the message
         * constructor sets a code.
         */
        int code = -1;

        ResponseException(IOException e) {
            super(e);
        }

        ResponseException(String msg, int code) {
            super(msg);
            this.code = code;
        }
    }
}
