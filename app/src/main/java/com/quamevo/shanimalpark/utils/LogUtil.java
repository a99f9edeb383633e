/*
 * A logging helper kept as a lazily created singleton that holds the application context. Each of
 * the four level methods checks Constants.isWriteLog and, when it is true, passes the message and
 * a level name to writeLog. writeLog sends both to Logcat at error priority under the tag
 * "LogUtil". checkLogFileIsExist builds a per-day text file path under
 * MyApplication.savePath/log/, creating the folder and the file when they are missing.
 */
package com.quamevo.shanimalpark.utils;

import android.content.Context;
import android.util.Log;

import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.constants.Constants;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {

    /**
     * 开关判断
     * true生产版本
     * false测试版本
     */
    private final boolean isPorductionVersion = false;
    /**
     * The shared instance; it stays null until the first getInstance call creates it.
     */
    public static LogUtil logUtil;
    private Context context;

    private final boolean isLogEncrypt = false;

    public LogUtil(Context context){
        this.context = context;
    }

    public static LogUtil getInstance(Context context) {
        if (logUtil == null) {
            // The application context is stored, so the singleton never holds on to an Activity
            // passed in by a caller.
            logUtil = new LogUtil(context.getApplicationContext());

        }
        return logUtil;
    }

    /**
     * debug运行日志
     *
     * @param msg 日志内容
     */
    public void debug(String msg) {

        if (Constants.isWriteLog) {
            String level = "debug";
            writeLog(msg, level);
        }
    }

    /**
     * info
     *
     * @param msg 日志内容
     */
    public void info(String msg) {
        if (Constants.isWriteLog) {
            String level = "info";
            writeLog(msg, level);
        }

    }

    /**
     * warning
     *
     * @param msg 日志内容
     */
    public void warning(String msg) {
        if (Constants.isWriteLog) {
            String level = "warning";
            writeLog(msg, level);
        }

    }

    /**
     * error
     *
     * @param msg 日志内容
     */
    public void error(String msg) {
        if (Constants.isWriteLog) {
            String level = "error";
            writeLog(msg, level);
        }
    }

    private void writeLog(final String msg, final String level) {
        // Every level goes to Log.e, and the level appears only in the text: msg "hi" with level
        // "info" logs "msg=hilevel=info".
        Log.e("LogUtil", "msg=" + msg + "level=" + level);
    }


    /**
     * 检测日志文件夹和文件是否存在，不存在就创建
     */
    private File checkLogFileIsExist() {
        File file = new File(MyApplication.savePath + "/log/");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Produces one file per calendar day in the device's default time zone, named with the
        // yyyy-MM-dd pattern plus ".txt".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String curTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        File logFile = new File(MyApplication.savePath + "/log/" + curTime + ".txt");
        // If creating the file fails, the error message is logged through info() and the File
        // object is still returned, whether or not the file exists.
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                e.printStackTrace();
                LogUtil.getInstance(context).info(e.getMessage());
            }
        }
        return logFile;
    }



}
