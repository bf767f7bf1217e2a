/*
 * Splits MultiAutoCompleteTextView input at an '@', so that '@' and the text after it form the
 * token that gets completed. A token runs from the first '@' in the text to the next '@' at or
 * after the cursor, and the completed text is inserted without any separator.
 */
package com.zd.wisetrade.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class MailBoxAssociateTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    /**
     * 查找的结尾
     */
    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        // Scans forward from cursor: for "ab@c@d" with cursor 3 the end is 4, and with no later
        // '@' the end is the text length.
        int i = cursor;
        int len = text.length();
        //当i没有超出搜索范围
        while (i < len) {
            //判断要找的文本中有没有“@”，找到就返回“@”字符的位置
            if (text.charAt(i) == '@') {
                return i;
            } else {
                i++;
            }
        }
        return len;
    }

    /**
     * 在输入的字符中定位“@”并返回其下标，若其位于结尾之后则返回0
     */
    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        // Uses the first '@' of the whole text, whatever the cursor: for "user@gm" with cursor 7
        // the start is 4, so the token is "@gm".
        String str = text.toString();
        int i = str.indexOf("@");
        if (i < 0) {
            i = text.length();
        }
        if (i > findTokenEnd(text, cursor)) {
            i = 0;
        }
        return i;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        // Never appends a separator: text is returned as is, or as a SpannableString copy that
        // keeps its spans.
        int i = text.length();
        //忽略末尾空格，若最后一个字符是@则原样返回
        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }
        if (i > 0 && text.charAt(i - 1) == '@') {
            return text;
        } else {
            if (text instanceof Spanned) {
                SpannableString sp = new SpannableString(text);
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
                        Object.class, sp, 0);
                return sp;
            } else {
                return text;
            }
        }
    }
}
