/*
 * Records SDK events as JSON log entries on local storage and offers helpers to read them back for
 * upload. Each report method builds an object with an id, a millisecond timestamp string and a
 * data object. writeLogAsync then hands that object to a new LogWriteThread, which appends it to a
 * per-day .txt file under currentLogDir. The other helpers list the stored files, read them, parse
 * the text into a map and encode it as parameters, and flushLogs deletes the directory.
 * currentLogDir is static state shared by all threads, and the first write sets it.
 */
package com.sensetime.sensear;

import android.os.Environment;

import com.sensetime.sensear.api2.ParamEncoder;
import com.sensetime.sensear.util.FileSizeUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogReporter {
    public static boolean isLogEnabled=true;

    // The setting "sensear.logServer" (a system property) points the log server elsewhere.
    public static String REPORT_URL=System.getProperty("sensear.logServer","https://log.example")+"/ar/logreport";

    /**
     * Stays null until the first write thread picks a directory. Paths are joined by plain
     * concatenation, so any value set here must end with a separator.
     */
    public static String currentLogDir=null;

    /**
     * Ends with a slash so that a date or timestamp plus ".txt" can be appended directly to form a
     * file path.
     */
    public static String defaultLogDir= Environment.getExternalStorageDirectory()+"/data/data/arsdk/log/";

    /**
     * Returns eight digits, year then month then day, in the default time zone; this names the
     * current log file. A new formatter is made on each call because SimpleDateFormat is not
     * thread-safe and several write threads may call this at once.
     */
    public static String getTodayDateString(){
        Calendar calendar=Calendar.getInstance();
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Never returns null: on a read error it prints the trace and returns whatever was read before
     * it, possibly an empty string.
     */
    public static String readFileToString(File file){
        StringBuilder stringBuilder=new StringBuilder();
        BufferedReader reader=null;
        try {
            // Line breaks are dropped, so a file of several lines
            // comes back as one joined string.
            reader=new BufferedReader(new FileReader(file));
            String line;
            while ((line=reader.readLine())!=null){
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(reader!=null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Copies only the top-level keys; nested values stay as org.json objects or arrays. Returns
     * null on any parse failure and an empty map for an empty object.
     */
    public static Map<String,Object> parseJsonToMap(String jsonStr){
        Map<String,Object> map=null;
        try {
            JSONObject jsonObject=new JSONObject(jsonStr);
            Iterator<String> keyIt=jsonObject.keys();
            String key;
            Object value;
            map=new HashMap<>();
            while (keyIt.hasNext()){
                key=keyIt.next();
                value=jsonObject.get(key);
                map.put(key,value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            map=null;
        }
        return map;
    }

    /**
     * Returns null when the directory is missing and an empty list when it holds no matches. It
     * does not descend into subfolders, and it picks up both the daily file and the renamed
     * timestamp files, since all of them end in .txt.
     */
    public static ArrayList<File> listLogFiles(String logDir){
        File dirFile=new File(logDir);
        ArrayList<File> logFiles=new ArrayList<>();
        if(!dirFile.exists()){
            logFiles=null;
        }
        else{
            File[] files=dirFile.listFiles();
            for(File file:files){
                if(file.isFile()&&file.getName().endsWith(".txt")){
                    logFiles.add(file);
                }
            }
        }
        return logFiles;
    }

    public static void reportErrorCode(int error){
        JSONObject jsonObj=new JSONObject();
        try{
            // Every record shares this shape: {"id":1004,"timestamp":"<millis>","data":{...}},
            // with the timestamp stored as a string rather than a number.
            jsonObj.put("id",1004);
            jsonObj.put("timestamp",String.valueOf(System.currentTimeMillis()));

            JSONObject dataObj=new JSONObject();
            dataObj.put("error_code",error);
            jsonObj.put("data",dataObj);
        }
        catch (JSONException jsonExp){
            throw new RuntimeException(jsonExp);
        }
        LogReporter.writeLogAsync(jsonObj);
    }

    public static void reportMaterialFailure(String mgpCode, String reason){
        JSONObject jsonObj=new JSONObject();
        try{
            jsonObj.put("id",1003);
            jsonObj.put("timestamp",String.valueOf(System.currentTimeMillis()));

            JSONObject dataObj=new JSONObject();
            dataObj.put("id",mgpCode);
            dataObj.put("reason",reason);
            jsonObj.put("data",dataObj);
        }
        catch (JSONException jsonExp){
            throw new RuntimeException(jsonExp);
        }
        LogReporter.writeLogAsync(jsonObj);
    }

    public static void reportUrlLoad(String urlId, String time){
        JSONObject jsonObj=new JSONObject();
        try{
            jsonObj.put("id",1001);
            jsonObj.put("timestamp",String.valueOf(System.currentTimeMillis()));

            JSONObject dataObj=new JSONObject();
            dataObj.put("url",urlId);
            dataObj.put("time",time);
            jsonObj.put("data",dataObj);
        }
        catch (JSONException jsonExp){
            throw new RuntimeException(jsonExp);
        }
        LogReporter.writeLogAsync(jsonObj);
    }

    public static void reportUrlFailure(String urlId, int reason){
        JSONObject jsonObj=new JSONObject();
        try{
            jsonObj.put("id",1002);
            jsonObj.put("timestamp",String.valueOf(System.currentTimeMillis()));

            JSONObject dataObj=new JSONObject();
            dataObj.put("url",urlId);
            dataObj.put("reason",reason);
            jsonObj.put("data",dataObj);
        }
        catch (JSONException jsonExp){
            throw new RuntimeException(jsonExp);
        }
        LogReporter.writeLogAsync(jsonObj);
    }

    /**
     * Returns before anything is written. Each record gets its own thread, so records reported
     * close together may land in the file in a different order.
     */
    public static void writeLogAsync(JSONObject jsonObject){
        LogWriteThread logWriteThread=new LogWriteThread(jsonObject);
        logWriteThread.start();
    }

    /**
     * Returns null if ParamEncoder throws UnsupportedEncodingException. If parsing fails, a null
     * map is passed on to the encoder.
     */
    public static String encodeToUrlParams(String jsonLogStr){
        Map<String,Object> jsonContent=new HashMap<>();
        Map<String, Object> jsonLogMap=LogReporter.parseJsonToMap(jsonLogStr);
        String allLogs=null;
        try {
            StringBuilder inputParamBuilder=new StringBuilder();
            inputParamBuilder.append(ParamEncoder.encode(jsonLogMap));
            allLogs=inputParamBuilder.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return allLogs;
    }

    /**
     * Does nothing if no directory has been chosen yet. currentLogDir keeps its value afterwards,
     * so later writes target the same path.
     */
    public static void flushLogs(){
        if(LogReporter.currentLogDir!=null&&LogReporter.currentLogDir.length()>0){
            FileSizeUtil.deleteFile(new File(LogReporter.currentLogDir));
        }
    }
}
