/*
 * Retry policy for RxJava's retryWhen: each upstream error is paired with its attempt number.
 * Network errors become a delayed signal that resubscribes, and other errors pass straight
 * through.
 */
package com.quaviren.rxhttp;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RetryWhenNetworkException implements Function<Observable<? extends Throwable>, Observable<?>> {


    private int count;
    private long delay;
    private long delayIncrease;


    public RetryWhenNetworkException(int count, long delay, long delayIncrease) {
        this.count = count;
        this.delay = delay;
        this.delayIncrease = delayIncrease;
    }


    /**
     * Defaults: three retries, a first wait of 1000 ms, and each later wait 3000 ms longer.
     */
    public RetryWhenNetworkException() {
        this(3, 1000, 3 * 1000);
    }


    public RetryWhenNetworkException(int count, long delay) {
        this(count, delay, 3 * 1000);
    }


    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) throws Exception {

        return observable
                .zipWith(Observable.range(1, count + 1), (throwable, retryNumber) -> {
                    return new Wrapper(throwable, retryNumber);
                })
                .flatMap(wrapper -> {
                    if ((wrapper.throwable instanceof ConnectException
                            || wrapper.throwable instanceof SocketTimeoutException
                            || wrapper.throwable instanceof TimeoutException)
                            && wrapper.index < count + 1) {
                        // Waits grow linearly: with the defaults, retries 1, 2 and 3 wait 1000,
                        // 4000 and 7000 ms, and the fourth error, index 4, is rethrown.
                        return Observable.timer(delay + (wrapper.index - 1) * delayIncrease, TimeUnit.MILLISECONDS);
                    }
                    return Observable.error(wrapper.throwable);

                });
    }

    private class Wrapper {
        private int index;
        private Throwable throwable;

        private Wrapper(Throwable throwable, int index) {
            this.index = index;
            this.throwable = throwable;
        }
    }
}
