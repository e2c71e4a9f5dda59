/*
 * Holds numeric result codes and turns network exceptions into user-facing messages.
 */
package com.quaviren.real_estate.http;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpResultCode {

  public static final int REQUEST_OK = 200;//请求网络成功,但是请求码的code是3位数，200代表是成功的
  public static final int ANALYSIS_DATA_FAILED = 1;//数据解析出错
  public static final int RETURN_DATA_NULL = 2;//返回数据为空
  public static final int NETWORK_DISCONNECTED = 3;//当前无网络
  public static final int NETWORK_TIMEOUT = 5;//网络超时
  public static final int NETWORK_CONNERCTION_FAILED = 6;//连接失败
  public static final int SERVICE_ERROR = 101;// abnormal service
  public static final int RESPONSE_PARSE_ERROR = 102;// Parsing server error
  public static final int NET_UNCONNECTED = 103;// network unconnected
  public static final int NET_OVER_TIME = 104;// Connect the server timeout

  public static String handleException(Throwable e) {

    // ConnectException is a SocketException, so this check must stay ahead of the SocketException
    // branch. For example, an UnknownHostException yields the unconnected text followed by
    // ERRORCODE:103.
    if (e instanceof UnknownHostException || e instanceof ConnectException) {
      return "当前网络未连接,请检查网络" + "ERRORCODE:" + NET_UNCONNECTED;
    } else if (e instanceof SocketTimeoutException) {
      // Both timeout types report NET_OVER_TIME (104), with different texts for a response timeout
      // and a connect timeout.
      return "服务器响应超时" + "ERRORCODE：" + NET_OVER_TIME;
    } else if (e instanceof ConnectTimeoutException) {
      return "连接服务器超时" + "ERRORCODE：" + NET_OVER_TIME;
    } else if (e instanceof SocketException) {

      return "连接异常";
    } else {
      // Any other throwable falls through to its own message, which may be null.
      return e.getMessage();
    }
  }
}
