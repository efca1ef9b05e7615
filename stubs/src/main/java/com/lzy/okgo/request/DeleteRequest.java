/*
 * Stand-in for OkGo's DELETE request: the parameters go in the body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build(okhttp3.Request.Builder builder) {
        return builder.url(url).method("DELETE", body());
    }
}
