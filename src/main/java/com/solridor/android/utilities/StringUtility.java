/*
 * A string of spaces counts as not empty here.
 */
package com.solridor.android.utilities;

public class StringUtility {

    public static boolean isEmptyOrNull(String text) {
        return text == null || text.length() == 0;
    }
}
