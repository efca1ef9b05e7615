/*
 * Stand-in for Stetho's OkHttp interceptor (a debugging bridge to Chrome's inspector, not served):
 * it passes the chain on unchanged.
 */
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
