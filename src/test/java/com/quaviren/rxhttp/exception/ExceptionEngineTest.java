/*
 * Tests ExceptionEngine.exceptionHandler, which turns a Throwable into an ApiException code and
 * message. Connect errors give 2002, HTTP errors 2001 with a per-status text, parse errors 2000,
 * and anything else 2004. An ApiException passed in comes back as the same instance.
 */
package com.quaviren.rxhttp.exception;

import static org.junit.Assert.*;

import com.google.gson.JsonParseException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import okhttp3.ResponseBody;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

public class ExceptionEngineTest {
    private static void maps(Throwable e, int code, String msg) {
        ApiException ex = ExceptionEngine.exceptionHandler(e);
        assertEquals(code, ex.code);
        assertEquals(msg, ex.msg);
    }

    private static HttpException http(int status) {
        // Retrofit's Response.error accepts only codes of 400 and above, so status must be at
        // least 400. The body is empty.
        return new HttpException(Response.error(status, ResponseBody.create(null, "")));
    }

    @Test
    public void mapsErrorsToCodesAndMessages() {
        maps(new SocketTimeoutException("t"), 2002, "Connect error: t");
        maps(new ConnectTimeoutException("c"), 2002, "Connect error: c");
        maps(new ConnectException("refused"), 2002, "Connect error: refused");
        maps(http(404), 2001, "Http error: NOT FOUND");
        maps(http(503), 2001, "Http error: SERVICE UNAVAILABLE");
        // 418 has no text of its own, so it gets the generic NETWORK ERROR text.
        maps(http(418), 2001, "Http error: NETWORK ERROR");
        maps(new JSONException("bad"), 2000, "JSON ANALYSIS ERROR: bad");
        maps(new JsonParseException("gson"), 2000, "JSON ANALYSIS ERROR: gson");
        maps(new ParseException("date", 0), 2000, "JSON ANALYSIS ERROR: date");
        // The exception message is appended with no separator: "UNKNOWN ERROR" + "x".
        maps(new IllegalStateException("x"), 2004, "UNKNOWN ERRORx");
        ApiException own = new ApiException("token expired", 1004);
        assertSame(own, ExceptionEngine.exceptionHandler(own));
    }
}
