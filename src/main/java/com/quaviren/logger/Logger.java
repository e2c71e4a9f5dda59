/*
 * Static leveled logging over android.util.Log: every v, d, i, w and e overload funnels into
 * print, the shorter ones filling in DEFAULT_TAG and showThread false. print compares the message
 * level's ordinal with the single static level that init sets for the whole process, then routes
 * the text to the matching Log call.
 */
package com.quaviren.logger;

import android.util.Log;

/**
 * Leveled wrapper over android.util.Log. Messages below the level set by init are dropped;
 * showThread appends the calling thread's name.
 */
public class Logger {

    private static final String DEFAULT_TAG = "Logger";

    /**
     * Declaration order is the severity order that print compares by ordinal; NONE sits last, so
     * init(NONE) drops every message.
     */
    public enum LogLevel {VERBOSE, DEBUG, INFO, WARNING, ERROR, NONE}

    private static LogLevel level = LogLevel.DEBUG;

    public static void init(LogLevel logLevel) {
        // A null level falls back to DEBUG, the same as never calling init.
        level = logLevel == null ? LogLevel.DEBUG : logLevel;
    }

    public static void v(String msg) { v(DEFAULT_TAG, msg, false); }

    public static void v(String tag, String msg) { v(tag, msg, false); }

    public static void v(String tag, String msg, boolean showThread) { print(LogLevel.VERBOSE, tag, msg, showThread); }

    public static void d(String msg) { d(DEFAULT_TAG, msg, false); }

    public static void d(String tag, String msg) { d(tag, msg, false); }

    public static void d(String tag, String msg, boolean showThread) { print(LogLevel.DEBUG, tag, msg, showThread); }

    public static void i(String msg) { i(DEFAULT_TAG, msg, false); }

    public static void i(String tag, String msg) { i(tag, msg, false); }

    public static void i(String tag, String msg, boolean showThread) { print(LogLevel.INFO, tag, msg, showThread); }

    public static void w(String msg) { w(DEFAULT_TAG, msg, false); }

    public static void w(String tag, String msg) { w(tag, msg, false); }

    public static void w(String tag, String msg, boolean showThread) { print(LogLevel.WARNING, tag, msg, showThread); }

    public static void e(String msg) { e(DEFAULT_TAG, msg, false); }

    public static void e(String tag, String msg) { e(tag, msg, false); }

    public static void e(String tag, String msg, boolean showThread) { print(LogLevel.ERROR, tag, msg, showThread); }

    private static void print(LogLevel msgLevel, String tag, String msg, boolean showThread) {
        // With level WARNING (ordinal 3), a DEBUG message (ordinal 1) returns here while an ERROR
        // message (ordinal 4) is logged; equal levels pass.
        if (msgLevel.ordinal() < level.ordinal()) {
            return;
        }
        // valueOf turns a null message into the text "null".
        String text = String.valueOf(msg);
        if (showThread) {
            // The thread name goes in brackets in front of the message.
            text = "[" + Thread.currentThread().getName() + "] " + text;
        }
        switch (msgLevel) {
            case VERBOSE:
                Log.v(tag, text);
                break;
            case DEBUG:
                Log.d(tag, text);
                break;
            case INFO:
                Log.i(tag, text);
                break;
            case WARNING:
                Log.w(tag, text);
                break;
            // Only ERROR arrives here, as no public method passes NONE to print.
            default:
                Log.e(tag, text);
                break;
        }
    }
}
