package com.selvirix.yangtuoke.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.global.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Static helpers shared by the screens: toasts, dates, the soft keyboard, images, small files
 * in the app's private storage, network and permission state. The helpers without a Context
 * argument use MyApplication.context.
 */
public class Utils {

    /**
     * Longest side, in pixels, of an image loaded by compressImage.
     */
    private static final int MAX_IMAGE_SIDE = 1280;
    private static final Random random = new Random();

    public static void shortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Formats a time in milliseconds with the pattern, e.g. "yyyy-MM-dd HH:mm".
     */
    public static String longToStringData(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A time in milliseconds as shown in message lists: the clock time today, "yesterday" and the
     * clock time the day before, month and day within the year, the full date before that.
     */
    public static String showToDay(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return longToStringData(millis, "yyyy-MM-dd");
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return longToStringData(millis, "HH:mm");
        } else if (days == 1) {
            return MyApplication.context.getString(R.string.yesterday) + " " + longToStringData(millis, "HH:mm");
        }
        return longToStringData(millis, "MM-dd HH:mm");
    }

    /**
     * A duration in milliseconds as days, hours, minutes and seconds, e.g. "1天2小时3分4秒".
     */
    public static String formatDuring(long millis) {
        long days = millis / (1000L * 60 * 60 * 24);
        long hours = (millis % (1000L * 60 * 60 * 24)) / (1000L * 60 * 60);
        long minutes = (millis % (1000L * 60 * 60)) / (1000L * 60);
        long seconds = (millis % (1000L * 60)) / 1000L;
        return MyApplication.context.getString(R.string.format_during, days, hours, minutes, seconds);
    }

    /**
     * A prompt for the comment box, picked from the comment_hints list.
     */
    public static String dataString() {
        String[] hints = MyApplication.context.getResources().getStringArray(R.array.comment_hints);
        return hints[random.nextInt(hints.length)];
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(MyApplication.context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return the installed version name, or null when it cannot be read
     */
    public static String getVersionName() {
        try {
            PackageInfo info = MyApplication.context.getPackageManager()
                    .getPackageInfo(MyApplication.context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Loads the image at path, scaled down so that its longer side is at most 1280 pixels.
     */
    public static Bitmap compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap as a JPEG to a new file in the cache folder, for upload.
     */
    public static File bitmapToFile(Bitmap bitmap) throws IOException {
        File file = new File(MyApplication.context.getCacheDir(), "img_" + System.currentTimeMillis() + "_"
                + random.nextInt(10000) + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * @return the image behind the uri, or null when it cannot be read
     */
    public static Bitmap uriToBitmap(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the private file name with content.
     */
    public static void saveFile(String name, String content) {
        write(name, content, false);
    }

    /**
     * @return the content of the private file name, or null when there is none
     */
    public static String readFile(String name) {
        File file = new File(MyApplication.context.getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        return read(file);
    }

    /**
     * Appends data to the private file fileName.
     */
    public static void saveDataToFile(String data, String fileName) {
        write(fileName, data, true);
    }

    /**
     * @return the content of the private file fileName, or "" when there is none
     */
    public static String loadDataFromFile(String fileName) {
        File file = new File(MyApplication.context.getFilesDir(), fileName);
        if (!file.exists()) {
            return "";
        }
        String data = read(file);
        return data == null ? "" : data;
    }

    private static void write(String name, String content, boolean append) {
        try {
            FileOutputStream out = new FileOutputStream(new File(MyApplication.context.getFilesDir(), name), append);
            try {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String read(File file) {
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
