package com.alipay.log.cleanup;

import com.alipay.device.sdk.core.report.upload.LogReporter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A cleanup pass reports the newest log before today's and deletes the older ones; today's log
 * is left alone, and a log whose report failed is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LogCleanerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> reports = new ArrayList<>();

    private File log(String name, String content) throws IOException {
        File file = new File(folder.getRoot(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
        return file;
    }

    private static void waitUntilGone(File file) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (file.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    private LogReporter reporter(final boolean accepted) {
        return new LogReporter() {
            @Override
            public synchronized boolean report(String content) {
                reports.add(content);
                return accepted;
            }
        };
    }

    @Test
    public void reportsNewestOldLogAndDeletesOldOnes() throws Exception {
        File oldest = log("20200101.log", "first");
        File newest = log("20200102.log", "second");
        File today = log(new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log", "today");

        new LogCleaner(folder.getRoot().getPath(), reporter(true)).startCleanup();
        waitUntilGone(newest);

        assertFalse(oldest.exists());
        assertFalse(newest.exists());
        assertTrue(today.exists());
        assertEquals(1, reports.size());
        JSONObject report = new JSONObject(reports.get(0));
        assertEquals("id", report.getString("type"));
        assertEquals("second", report.getString("error"));
    }

    @Test
    public void keepsTheLogWhoseReportFailed() throws Exception {
        File oldest = log("20200101.log", "first");
        File newest = log("20200102.log", "second");

        new LogCleaner(folder.getRoot().getPath(), reporter(false)).startCleanup();
        waitUntilGone(oldest);

        assertFalse(oldest.exists());
        assertTrue(newest.exists());
        assertEquals(1, reports.size());
    }
}
