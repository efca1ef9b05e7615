/*
 * OkGo converter that turns an HTTP response body into T with Gson. The target type comes from the
 * Type constructor, else the Class constructor, else the subclass's generic argument, which is
 * then cached in type. Bodies typed as ResponseBean are also checked: any status other than 1
 * becomes an ApiException.
 */
package com.caltezo.http.json;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.exception.ApiException;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义Gson转换器
 */
public class JsonConverter<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    public JsonConverter() {

    }

    public JsonConverter(Type type) {
        this.type = type;
    }

    public JsonConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type != null) {
            if (type instanceof ParameterizedType) {
                return parseParameterized(response, (ParameterizedType) type);
            } else if (type instanceof Class) {
                return parseClass(response, (Class) type);
            } else {
                return parseType(response, type);
            }
        }

        if (clazz != null) {
            return parseClass(response, clazz);
        }

        // Precondition: this converter must be a subclass with a concrete type argument, such as
        // new JsonConverter<ResponseBean<User>>() {}. A plain instance has Object as its generic
        // superclass, so the cast fails.
        Type genType = getClass().getGenericSuperclass();
        type = ((ParameterizedType) genType).getActualTypeArguments()[0];

        if (type instanceof ParameterizedType) {
            return parseParameterized(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class) type);
        } else {
            return parseType(response, type);
        }
    }

    /**
     * String, JSONObject and JSONArray take the whole body as text. Every other class is read by
     * Gson from the streamed reader.
     */
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (rawType == String.class) {
            return (T) body.string();
        }
        if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        }
        if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        }
        T data = JsonUtils.fromJson(jsonReader, rawType);
        response.close();
        return data;
    }

    private T parseType(Response response, Type type) throws Exception {
        if (type == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(body.charStream());
        T data = JsonUtils.fromJson(jsonReader, type);
        response.close();
        return data;
    }

    private T parseParameterized(Response response, ParameterizedType type) throws Exception {
        if (type == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }

        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = type.getRawType();
        // Only the first type argument is examined, which is enough to tell ResponseBean<Void>
        // apart from a ResponseBean with typed data.
        Type typeArgument = type.getActualTypeArguments()[0];
        // Parameterized types other than ResponseBean, such as List<User>, are parsed as they are,
        // with no status check.
        if (rawType != ResponseBean.class) {
            T data = JsonUtils.fromJson(jsonReader, type);
            response.close();
            return data;
        }

        // With Void, the body is read as a raw ResponseBean, so data gets no specific type.
        if (typeArgument == Void.class) {
            ResponseBean result = JsonUtils.fromJson(jsonReader, ResponseBean.class);
            response.close();
            int code = result.status;
            String msg = result.msg;
            // Status 1 means success; any other status throws with a small JSON text. For example,
            // status 0 with msg x gives {"status":0,"msg":"x"}.
            if (code != 1) {
                throw new ApiException("{\"status\":" + code + ",\"msg\":\"" + msg + "\"}");
            }
            return (T) result;
        } else {
            ResponseBean result = JsonUtils.fromJson(jsonReader, type);
            response.close();
            int code = result.status;
            String msg = result.msg;
            if (code != 1) {
                throw new ApiException("{\"status\":" + code + ",\"msg\":\"" + msg + "\"}");
            }
            return (T) result;
        }
    }

}
