/*
 * Static Gson helpers shared by the HTTP layer: parsing from strings or readers, serializing, and
 * reprinting JSON text. Every call goes through one Gson instance held in a lazily loaded nested
 * class.
 */
package com.caltezo.http.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonUtils {

    /**
     * The nested class is initialised on the first getGson call. JVM class initialisation makes
     * sure the Gson is created once, even with concurrent callers.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    private static Gson getGson() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> t) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(json, t);
    }

    public static <T> T fromJson(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    /**
     * JsonConverter uses this overload to parse straight from a response body's stream.
     */
    public static <T> T fromJson(JsonReader reader, Type type) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(reader, type);
    }

    public static <T> T fromJson(Reader reader, Class<T> clazz) throws JsonSyntaxException, JsonIOException {
        return getGson().fromJson(reader, clazz);
    }

    public static <T> T fromJson(Reader reader, Type type) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(reader, type);
    }

    /**
     * 把 JSON 数组解析成 clazz 的列表；文本不是合法的 JSON 数组时返回 null
     */
    public static <T> ArrayList<T> jsonToList(String json, Class<T> clazz) {
        try {
            // A bare Class loses the element type, so the list type is built at runtime; without
            // it, Gson would fill the list with maps. Only syntax errors are caught, and I/O
            // errors still propagate.
            return getGson().fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String toJson(Object src) {
        return getGson().toJson(src);
    }

    public static String toJson(Object src, Type type) {
        return getGson().toJson(src, type);
    }

    /**
     * 格式化json字符串
     * 
     * @param json
     * @return
     */
    public static String formatJson(String json) {

        String formattedJson = "";
        try {
            JsonElement jelement = new JsonParser().parse(json);
            formattedJson = JsonConvertor.getInstance().toJson(jelement);
        } catch (Exception e) {
            // Input that doesn't parse is returned unchanged.
            formattedJson = json;
        }

        return formattedJson;
    }

    public static String toFormattedJson(Object src) {

        String formattedJson = "";
        try {
            JsonElement jelement = new JsonParser().parse(toJson(src));
            formattedJson = JsonConvertor.getInstance().toJson(jelement);
        } catch (Exception e) {
            // On failure, the exception message is returned in place of JSON.
            formattedJson = e.getMessage();
        }

        return formattedJson;
    }

}
