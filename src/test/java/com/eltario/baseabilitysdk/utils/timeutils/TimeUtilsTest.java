/*
 * Checks TimeUtils date parsing, reformatting and calendar arithmetic as plain JUnit without
 * Robolectric, including a leap-year February, Sunday-based and Monday-based weeks, and seconds
 * turned into hours, minutes and seconds.
 */
package com.eltario.baseabilitysdk.utils.timeutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class TimeUtilsTest {

    @Test
    public void scheduleTimesAreReformattedAndWeeksAndMonthsComputed() {
        assertEquals("09:30", TimeUtils.string2String("2024-03-01 09:30:00", TimeUtils.DEFAULT_FORMAT4));
        assertEquals("03月01日", TimeUtils.string2String("2024-03-01 09:30" + ":00", TimeUtils.DEFAULT_FORMAT5));
        // Input that cannot be parsed is returned unchanged rather than failing.
        assertEquals("not a time", TimeUtils.string2String("not a time", TimeUtils.DEFAULT_FORMAT4));
        // The test date is a Friday, returned as the single character "五".
        assertEquals("五", TimeUtils.getWeek("2024-03-01 09:30"));
        assertTrue(TimeUtils.onSameDay("2024-03-01 09:30", "2024-03-01 18:00"));
        assertFalse(TimeUtils.onSameDay("2024-03-01 09:30", "2024-03-02 09:30"));

        // getWeekDay returns the Sunday-to-Saturday week holding the date; February has 29 days
        // here, so the 29th is included.
        assertEquals(Arrays.asList("2024-02-25", "2024-02-26", "2024-02-27", "2024-02-28", "2024-02-29", "2024-03-01", "2024-03-02"),
                TimeUtils.getWeekDay("2024-03-01"));
        // getWeekDayFromMonday starts on Monday, so for a Sunday the week begins six days earlier,
        // on the 26th.
        assertEquals("2024-02-26", TimeUtils.getWeekDayFromMonday("2024-03-03").get(0));
        // A negative offset goes back: seven days before 1 March in a 29-day February is the 23rd.
        assertEquals("2024-02-23", TimeUtils.getDateDelay("2024-03-01", -7));
        // The month is 1-based: 2 means February.
        assertEquals("2024-02-01", TimeUtils.getFirstDayOfMonth(2024, 2));
        assertEquals("2024-02-29", TimeUtils.getLastDayOfMonth(2024, 2));
        assertEquals("07:05", TimeUtils.getHourAndMin(7, 5));
        // 3665 s = 1 h (3600) + 1 min (60) + 5 s.
        assertEquals("01:01:05", TimeUtils.getHourAndSecondAndMinStr(3665));
        // Midnight of the next day lies exactly 86 400 000 ms after the start of the given day;
        // the one-argument string2Millis parses the full date-time form.
        assertEquals(TimeUtils.string2Millis("2024-03-01", TimeUtils.DEFAULT_FORMAT2) + 86400000L,
                TimeUtils.string2Millis("2024-03-02 00:00:00"));
    }
}
