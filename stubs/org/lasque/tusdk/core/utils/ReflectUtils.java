/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.utils.ReflectUtils.
 */
package org.lasque.tusdk.core.utils;

public class ReflectUtils
{
    /** A new instance through the no-arg constructor, or null when it cannot be made. */
    public static <T> T classInstance(Class<?> clazz)
    {
        if (clazz == null) return null;
        try
        {
            @SuppressWarnings("unchecked")
            T instance = (T) clazz.newInstance();
            return instance;
        }
        catch (Exception e)
        {
            TLog.e("classInstance %s: %s", clazz, e);
            return null;
        }
    }
}
