/*
 * Checks which errors RetryWhenNetworkException retries. A deferred source fails with queued
 * errors in turn, and the test counts its subscriptions: network errors are resubscribed up to the
 * count, and other errors end the stream at once.
 */
package com.quaviren.rxhttp;

import static org.junit.Assert.*;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import org.junit.Test;

public class RetryWhenNetworkExceptionTest {
    /**
     * Each run of the defer body adds one, so this counts the first subscription plus every retry.
     */
    private int subscriptions;

    /** Subscribes to a source failing with the given errors in turn, retried with count 2 and 1 ms waits. */
    private TestObserver<Object> run(Throwable... errors) throws InterruptedException {
        Deque<Throwable> left = new ArrayDeque<>(Arrays.asList(errors));
        TestObserver<Object> t = Observable.defer(() -> {
            subscriptions++;
            return Observable.error(left.poll());
        }).retryWhen(new RetryWhenNetworkException(2, 1, 1)).test();
        // Fails the test if the stream has not ended within 5 seconds.
        assertTrue(t.await(5, TimeUnit.SECONDS));
        return t;
    }

    @Test
    public void networkErrorsAreRetriedUpToCountThenPropagate() throws Exception {
        ConnectException last = new ConnectException("down");
        run(new SocketTimeoutException(), new TimeoutException(), last).assertError(last);
        // 3 = 1 attempt + 2 retries. The third error, last, is the one that reaches the observer.
        assertEquals(3, subscriptions);
    }

    @Test
    public void otherErrorPropagatesAtOnce() throws Exception {
        IOException io = new IOException("io");
        run(io, new ConnectException()).assertError(io);
        // The IOException is not retried, so the queued ConnectException is never used.
        assertEquals(1, subscriptions);
    }
}
