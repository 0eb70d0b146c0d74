package com.selvirix.yangtuoke.common.utils;

import android.content.Context;

import com.selvirix.yangtuoke.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HistorySearchSQLiteUtilsTest {

    @After
    public void end() {
        AppRun.end();
    }

    @Test
    public void searchHistoryIsStoredFoundAndCleared() {
        Context context = RuntimeEnvironment.getApplication();
        HistorySearchSQLiteUtils.deleteAll(context);
        HistorySearchSQLiteUtils.insert(context, "dress");
        HistorySearchSQLiteUtils.insert(context, "shoes");

        assertTrue(HistorySearchSQLiteUtils.isExist(context, "shoes"));
        assertFalse(HistorySearchSQLiteUtils.isExist(context, "hat"));
        assertEquals(Arrays.asList("dress", "shoes"), HistorySearchSQLiteUtils.queryAll(context));

        HistorySearchSQLiteUtils.deleteAll(context);
        assertTrue(HistorySearchSQLiteUtils.queryAll(context).isEmpty());
    }
}
