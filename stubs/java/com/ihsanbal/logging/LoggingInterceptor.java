/*
 * Stand-in for ihsanbal LoggingInterceptor (com.ihsanbal.logging): logs each call to logcat at the
 * chosen priority, the request under the request tag and the response under the response tag. The
 * formatting is handed on to OkHttp's HttpLoggingInterceptor.
 */
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingInterceptor implements Interceptor {

    private final Level level;
    private final int priority;
    private final String requestTag;
    private final String responseTag;

    private LoggingInterceptor(Builder builder) {
        level = builder.level;
        priority = builder.priority;
        requestTag = builder.requestTag;
        responseTag = builder.responseTag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (level == Level.NONE) {
            return chain.proceed(chain.request());
        }
        // HttpLoggingInterceptor writes the request lines first, then the response from "<--" on.
        String[] tag = {requestTag};
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
            if (message.startsWith("<--")) {
                tag[0] = responseTag;
            }
            // Each message goes to logcat as its own line here. The library instead prints each
            // request and each response as one bordered block.
            Log.println(priority, tag[0], message);
        });
        logging.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return logging.intercept(chain);
    }

    public static class Builder {
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "LoggingI";
        private String responseTag = "LoggingI";

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** A android.util.Log priority, e.g. Log.INFO. */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
