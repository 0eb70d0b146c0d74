/*
 * Background thread that appends one JSON record followed by a comma to the file for today's date,
 * so a file reads as {...},{...}, rather than as a complete JSON array. IOExceptions are only
 * printed.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.util.FileSizeUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONObject;

final class LogWriteThread extends Thread {
    final JSONObject json;
    LogWriteThread(JSONObject json){
        this.json=json;
    }

    @Override
    public void run() {
        try {
            // Adopts the default directory only if FileSizeUtil.ensureDir reports success;
            // otherwise currentLogDir stays null and nothing is written.
            if(LogReporter.currentLogDir==null&&FileSizeUtil.ensureDir(LogReporter.defaultLogDir)){
                LogReporter.currentLogDir=LogReporter.defaultLogDir;
            }

            if(LogReporter.currentLogDir!=null&&FileSizeUtil.ensureDir(LogReporter.currentLogDir)){
                File logFile=new File(LogReporter.currentLogDir+LogReporter.getTodayDateString()+".txt");
                FileWriter fileWriter=new FileWriter(logFile,true);
                try {
                    fileWriter.write(json.toString()+",");
                    fileWriter.flush();
                } finally {
                    fileWriter.close();
                }

                //文件大于50K时重命名
                if(logFile.length()>50*1024){
                    String newFileName=LogReporter.currentLogDir+String.valueOf(System.currentTimeMillis())+".txt";
                    logFile.renameTo(new File(newFileName));
                }
            }
        }
        catch (IOException ioe){
            ioe.printStackTrace();
        }
    }
}
