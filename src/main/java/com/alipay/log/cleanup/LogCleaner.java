package com.alipay.log.cleanup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import com.alipay.device.sdk.core.util.file.LogContentReader;
import com.alipay.device.sdk.core.report.upload.LogReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志清理类
 */
public final class LogCleaner {
    /**
     * 日志文件所在目录
     */
    private File logDir = null;

    /**
     * 上报接口
     */
    private LogReporter reporter = null;

    public LogCleaner(String logDir, LogReporter reporter) {
        this.logDir = new File(logDir);
        this.reporter = reporter;
    }

    /**
     * 构造错误json
     */
    private static String buildErrorJson(String errorStr) {
        // On a put failure the method returns an empty string rather than null, so the reporter
        // always receives a non-null value.
        JSONObject errJson = new JSONObject();
        String result = "";
        try {
            errJson.put("type", "id");
            errJson.put("error", errorStr);
        } catch (Exception e) {
            return result;
        }
        result = errJson.toString();
        return result;
    }

    private static void runCleanup(final LogCleaner cleaner) throws JSONException {
        cleaner.cleanup();
    }

    /**
     * 启动日志清理工作
     */
    public void startCleanup() {
        // 启动工作线程进行日志的清理和抽取
        new Thread(new CleanupTask(this)).start();
    }

    /**
     * 日志清理主方法
     */
    final synchronized void cleanup() throws JSONException {
        if (logDir == null || !logDir.exists() || !logDir.isDirectory()) {
            return;
        }

        // 实际处理清理工作
        String[] logs = logDir.list();
        // list() returns null when the directory cannot be read, so this check assumes a readable
        // directory.
        if (logs.length == 0) {
            // 没有需要处理的日志
            return;
        }
        List<String> logNames = new ArrayList<String>();
        for (String name : logs) {
            logNames.add(name);
        }

        // 按日志名排序后，去掉今天的日志
        Collections.sort(logNames);

        // Names are in ascending string order, so for files named by date the last one is the
        // newest; a file named for today must sort last for the skip below to apply.
        String contentFileName = logNames.get(logNames.size() - 1);

        int last = logNames.size();
        // 当天日志不处理，不上报，不清理
        final String today = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());

        if (contentFileName.equals(today + ".log")) {
            // 今天的日志不用处理
            if (logNames.size() < 2) {
                // 其他的日志也没有
                return;
            }
            contentFileName = logNames.get(logNames.size() - 2);
            last--;
        }

        // 上报最新的一条非当天日志
        String content = LogContentReader.readContent(logDir.getAbsolutePath(), contentFileName);
        content = buildErrorJson(content);

        // A failed report lowers the delete bound, so the file just read survives; if today's log
        // was skipped, last is already one lower and today's file is never deleted.
        if (!reporter.report(content)) {
            last--;
        }

        // 清理旧日志，上报失败时保留刚上报的日志
        for (int i = 0; i < last; i++) {
            String otherLogFileName = logNames.get(i);
            new File(logDir, otherLogFileName).delete();
        }
    }
}
