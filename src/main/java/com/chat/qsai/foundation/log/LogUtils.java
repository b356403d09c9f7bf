/*
 * Appends timestamped log lines to a daily file under the app's external files directory. init
 * must run first: it fixes the directory and the file path for the date of that call, and purges
 * old files through FileUtil. writeLog then queues each line as a ThreadTask on the shared
 * ThreadPool; the task opens the file in append mode, writes one line and closes it. The level
 * methods build tag_LEVEL_message strings. The one-argument forms use the fixed TAG and write only
 * when isDebug is true, which it is not here.
 */
package com.chat.qsai.foundation.log;

import android.content.Context;

import com.chat.qsai.foundation.util.FileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {
    private static final boolean isDebug = false;
    private static String TAG = "qsai_";
    private static String FILE_DIR;
    /**
     * Null until init runs. A writeLog before that builds a File from null; the resulting
     * exception is caught and printed by ThreadTask.run.
     */
    private static String FILE_PATH;
    /**
     * The %s receives the yyyy-MM-dd date, and the leading slash joins the name onto FILE_DIR.
     */
    private static final String FILE_NAME = "/qsai-%s.log";
    // 写入文件的接口开关
    private static final boolean isWriteToSD = true;

    public static void init(Context context) {
        // The fixed shared-storage path is used when the context is null or getExternalFilesDir
        // returns null.
        File dir = context != null ? context.getExternalFilesDir("qsai") : null;
        if (dir != null) {
            FILE_DIR = dir.getAbsolutePath();
        } else {
            FILE_DIR = "/storage/emulated/0/data/qsai";
        }
        // The date is read only once, here, so a process that runs past midnight keeps writing to
        // the file named for the day init ran.
        FILE_PATH =FILE_DIR+ getFileName();
        // Purges older files from the same directory through FileUtil before any logging starts.
        FileUtil.purgeFiles(7, 7, FILE_DIR);
    }

    public static String getFileDir() {
        return FILE_DIR;
    }

    public static void i(String message) {
        // Because isDebug is a constant false, this overload never writes. The same holds for d, w
        // and e with one argument.
        if (isDebug && isWriteToSD) {
            StringBuffer sb = new StringBuffer(TAG);
            sb.append("_INFO_")
                    .append(message);
            writeLog(sb.toString());
        }
    }

    public static void i(String tag, String message) {
        // Writes whenever isWriteToSD is true, whatever isDebug is. For example, i("net", "ok")
        // queues the line "net_INFO_ok".
        if (isWriteToSD) {
            StringBuffer sb = new StringBuffer(tag);
            sb.append("_INFO_")
                    .append(message);
            writeLog(sb.toString());
        }
    }

    public static void d(String message) {
        if (isDebug&& isWriteToSD) {
            StringBuffer sb = new StringBuffer(TAG);
            sb.append("_DEBUG_")
                    .append(message);

            writeLog(sb.toString());
        }
    }

    public static void d(String tag, String message) {
        if (isWriteToSD) {
            StringBuffer sb = new StringBuffer(tag);
            sb.append("_DEBUG_")
                    .append(message);

            writeLog(sb.toString());
        }
    }

    public static void w(String message) {
        if (isDebug && isWriteToSD) {
            StringBuffer sb = new StringBuffer(TAG);
            sb.append("_WARN_")
                    .append(message);

            writeLog(sb.toString());
        }
    }

    public static void w(String tag, String message) {
        if (isWriteToSD) {
            StringBuffer sb = new StringBuffer(tag);
            sb.append("_WARN_")
                    .append(message);

            writeLog(sb.toString());
        }
    }

    public static void e(String message) {
        if (isDebug && isWriteToSD) {
            StringBuffer sb = new StringBuffer(TAG);
            sb.append("_ERROR_")
                    .append(message);
            writeLog(sb.toString());
        }
    }

    public static void e(String tag, String message) {
        if (isWriteToSD) {
            StringBuffer sb = new StringBuffer(tag);
            sb.append("_ERROR_")
                    .append(message);
            writeLog(sb.toString());
        }
    }


    /**
     * Each call becomes its own task, and several pool threads may run them at once, so lines can
     * reach the file out of call order. A line is dropped if the pool rejects its task.
     */
    public static void writeLog(final String content) {
        ThreadPool.getInstance().addTask(new ThreadTask() {
            @Override
            public void runTask() {
                File file = new File(FILE_PATH);
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    StringBuffer buf = new StringBuffer();
                    // A fresh SimpleDateFormat is made for each write instead of sharing one,
                    // because the JDK class cannot be shared safely across threads.
                    buf.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date()))
                            .append(" ")
                            .append(content)
                            .append("\n");

                    FileWriter fos = new FileWriter(file.getAbsoluteFile(), true);
                    BufferedWriter bw = new BufferedWriter(fos);
                    try {
                        bw.write(buf.toString());
                    } finally {
                        // Closing the BufferedWriter flushes the line and closes the FileWriter
                        // beneath it.
                        bw.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });


    }

    private static String getFileName() {
        String fileName = String.format(FILE_NAME, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return fileName;
    }
}
