/*
 * Prunes a directory so that its nearCount most recently modified entries are always kept and, of
 * the rest, only regular files older than nearDays days are deleted. A path that does not exist or
 * holds no entries is left alone.
 */
package com.chat.qsai.foundation.util;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class FileUtil {


    //清理文件
    public static void purgeFiles(int nearDays, int nearCount, String path) {
        File targetFile = new File(path);
        //calculate cut off date;
        long cutTime = System.currentTimeMillis() - nearDays * 24L * 60L * 60L * 1000L;
        if (targetFile.exists()) {
            File[] files = targetFile.listFiles();
            if (files == null || files.length <= 0) {
                return;
            }
            //对数组排序
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return Long.valueOf(o2.lastModified()).compareTo(o1.lastModified());
                }
            });
            // With 10 files and nearCount = 3, the 7 oldest are checked; nearCount must not be
            // negative, or arraycopy gets a negative start index.
            if (files.length > nearCount) {
                //得到需要删除的文件数组
                File[] needDeleted = new File[files.length - nearCount];
                System.arraycopy(files, nearCount, needDeleted, 0, files.length - nearCount);
                //对需要删除的文件数组进行清理
                for (int i = 0; i < needDeleted.length; i++) {
                    File file = needDeleted[i];
                    // Directories among the older entries are never removed, and the result of
                    // delete is not checked.
                    if (file.lastModified() < cutTime && file.isFile()) {
                        System.out.println(file.getName() + ", " + file.lastModified() + " is going to delete");
                        file.delete();
                    }
                }
            }
        }
    }

}
