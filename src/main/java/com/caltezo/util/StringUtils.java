/*
 * Static string helpers: blank and phone-number checks, a literal split that drops empty pieces,
 * and a join that puts a separator between items.
 */
package com.caltezo.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * The whole string must be a 1 followed by exactly ten more digits, eleven digits in all.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * null、空串或只有空白字符时为 true
     */
    public static boolean isBlank(String s) {
        // trim removes characters up to U+0020 from both ends, so a string of only spaces and tabs
        // counts as blank.
        return s == null || s.trim().length() == 0;
    }

    /**
     * 是否是 11 位、以 1 开头的手机号
     */
    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE.matcher(s.trim()).matches();
    }

    /**
     * 用 separator 把 text 切成列表 (按字面切，不当正则)。text 为空时返回空列表；
     * separator 为空时不切，整段文字作为一项。返回的列表可修改。
     */
    public static List<String> split(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (text == null || text.length() == 0) {
            return list;
        }
        if (separator == null || separator.length() == 0) {
            list.add(text);
            return list;
        }
        // Pattern.quote makes a separator like "." match literally. Empty pieces are skipped, so
        // split("a,,b", ",") gives [a, b].
        for (String item : text.split(Pattern.quote(separator))) {
            if (item.length() > 0) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 用 separator 把各项连成一个字符串，是 split 的反操作
     */
    public static String joinWithSeparator(List<String> items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(items.get(i));
        }
        return sb.toString();
    }
}
