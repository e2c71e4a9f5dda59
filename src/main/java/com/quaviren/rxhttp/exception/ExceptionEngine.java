/*
 * Turns any Throwable from a request stream into an ApiException with a library code and a
 * readable msg. Checks run in order: connection and timeout failures, HTTP status errors, JSON or
 * parse failures, an existing ApiException, then everything else. The 2000-range constants become
 * the exception's code, while HTTP statuses only pick the message text.
 */
package com.quaviren.rxhttp.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionEngine {
    /**
     * json解析错误
     */
    private static final int JSON_ANALYSIS_ERROR = 2000;

    /**
     * 网络连接错误
     */
    private static final int HTTP_ERROR = 2001;

    /**
     * 连接错误
     */
    private static final int CONNECT_ERROR = 2002;

    /**
     * 服务器错误
     */
    private static final int SERVER_ERROR = 2003;

    /**
     * 未知错误
     */
    private static final int UNKNOWN_ERROR = 2004;

    /**
     * http错误类型
     */
    private static final int UNAUTHORIZED = 401;
    /**
     * These HTTP statuses and UNAUTHORIZED above only choose msg; every HttpException carries code
     * HTTP_ERROR.
     */
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * Example: an HttpException with status 404 gives code 2001 and msg "Http error: NOT FOUND".
     */
    public static ApiException exceptionHandler(Throwable e){
        // SocketTimeoutException also comes from read timeouts, so slow reads are reported as
        // connect errors too.
        if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException || e instanceof ConnectException){
            ApiException ex = new ApiException(e, CONNECT_ERROR);
            ex.msg = "Connect error: " + e.getMessage();
            return ex;
        }else if (e instanceof HttpException){
            HttpException httpException = (HttpException) e;
            ApiException ex = new ApiException(e, HTTP_ERROR);
            switch (httpException.code()){
                case UNAUTHORIZED:
                    ex.msg = "Http error: UNAUTHORIZED";
                    break;
                case FORBIDDEN:
                    ex.msg = "Http error: FORBIDDEN";
                    break;
                case NOT_FOUND:
                    ex.msg = "Http error: NOT FOUND";
                    break;
                case REQUEST_TIMEOUT:
                    ex.msg = "Http error: REQUEST TIMEOUT";
                    break;
                case INTERNAL_SERVER_ERROR:
                    ex.msg = "Http error: INTERNAL SERVER ERROR";
                    break;
                case BAD_GATEWAY:
                    ex.msg = "Http error: BAD GATEWAY";
                    break;
                case SERVICE_UNAVAILABLE:
                    ex.msg = "Http error: SERVICE UNAVAILABLE";
                    break;
                case GATEWAY_TIMEOUT:
                    ex.msg = "Http error: GATEWAY TIMEOUT";
                    break;
                    // Statuses not listed, such as 418, fall here and still get code 2001.
                    default:
                        ex.msg = "Http error: NETWORK ERROR";
                        break;
            }
            return ex;
        }else if (e instanceof JSONException || e instanceof JsonParseException || e instanceof ParseException){
            ApiException ex = new ApiException(e, JSON_ANALYSIS_ERROR);
            ex.msg = "JSON ANALYSIS ERROR: " + e.getMessage();
            return ex;
        }else if (e instanceof ApiException){
            // Returned unchanged, so converting an already converted exception keeps its code and
            // message.
            return (ApiException) e;
        }else {
            // Anything unmatched gets code 2004, with the original message appended.
            ApiException ex = new ApiException(e, UNKNOWN_ERROR);
            ex.msg = "UNKNOWN ERROR" + e.getMessage();
            return ex;
        }
    }
}
