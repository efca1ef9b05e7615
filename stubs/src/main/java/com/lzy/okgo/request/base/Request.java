/*
 * Stand-in for OkGo's request base (com.lzy.okgo.request.base.Request): builds an OkHttp request
 * from the url, tag, parameters and headers, sends it asynchronously, retries a failed connection
 * as often as OkGo's retry count says, converts the answer with the callback on OkHttp's thread
 * and reports it on the main thread. A cancelled request reports nothing.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        if (params != null) {
            this.params.urlParamsMap.putAll(params.urlParamsMap);
            this.params.fileParamsMap.putAll(params.fileParamsMap);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.headersMap.putAll(headers.headersMap);
        }
        return (R) this;
    }

    /** The OkHttp request for this method, url and parameters. */
    protected abstract okhttp3.Request.Builder build(okhttp3.Request.Builder builder);

    public void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            headerBuilder.add(entry.getKey(), entry.getValue());
        }
        okhttp3.Request request = build(new okhttp3.Request.Builder())
                .headers(headerBuilder.build())
                .tag(tag)
                .build();
        enqueue(OkGo.getInstance().getOkHttpClient().newCall(request), callback, 0);
    }

    private void enqueue(Call call, final AbsCallback<T> callback, final int retried) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                // Any IOException is retried up to OkGo's retry count here; OkGo itself retries
                // only a SocketTimeoutException.
                if (retried < OkGo.getInstance().getRetryCount()) {
                    enqueue(call.clone(), callback, retried + 1);
                    return;
                }
                deliverError(callback, e, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // Every status outside 200 to 299 becomes an error here; OkGo reports only 404 and
                // 500 and above as errors and converts other answers.
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(callback, new IOException("HTTP " + response.code()), response);
                    return;
                }
                try {
                    final T body = callback.convertResponse(response);
                    if (call.isCanceled()) {
                        return;
                    }
                    final com.lzy.okgo.model.Response<T> result = com.lzy.okgo.model.Response.success(body, response);
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                            callback.onFinish();
                        }
                    });
                } catch (Throwable t) {
                    response.close();
                    if (!call.isCanceled()) {
                        deliverError(callback, t, response);
                    }
                }
            }
        });
    }

    private void deliverError(final AbsCallback<T> callback, Throwable e, okhttp3.Response raw) {
        final com.lzy.okgo.model.Response<T> result = com.lzy.okgo.model.Response.error(e, raw);
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(result);
                callback.onFinish();
            }
        });
    }
}
