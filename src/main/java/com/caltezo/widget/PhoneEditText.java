/*
 * Phone field that reformats its text after each change into groups of 3, 4 and 4 digits separated
 * by spaces. beforeTextChanged records whether a single separator space is being deleted.
 * afterTextChanged then either deletes the digit before that space, or rewrites the whole text
 * with format and puts the cursor back after the same digit. Edits made inside afterTextChanged
 * re-enter the watcher, which stops once the text already matches format.
 */
package com.caltezo.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 手机号输入框：按 3-4-4 位用空格分开显示（如 138 0013 8000），{@link #getPhoneText()} 取不含空格的号码
 */
public class PhoneEditText extends AppCompatEditText {

    /** 刚删掉的是一个分隔空格时，它原来的位置；否则为 -1 */
    private int deletedSpaceAt = -1;

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 characters hold eleven digits plus two spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                deletedSpaceAt = count == 1 && after == 0 && s.charAt(start) == ' ' ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (deletedSpaceAt > 0) {
                    // 退格删掉分隔空格时，连同它前面的数字一起删
                    s.delete(deletedSpaceAt - 1, deletedSpaceAt);
                    return;
                }
                String formatted = format(s.toString());
                if (!formatted.equals(s.toString())) {
                    // 光标留在原来那位数字之后
                    int cursor = Selection.getSelectionEnd(s);
                    // The new cursor position is the formatted length of the text before the
                    // cursor. A cursor at 5 in "13800" maps to format("13800") = "138 00", so it
                    // lands at 6.
                    int at = cursor < 0 ? formatted.length() : format(s.subSequence(0, cursor).toString()).length();
                    s.replace(0, s.length(), formatted);
                    Selection.setSelection(s, at);
                }
            }
        });
    }

    private static String format(String text) {
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 不含空格的手机号
     */
    public String getPhoneText() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }
}
