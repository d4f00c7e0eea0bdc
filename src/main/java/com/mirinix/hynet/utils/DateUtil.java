/*
 * Converts between date strings, java.util.Date values and epoch timestamps, and builds display
 * text such as relative ages and weekday labels, all in the JVM default time zone. Each conversion
 * method creates its own SimpleDateFormat per call. A parse failure is caught and printed, and the
 * method then returns a fallback ("", 0 or null) instead of throwing. getJinShiData chains
 * dateToStamp2 and stampToDate to build a 30-day window of JinShiModel entries around one day.
 */
package com.mirinix.hynet.utils;

import com.mirinix.hynet.model.JinShiModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间工具
 */

public class DateUtil {

    public static SimpleDateFormat longTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//长日期
    public static SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm");//短时间格式
    public static SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy/MM/dd");//短日期格式


    /**
     * 日期转换时间戳
     */
    public static String dateToStamp(String s) {
        // Stays "" if parsing fails, so input not in yyyy-MM-dd HH:mm:ss form gives an empty
        // string rather than an exception.
        String res = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(s);
            long ts = date.getTime();
            res = String.valueOf(ts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 时间戳（秒）转换日期
     */
    public static String dateToStamp4(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The input is seconds since the epoch, hence the scaling by 1000 below; a non-numeric
        // string throws NumberFormatException, which is not caught here.
        long lt = new Long(s);
        Date date = new Date(lt * 1000);
        return simpleDateFormat.format(date);
    }

    public static String getTime(Date first) {
        SimpleDateFormat bgSdf = new SimpleDateFormat("yyyy-MM-dd");
        return bgSdf.format(first);

    }

    //返回8:20
    public static String getTimeHour(Date first) {
        SimpleDateFormat bgSdf = new SimpleDateFormat("HH:mm");
        return bgSdf.format(first);

    }

    //返回2018/09/12
    public static String getTimeDate(Date first) {
        SimpleDateFormat bgSdf = new SimpleDateFormat("yyyy/MM/dd");
        return bgSdf.format(first);

    }

    /**
     * 时间戳（毫秒）转换日期，到详细时分秒
     */
    public static String dateToStamp3(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Unlike dateToStamp4, the input is already milliseconds and is used unscaled.
        long lt = new Long(s);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    /**
     * 将毫秒时间戳转为字符串
     */
    public static String stampToDate(long cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        re_StrTime = sdf.format(new Date(cc_time));

        return re_StrTime;

    }

    /**
     * 字符串日期转时间戳
     */

    public static long dateToStamp2(String s) {
        // Yields local midnight of the parsed day in milliseconds, or 0 when the string cannot be
        // parsed.
        long ts = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(s);
            ts = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * 选择下单时间
     */
    public static List<JinShiModel> getJinShiData(String dateString) {
        String[] weekArray = {"日", "一", "二", "三", "四", "五", "六"};
        List<JinShiModel> listJshi = new ArrayList<JinShiModel>();
        // An unparseable string gives 0 here, and the window is then built around the epoch.
        long time = dateToStamp2(dateString);//传入日期的时间戳

        long one_day_long = 24 * 60 * 60 * 1000;//计算一天的时间

        // Going back 16 days and adding one day at the top of each pass puts pass 1 at the chosen
        // day minus 15 and pass 30 at plus 14, so pass 16 is exactly the chosen day.
        long todayLong = time - one_day_long * 16;//从前15天开始

        for (int i = 1; i <= 30; i++) {

            todayLong += one_day_long;
            try {
                String day = stampToDate(todayLong);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Re-parsing the formatted day gives a Date at local midnight that Calendar can
                // split into fields.
                Date date = sdf.parse(day);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                //day
                int data = cal.get(Calendar.DATE);

                int month = cal.get(Calendar.MONTH);
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes
                // weekArray, which starts with Sunday.
                int cWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
                if (cWeek < 0) {
                    cWeek = 0;
                }
                // True only on pass 16, where todayLong is back at time after going back 16 days
                // and forward 16.
                boolean isToday = time == todayLong ? true : false;
                // Calendar.MONTH is zero-based, so month + 1 is the month as displayed.
                listJshi.add(new JinShiModel(day, String.valueOf(data), weekArray[cWeek], String.valueOf(month + 1), isToday));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return listJshi;
    }

    public static String getDateText(String dateString) {
        String re_text = "";
        String[] weekArray = {"日", "一", "二", "三", "四", "五", "六"};
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dateString);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            //day
            int day = (cal.get(Calendar.DAY_OF_MONTH));

            int month = cal.get(Calendar.MONTH);
            int cWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (cWeek < 0) {
                cWeek = 0;
            }
            re_text = dateString + " 星期" + weekArray[cWeek];
            System.out.print("当前是：" + re_text + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re_text;

    }


    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }
        // Positive for past dates; a future date gives a negative diff that falls through to "刚刚".
        long diff = new Date().getTime() - date.getTime();
        long r = 0;
        // A "year" here is 12 months of 31 days (372 days) and a month is 31 days; e.g. a 40-day
        // diff exceeds 31 days and gives 40 / 31 = 1, "1个月前".
        if (diff > 86400000L * 31 * 12) {
            r = (diff / (86400000L * 31 * 12));
            return r + "年前";
        }
        if (diff > 86400000L * 31) {
            r = (diff / (86400000L * 31));
            return r + "个月前";
        }
        if (diff > 86400000) {
            r = (diff / (86400000));
            return r + "天前";
        }
        if (diff > 3600000) {
            r = (diff / (3600000));
            return r + "小时前";
        }
        // The comparisons are strict, so a diff of exactly 60000 ms still returns "刚刚".
        if (diff > 60000) {
            r = (diff / 60000);
            return r + "分钟前";
        }
        return "刚刚";
    }


    public static String getDaysBeforeNow(Date date) {
        long nowT;
        long subT;
        // Both times become yyyyMMddHHmmss numbers, so dividing by 10^10 leaves yyyy, 10^8 yyyyMM,
        // 10^6 yyyyMMdd, 10^4 up to the hour and 100 up to the minute.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        nowT = Long.parseLong(format.format(new Date()));
        // date must be non-null, since it is formatted outside the try.
        subT = Long.parseLong(format.format(date));
        try {
            if (subT == 0) {
                return "";

            }
            // These differences count calendar fields crossed, not elapsed time: within one month,
            // a time one minute before midnight already gives "1天前" because the yyyyMMdd values
            // differ by 1.
            long years = nowT / 10000000000L - subT / 10000000000L;
            if (years > 0) {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
            }
            long mons = nowT / 100000000L - subT / 100000000L;
            if (mons > 0) {
                return mons + "月前";
            }
            long days = nowT / 1000000L - subT / 1000000L;
            if (days > 0) {
                return days + "天前";
            }
            long hours = nowT / 10000L - subT / 10000L;
            if (hours > 0) {
                return hours + "小时前";
            }
            long mins = nowT / 100L - subT / 100L;
            if (mins > 0) {
                return mins + "分钟前";
            } else {
                // Reached when the minute values match or the date is in the future, so the
                // smallest text returned is "1分钟前".
                return 1 + "分钟前";
            }
        } catch (Exception e) {
            return "";
        }
    }


    public static Date strToDate(String str) {

        // Null input gives null; unparseable text also gives null, after the stack trace is
        // printed.
        if (str == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return date;
    }
}
