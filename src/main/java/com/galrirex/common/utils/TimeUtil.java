/*
 * Converts between date strings and epoch-millisecond timestamps using SimpleDateFormat in the
 * default locale and time zone, and formats a second count as days, hours, minutes and seconds.
 */
package com.galrirex.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /*** 字符串转化成时间戳,解析失败返回 null
     * @param date_str
     * @param format
     * @return
     */
    public static Long date2TimeStamp(String date_str, String format){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(date_str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*** 时间戳转化成字符串
     * @param format
     * @param timeStamp
     * @return
     */
    public static String TimeStamp2date(String format, Long timeStamp){
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // timeStamp is unboxed here, so a null value throws NullPointerException.
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 时长秒转换成 X天X时X分X秒
     */
    public static String secondTodata2(long second){
        // Every part is skipped when it is zero except seconds: 90061 gives 1天1时1分1秒, 3605 gives
        // 1时5秒, and 0 gives 0秒.
        String day = second >= 24*60*60?(int)(second)/(24*60*60)+"天":"";
        String hour = second%(24*60*60)>=60*60?(int)(second)%(24*60*60)/(60*60)+"时":"";
        String min = second%(60*60)>=60?(int)(second)%(24*60*60)%(60*60)/(60)+"分":"";
        String sec = second%60>=0?second%60+"秒":"";
        return day+hour+min+sec;
    }
}
