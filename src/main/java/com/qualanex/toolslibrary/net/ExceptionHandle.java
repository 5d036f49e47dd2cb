/*
 * Maps a request failure to a ResponseThrowable with a code and a message for the user. A
 * ServerException keeps the server's code and text and an HttpException keeps its HTTP status;
 * JSON parse, connection and timeout failures get 1001, 1002 and 1003, and anything else gets
 * 1000.
 */
package com.qualanex.toolslibrary.net;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a request failure into a message for the user.
 */
public class ExceptionHandle {

    public static ResponseThrowable handleException(Throwable e) {
        // The checks run in order and the first match decides; the ServerException that
        // BaseObserver.onNext raises for a code other than 1 lands in this first branch.
        if (e instanceof ServerException) {
            return new ResponseThrowable(e, ((ServerException) e).code, e.getMessage());
        } else if (e instanceof HttpException) {
            return new ResponseThrowable(e, ((HttpException) e).code(), "网络错误");
        } else if (e instanceof JsonParseException) {
            return new ResponseThrowable(e, 1001, "解析错误");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, 1002, "连接失败");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, 1003, "连接超时");
        }
        return new ResponseThrowable(e, 1000, "未知错误");
    }

    public static class ResponseThrowable extends Exception {
        public final int code;
        /**
         * Kept in its own field because super(throwable) makes getMessage return the cause's text
         * rather than this message.
         */
        public final String message;

        public ResponseThrowable(Throwable throwable, int code, String message) {
            super(throwable);
            this.code = code;
            this.message = message;
        }
    }

    /**
     * An answer whose code is not 1; its message is the server's.
     */
    public static class ServerException extends RuntimeException {
        public final int code;

        public ServerException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
