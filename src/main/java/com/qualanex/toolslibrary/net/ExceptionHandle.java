package com.qualanex.toolslibrary.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Turns a request failure into a message for the user.
 */
public class ExceptionHandle {

    public static ResponseThrowable handleException(Throwable e) {
        ResponseThrowable ex;
        if (e instanceof ServerException) {
            ServerException server = (ServerException) e;
            ex = new ResponseThrowable(e, server.code);
            ex.message = server.message;
        } else if (e instanceof HttpException) {
            ex = new ResponseThrowable(e, ((HttpException) e).code());
            ex.message = "网络错误";
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ex = new ResponseThrowable(e, 1001);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponseThrowable(e, 1002);
            ex.message = "连接失败";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseThrowable(e, 1003);
            ex.message = "连接超时";
        } else {
            ex = new ResponseThrowable(e, 1000);
            ex.message = "未知错误";
        }
        return ex;
    }

    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }

    /**
     * An answer whose code is not 1.
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String message;

        public ServerException(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }
}
