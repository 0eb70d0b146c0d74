/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.TuSdkContext: the application
 * context of the SDK and resource look-ups by name (layouts, ids, drawables, colours, strings,
 * dimens), plus a small shared cache kept in SharedPreferences.
 */
package org.lasque.tusdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.TLog;

public class TuSdkContext
{
    private static Context mContext;
    private static SharedCache mSharedCache;

    /** Sets the application context; the components call this with their activity. */
    public static void init(Context context)
    {
        if (context == null) return;
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context context()
    {
        return mContext;
    }

    private static int identifier(String name, String type)
    {
        if (mContext == null || name == null || name.length() == 0) return 0;
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    public static int getLayoutResId(String name)
    {
        return identifier(name, "layout");
    }

    public static int getIDResId(String name)
    {
        return identifier(name, "id");
    }

    public static int getDrawableResId(String name)
    {
        return identifier(name, "drawable");
    }

    public static int getColorResId(String name)
    {
        return identifier(name, "color");
    }

    /** A drawable by name, with its bounds set to its intrinsic size (for compound drawables). */
    public static Drawable getDrawable(String name)
    {
        int id = getDrawableResId(name);
        if (id == 0) return null;
        Drawable drawable = ContextCompat.getDrawable(mContext, id);
        if (drawable == null) return null;
        drawable = drawable.mutate();
        drawable.setBounds(0, 0, Math.max(0, drawable.getIntrinsicWidth()), Math.max(0, drawable.getIntrinsicHeight()));
        return drawable;
    }

    public static int getColor(String name)
    {
        int id = getColorResId(name);
        if (id == 0) return 0;
        return ContextCompat.getColor(mContext, id);
    }

    /** A string by name, or null when there is no such string. */
    public static String getString(String name)
    {
        int id = identifier(name, "string");
        if (id == 0) return null;
        return mContext.getString(id);
    }

    /** A formatted string by name, or null when there is no such string. */
    public static String getString(String name, Object... args)
    {
        String format = getString(name);
        if (format == null) return null;
        return String.format(format, args);
    }

    public static int getDimenSize(String name)
    {
        int id = identifier(name, "dimen");
        if (id == 0) return 0;
        return mContext.getResources().getDimensionPixelSize(id);
    }

    public static float getDimen(String name)
    {
        int id = identifier(name, "dimen");
        if (id == 0) return 0;
        return mContext.getResources().getDimension(id);
    }

    public static int dip2px(float dip)
    {
        float density = mContext == null ? 1 : mContext.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static TuSdkSize getDisplaySize()
    {
        DisplayMetrics metrics = (mContext == null ? Resources.getSystem() : mContext.getResources()).getDisplayMetrics();
        return TuSdkSize.create(metrics.widthPixels, metrics.heightPixels);
    }

    public static TuSdkSize getScreenSize()
    {
        return getDisplaySize();
    }

    public static SharedCache sharedPreferences()
    {
        if (mSharedCache == null) mSharedCache = new SharedCache();
        return mSharedCache;
    }

    /** Strings and serializable objects kept in the SDK's own SharedPreferences file. */
    public static class SharedCache
    {
        private SharedPreferences preferences()
        {
            return mContext.getSharedPreferences("tusdk_shared_cache", Context.MODE_PRIVATE);
        }

        public void saveSharedCache(String key, String value)
        {
            if (key == null) return;
            preferences().edit().putString(key, value).apply();
        }

        public String loadSharedCache(String key)
        {
            if (key == null) return null;
            return preferences().getString(key, null);
        }

        public void saveSharedCacheObject(String key, Object value)
        {
            if (key == null) return;
            if (value == null)
            {
                preferences().edit().remove(key).apply();
                return;
            }
            try
            {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject((Serializable) value);
                out.close();
                preferences().edit().putString(key, android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.NO_WRAP)).apply();
            }
            catch (Exception e)
            {
                TLog.e("saveSharedCacheObject %s: %s", key, e);
            }
        }

        public Object loadSharedCacheObject(String key)
        {
            String data = loadSharedCache(key);
            if (data == null) return null;
            try
            {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(android.util.Base64.decode(data, android.util.Base64.NO_WRAP)));
                Object value = in.readObject();
                in.close();
                return value;
            }
            catch (Exception e)
            {
                TLog.e("loadSharedCacheObject %s: %s", key, e);
                return null;
            }
        }
    }
}
