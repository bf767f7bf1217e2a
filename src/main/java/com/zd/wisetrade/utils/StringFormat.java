/*
 * Copies the given list into a new ArrayList, so changes to the result leave the caller's list
 * untouched. A null argument throws.
 */
package com.zd.wisetrade.utils;

import java.util.ArrayList;
import java.util.List;

public class StringFormat {

    /**
     * 历史行情转成画线用的列表: a new, changeable list of "price,timestampMillis" strings in the
     * order the server sent them (newest first).
     */
    public static List<String> getList(List<String> data) {
        return new ArrayList<>(data);
    }
}
