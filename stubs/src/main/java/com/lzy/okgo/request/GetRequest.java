/*
 * Stand-in for OkGo's GET request: the parameters go in the query.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build(okhttp3.Request.Builder builder) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        // Each key carries a single value here, whereas OkGo's own parameters keep a list of
        // values per key.
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.url(urlBuilder.build()).get();
    }
}
