/*
 * OkGo callback base that parses responses through JsonConverter, turns failures into a
 * ResponseBean body, and hands successful data to the subclass's onData. The target type is
 * resolved as in JsonConverter: explicit Type first, then Class, then the subclass's generic
 * argument, which is cached after it is first resolved.
 */
package com.caltezo.http.json;

import com.caltezo.http.bean.BaseResponseBean;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.exception.ApiException;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class ResponseCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> clazz;

    public ResponseCallback() {

    }

    public ResponseCallback(Type type) {
        this.type = type;
    }

    public ResponseCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (type != null) {
            return new JsonConverter<T>(this.type).convertResponse(response);
        }
        if (clazz != null) {
            return new JsonConverter<>(this.clazz).convertResponse(response);
        }
        // This needs a subclass with a concrete argument, such as new
        // ResponseCallback<ResponseBean<User>>() {...}. The resolved type is stored, so later
        // calls skip this lookup.
        Type genType = getClass().getGenericSuperclass();
        type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        return new JsonConverter<T>(this.type).convertResponse(response);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // The failed body is replaced with a ResponseBean holding a status and message, so code
        // that reads response.body() afterwards gets a ResponseBean whatever T is.
        ResponseBean commonResponseData = new ResponseBean();
        int code = response.code();
        if (code == 404) {
            commonResponseData.status = 0;
            commonResponseData.msg = "";
        }
        if (code == 500) {
            commonResponseData.status = 0;
            commonResponseData.msg = "";
        }
        // The exception checks run after the status-code checks and can override them.
        // ApiException is what JsonConverter throws for a status other than 1.
        if (response.getException() instanceof SocketTimeoutException) {
            commonResponseData.status = 0;
            commonResponseData.msg = "";
        } else if ((response.getException() instanceof SocketException) ||
                (response.getException() instanceof UnknownHostException)) {
            commonResponseData.status = 0;
            commonResponseData.msg = "";
        } else if (response.getException() instanceof ApiException) {
            ApiException apiException = (ApiException) response.getException();
            BaseResponseBean baseResponseBean = apiException.getResponseBean();
            if (baseResponseBean != null) {
                commonResponseData.msg = baseResponseBean.msg;
                commonResponseData.status = baseResponseBean.status;
            }
            // Besides copying the bean's status and msg, status -10086 also posts EventMessage(7)
            // on the event bus.
            if (baseResponseBean != null && baseResponseBean.status == -10086) {
                EventBusUtil.post(new EventMessage(7));
            }
        }
        response.setBody((T) commonResponseData);
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        // A missing response or body is thrown as an ApiException instead of reaching onData.
        if (response == null || response.body() == null) {
            throw new ApiException("{\"status\":1,\"msg\":\"请求异常\"}");
        }
        // A ResponseBean reaches onData only when its data is non-null. A BaseResponseBean is
        // converted with toResponseBean and always passed on.
        if (response.body() instanceof ResponseBean) {
            if (((ResponseBean) response.body()).data != null) {
                onData(response.body());
            }
        }
        if (response.body() instanceof BaseResponseBean) {
            ResponseBean responseBean = ((BaseResponseBean) response.body()).toResponseBean();
            onData((T) responseBean);
        }
    }

    public abstract void onData(T data);

}
