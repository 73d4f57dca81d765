/*
 * Checks three UtilClass formatters: a millisecond countdown, rupee price strings and a ticket's
 * clock time. Tests whose output depends on the default locale set it to US and restore the saved
 * one in finally, so later tests keep theirs.
 */
package com.brareno.Utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.Test;

/**
 * The countdown a match row shows before its deadline, the rupee amounts the wallet shows, and a
 * ticket's expiry time.
 */
public class UtilClassTest {

    @Test
    public void countdownDropsZeroDaysAndHoursButKeepsThemOnceNonZero() {
        // 125,000 ms is 125 s, which is 2 min 5 s; the zero hours and days are left out.
        assertEquals("02m 05s", UtilClass.remainingTimeFormat(125_000L));
        assertEquals("01h 02m 05s", UtilClass.remainingTimeFormat(3_725_000L));
        // 90,061,000 ms is one day plus 3,661 s (1 h 1 m 1 s); the day count is not zero-padded.
        assertEquals("1d 01h 01m 01s", UtilClass.remainingTimeFormat(90_061_000L));
    }

    @Test
    public void priceShowsTwoDecimalsWithGroupingAndAPlainZero() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            // Zero shows one decimal, unlike the two decimals for 1234.5.
            assertEquals("\u20B9 0.0", UtilClass.formatePrice(0f));
            assertEquals("\u20B9 1,234.50", UtilClass.formatePrice(1234.5f));
            // The cancel-withdrawal variant rounds 1234.6 up to whole rupees.
            assertEquals("\u20B9 1,235", UtilClass.formatePriceCancelWithdrawl(1234.6f));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void ticketExpiryInTheNoonHourShowsAsPm() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            assertEquals("12:30 PM", UtilClass.simpleTimeFormator("2030-12-31 12:30:00"));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
