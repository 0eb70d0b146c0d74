/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.utils.StringHelper.
 */
package org.lasque.tusdk.core.utils;

public class StringHelper
{
    public static boolean isEmpty(String value)
    {
        return value == null || value.length() == 0;
    }

    public static boolean isBlank(String value)
    {
        return value == null || value.trim().length() == 0;
    }
}
