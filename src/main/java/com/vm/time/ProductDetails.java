package com.vm.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.vm.app.AppHolder;

/**
 * A moment seen in the time zone of its time source, the device's zone until one is set. A day
 * offset moves it by whole days.
 */
public class ProductDetails {

    private final long time;
    private int offset = 0;
    private TimeSource timeSource = new TimeZoneSource(AppHolder.getConfig().getTimeZone());

    public ProductDetails(long time) {
        this.time = time;
    }

    public final void setTimeSource(TimeSource timeSource) {
        this.timeSource = timeSource;
    }

    public final void setOffset(int days) {
        this.offset = days;
    }

    private Calendar calendar() {
        Calendar calendar = Calendar.getInstance(timeSource.getTimeZone());
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar;
    }

    /**
     * Epoch milliseconds, after the day offset.
     */
    public final long getTime() {
        return calendar().getTimeInMillis();
    }

    public final int getHour() {
        return calendar().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Seconds count as the fraction: 10:30:45 gives 630.75.
     */
    public final float getMinutesOfDay() {
        Calendar calendar = calendar();
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
                + calendar.get(Calendar.SECOND) / 60f;
    }

    public final String format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(timeSource.getTimeZone());
        return format.format(new Date(getTime()));
    }
}
