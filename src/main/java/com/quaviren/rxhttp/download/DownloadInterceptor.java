/*
 * Passes each request on unchanged and swaps the response body for a wrapper whose source counts
 * bytes as the caller reads them. On every read it reports the running total, the declared length
 * and whether the end was reached. Progress only moves while the body is being consumed, on the
 * thread doing the reading. Content type and length are taken from the original body.
 */
package com.quaviren.rxhttp.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps each response body so reading it reports progress to the listener.
 */
public class DownloadInterceptor implements Interceptor {

    private final DownloadProgressListener listener;

    public DownloadInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Status and headers are kept; only the body is replaced.
        return response.newBuilder().body(new ProgressBody(response.body(), listener)).build();
    }

    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadProgressListener listener;
        /**
         * Built on the first source() call and reused afterwards, so repeated calls share one
         * buffer and one byte counter.
         */
        private BufferedSource source;

        ProgressBody(ResponseBody body, DownloadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    // Belongs to this one wrapped source, so each response counts from zero.
                    long totalRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // -1 marks the end of the body.
                        totalRead += read != -1 ? read : 0;
                        if (listener != null) {
                            // Example: reads of 8192, 8192 and 3616 bytes and then -1 report
                            // totals 8192, 16384, 20000 and 20000, with done true only on the
                            // last; the length is -1 when the server gave none.
                            listener.onProgressCallback(totalRead, body.contentLength(), read == -1);
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
