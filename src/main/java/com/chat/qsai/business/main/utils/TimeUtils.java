/*
 * Formats epoch-millisecond timestamps and the current date as Chinese date strings, and turns a
 * count of seconds into a zero-padded hours:minutes:seconds string. The methods share no state;
 * each builds its own Calendar or SimpleDateFormat.
 */
package com.chat.qsai.business.main.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Compares the stamp with now and picks a label: time only for today, 昨天 plus time for the day
     * before, a weekday name for the rest of the current Monday-based week, month and day for the
     * rest of this year, and the full date for other years.
     */
    public static String stampToDate(long stamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        String res;
        Date nowDate = new Date(stamp);
        calendar.setTime(nowDate);
        if (calendar.get(Calendar.YEAR) == year) {
            // The second test lets yesterday through when it fell in the previous week, such as a
            // Sunday viewed on a Monday; on 1 January day - 1 is 0, so that test never matches.
            if (calendar.get(Calendar.WEEK_OF_YEAR) == week || calendar.get(Calendar.DAY_OF_YEAR) == day - 1) {
                if (calendar.get(Calendar.DAY_OF_YEAR) == day) {
                    SimpleDateFormat f = new SimpleDateFormat("HH:mm");
                    res = f.format(nowDate);
                } else if(calendar.get(Calendar.DAY_OF_YEAR) == day - 1){
                    SimpleDateFormat f = new SimpleDateFormat("昨天 HH:mm");
                    res = f.format(nowDate);
                } else{
                    String week1 = "";
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence 2 maps to 星期一.
                    int w = calendar.get(Calendar.DAY_OF_WEEK);
                    if(w == 2){
                        week1 = "星期一";
                    }else if(w == 3){
                        week1 = "星期二";
                    }else if(w == 4){
                        week1 = "星期三";
                    }else if(w == 5){
                        week1 = "星期四";
                    }else if(w == 6){
                        week1 = "星期五";
                    }else if(w == 7){
                        week1 = "星期六";
                    }else if(w == 1){
                        week1 = "星期天";
                    }
                    SimpleDateFormat f = new SimpleDateFormat(week1 + " HH:mm");
                    res = f.format(nowDate);
                }
            } else {
                SimpleDateFormat f = new SimpleDateFormat("MM月dd日 HH:mm");
                res = f.format(nowDate);
            }
        } else {
            SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            res = f.format(nowDate);
        }
        return res;
    }

    /**
     * 获取前几天日期
     */
    public static String getPastDayByNum(int past) {
        // The L suffix makes the product a long, so large counts do not overflow int; 3 gives the
        // date 72 hours before now, and a negative count gives a later date.
        Date today = new Date(System.currentTimeMillis() - past * 86400000L);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String result = format.format(today);
        return result;
    }

    /**
     * 获取当前日期
     */
    public static String getDay() {
        String In = null;
        SimpleDateFormat data = new SimpleDateFormat("yyyy年MM月dd日");
        In = data.format(new Date());
        return In;
    }

    /**
     * 将秒数转换为 HH:mm:ss 格式
     */
    public static String timeConversion(int time){
        // Trace for 3725: s is 125, hour 1, minute 2, s 5, giving 01:02:05; for 125 the lower
        // branch gives 00:02:05.
        int s = time % 3600;

        int hour = 0;
        int minute;
        if (time >= 3600) {
            hour = time / 3600;
            if (s != 0) {
                if (s >= 60) {
                    minute = s / 60;
                    s = s % 60;
                    s = s == 0 ? 0 : s;
                } else {
                    minute = 0;
                }
            } else {
                s = 0;
                minute = 0;
            }
        } else {
            minute = time / 60;
            s = time % 60;
            s = s == 0 ? 0 : s;
        }

        String temp = (hour < 10 ? "0" + hour : String.valueOf(hour)) + ":"
                + (minute < 10 ? "0" + minute : String.valueOf(minute)) + ":"
                + (s < 10 ? "0" + s : String.valueOf(s));
        return temp;
    }
}
