/*
 * Stateless static helpers that turn server date strings into display strings, format second or
 * millisecond spans and rupee prices, convert between dp and pixels, empty four app media folders
 * on external storage, and open the phone dialer. The date helpers create their formatters inside
 * each call, so no formatter is shared between calls or threads. Helpers that parse input print a
 * parse failure and return null instead of throwing, so callers must handle null. Patterns without
 * an explicit locale use the device default locale and time zone.
 */
package com.brareno.Utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class UtilClass {
  String[] permissionsRequired = new String[]{Manifest.permission.CALL_PHONE};

  /**
   * Parses a stamp such as "Tue, 09 Jun 2015 02:30:00 +0000" with English day and month names and
   * applies its offset. It then renders the result as "MMM dd,yyyy hh:mm a" in the default locale
   * and zone. With an English locale and a UTC zone, that example becomes "Jun 09,2015 02:30 AM".
   */
  public static String simpleDateFormate(String strDate) {
    String newStr = null;
    SimpleDateFormat inputFormat = new SimpleDateFormat("EEE, dd MMM yyyy hh:mm:ss Z", Locale.ENGLISH);
    Date whenCreated = null;
    try {
      whenCreated = inputFormat.parse(strDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // A failed parse leaves whenCreated null, and the method then returns null rather than
    // formatting.
    if (whenCreated != null)
    newStr = new SimpleDateFormat("MMM dd,yyyy hh:mm a")
        .format(whenCreated);

    return newStr;
  }

  public static void loginFacebook() {
  }

  /**
   * Converts a "yyyy-MM-dd" date to a long month name, so "2015-06-09" becomes "09 June, 2015" in
   * an English locale. The input is echoed to standard output, and any exception from parsing or
   * formatting yields null.
   */
  public static String formateDateUZ(String date) {
    // 2015-06-09
    String string = null;
    Date mediumDate = null;
    try {
      SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
      mediumDate = inputFormat.parse(date);
      System.out.println(date);

      SimpleDateFormat shortFormat = new SimpleDateFormat("dd MMMM, yyyy");
      string = shortFormat.format(mediumDate);

    } catch (Exception e) {
      e.printStackTrace();
      string = null;

    }
    return string;
  }

  /**
   * Formats epoch milliseconds as "MM/dd/yyyy" in the default time zone, so 0 gives "01/01/1970"
   * when that zone is UTC. Any exception is swallowed and the placeholder "xx" is returned
   * instead.
   */
  public static String getCampaignDate(long date) {

    String string;
    try {
      DateFormat format = new SimpleDateFormat("MM/dd/yyyy");
      string = format.format(new Date(date));

    } catch (Exception e) {
      string = "xx";

    }
    return string;

  }

  /**
   * Returns the current moment in the default locale's medium date-and-time style. It also logs
   * that value at error level under "Current_date_time".
   */
  public static String getCurrentDate() {
    String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());

    Log.e("Current_date_time", currentDateTimeString);
    return currentDateTimeString;
  }

  /**
   * Takes the same input as formateDateUZ but uses the short month name, so "2015-06-09" becomes
   * "09 Jun, 2015". Any exception yields null.
   */
  public static String formateDateBB(String date) {
    String string = null;
    Date mediumDate = null;
    try {
      SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
      mediumDate = inputFormat.parse(date);
      System.out.println(date);

      SimpleDateFormat shortFormat = new SimpleDateFormat("dd MMM, yyyy");
      string = shortFormat.format(mediumDate);
    } catch (Exception e) {
      e.printStackTrace();
      string = null;

    }
    return string;
  }

  /**
   * Accepts a full "yyyy-MM-dd hh:mm:ss" stamp but keeps only the date, so "2015-06-09 10:15:00"
   * becomes "09 Jun, 2015". Any exception yields null.
   */
  public static String formateDateTimeDateBB(String date) {
    String string = null;
    Date mediumDate = null;
    try {
      SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
      mediumDate = inputFormat.parse(date);
      System.out.println(date);

      SimpleDateFormat shortFormat = new SimpleDateFormat("dd MMM, yyyy");
      string = shortFormat.format(mediumDate);
    } catch (Exception e) {
      e.printStackTrace();
      string = null;

    }
    return string;
  }

  /**
   * Reads a 24-hour "yyyy-MM-dd HH:mm:ss" stamp and returns only its 12-hour clock time, so
   * "2015-06-09 18:05:00" becomes "06:05 PM" in an English locale. A parse failure returns null
   * straight from the catch block.
   */
  public static String simpleTimeFormator(String joiningTime) {
    String newStr = null;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date dateObj = null;
    try {
      dateObj = sdf.parse(joiningTime);
    } catch (final ParseException e) {
      e.printStackTrace();
      return null;
    }

    newStr = new SimpleDateFormat("hh:mm aaa").format(dateObj);

    return newStr;
  }

  /**
   * Keeps only the date of a "yyyy-MM-dd hh:mm:ss" stamp, so "2015-06-09 10:15:00" becomes
   * "2015-06-09". A parse failure leaves dateObj null, and the method returns null.
   */
  public static String simpleDateFormator(String joiningTime) {
    String newStr = null;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    Date dateObj = null;
    try {
      dateObj = sdf.parse(joiningTime);
    } catch (final ParseException e) {
      e.printStackTrace();
    }

    if (dateObj != null)
    newStr = new SimpleDateFormat("yyyy-MM-dd").format(dateObj);

    return newStr;
  }

  /**
   * Formats a "yyyy-MM-dd" date as day plus short month with no year, so "2015-06-09" becomes "09
   * Jun". Any exception yields null.
   */
  public static String formateDateBBWithoutYear(String date) {
    String string = null;
    Date mediumDate = null;
    try {
      SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
      mediumDate = inputFormat.parse(date);
      System.out.println(date);

      SimpleDateFormat shortFormat = new SimpleDateFormat("dd MMM");
      string = shortFormat.format(mediumDate);
    } catch (Exception e) {
      e.printStackTrace();
      string = null;

    }
    return string;
  }

  /**
   * Turns a 24-hour "yyyy-MM-dd HH:mm:ss" stamp into day, short month and 12-hour time without the
   * year, so "2015-06-09 18:05:00" becomes "09 Jun, 06:05 PM". Only ParseException is caught here,
   * unlike the helpers above that catch every Exception, so other runtime exceptions reach the
   * caller.
   */
  public static String dateTimeFormatePromo(String date) {
    String string = null;
    Date mediumDate = null;
    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
      mediumDate = inputFormat.parse(date);
      SimpleDateFormat shortFormat = new SimpleDateFormat("dd MMM, hh:mm a");
      string = shortFormat.format(mediumDate);
    } catch (ParseException e) {
      e.printStackTrace();
      string = null;

    }
    return string;
  }

  /**
   * Empties four folders directly under the external storage root: original vehicle images,
   * inspected vehicle images, thumbnails and inspection videos. listFiles returns null when a
   * folder is missing or is not a directory, so that folder is skipped. Only direct children are
   * removed. File.delete fails on a non-empty subdirectory and its boolean result is not checked,
   * so leftovers stay without any error.
   */
  public static void deletSaveImageFile(Context context) {

    File extr = Environment.getExternalStorageDirectory();

    String path = extr.getAbsolutePath() + "/uz_vehicle_originalImage";

    File dir = new File(path);
    File[] files = dir.listFiles();
    if (files != null) {
      for (int i = 0; i < files.length; i++) {
        File file = files[i];
        if (file.exists()) {
          file.delete();
        }
      }
    }

    String path2 = extr.getAbsolutePath() + "/uz_vehicle_inspectedImage";

    File dir2 = new File(path2);
    File[] files2 = dir2.listFiles();
    if (files2 != null) {
      for (int i = 0; i < files2.length; i++) {
        File file = files2[i];
        if (file.exists()) {
          file.delete();
        }
      }
    }

    //Thumbnail
    String path3 = extr.getAbsolutePath() + "/uz_thumbnail";

    File dir3 = new File(path3);
    File[] files3 = dir3.listFiles();
    if (files3 != null) {
      for (int i = 0; i < files3.length; i++) {
        File file = files3[i];
        if (file.exists()) {
          file.delete();
        }
      }
    }

    //Video
    String path4 = Environment.getExternalStorageDirectory().toString() + "/uz_ins_Video";
    File dir4 = new File(path4);

    File[] files4 = dir4.listFiles();
    if (files4 != null) {
      for (int i = 0; i < files4.length; i++) {
        File file = files4[i];
        if (file.exists()) {
          file.delete();
        }
      }
    }

    Log.e("UtilClass", "delete");
  }

  /**
   * Opens the dialer with the number filled in via ACTION_DIAL, so the user confirms the call
   * instead of it being placed directly. Uri.fromParts treats the number as the opaque part of a
   * tel: URI and encodes it.
   */
  public static void call(final Context mContext, final String mobileNumber) {
    final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mobileNumber, null));
    mContext.startActivity(intent);
  }

  /**
   * Returns the result of URLUtil.isValidUrl, which is a syntactic check on the string and not a
   * network lookup.
   */
  public static boolean checkUrl(final String url) {
    if (URLUtil.isValidUrl(url)) {
      return true;
    } else {
      return false;
    }

  }

  /**
   * This is an instance method, so it needs a UtilClass object. It formats the current time in UTC
   * as a 24-hour "yyyy-MM-dd HH:mm:ss" string, such as "2015-06-09 18:05:00", whatever the device
   * zone is.
   */
  public String currentDateTimeUTC() {
    long time = System.currentTimeMillis() / 1000 % 60;

    Date now = new Date();
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    f.setTimeZone(TimeZone.getTimeZone("UTC"));

    return f.format(now);
  }

  /**
   * Scales dp by the screen's horizontal physical dpi over the 160 dpi baseline and rounds to the
   * nearest pixel. With an xdpi of 320, 10 dp gives 20 px.
   */
  public static int dpToPx(final int dp, Context context) {
    float px = dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
    return Math.round(px);
  }

  /**
   * Converts the other way using the system display's densityDpi instead of a Context. With
   * densityDpi 480 the factor is 3, so 90 px gives 30. The value is rounded to a whole number but
   * returned as a float.
   */
  public static float convertPixelsToDp(float px) {
    float dp = px / (Resources.getSystem().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    return Math.round(dp);
  }

  /**
   * Formats the absolute difference of the two values, which the TimeUnit.SECONDS conversions
   * below read as seconds. Equal inputs give 0 and print "00m 00s".
   */
  public static String calculateTime(final int selectedTime, final int currentTime) {

    int milliSecs = 0;

    if (selectedTime > currentTime) {
      milliSecs = (selectedTime - currentTime);
    } else if (currentTime > selectedTime) {
      milliSecs = (currentTime - selectedTime);
    }

    String t;
    // Each unit is the total converted to that unit minus the share already counted by the next
    // larger unit. For example, 90061 seconds splits into d=1, h=1, m=1 and s=1.
    int d = (int) TimeUnit.SECONDS.toDays(milliSecs);
    long h = TimeUnit.SECONDS.toHours(milliSecs) - (d * 24);
    long m = TimeUnit.SECONDS.toMinutes(milliSecs) - (TimeUnit.SECONDS.toHours(milliSecs) * 60);
    long s = (TimeUnit.SECONDS.toSeconds(milliSecs) - (TimeUnit.SECONDS.toMinutes(milliSecs) * 60));
    if (h < 10) {
      t = "0" + h;
    } else {
      t = h + "";
    }

    String mn;
    if (m < 10) {
      mn = "0" + m;
    } else {
      mn = m + "";
    }

    String sec;
    if (s < 10) {
      sec = "0" + s;
    } else {
      sec = s + "";
    }

    // Leading units are dropped only for days and hours. For example, 3725 s prints "01h 02m 05s"
    // and 65 s prints "01m 05s". 90061 s prints "1d 01h 01m 01s", with the day count unpadded.
    if ((d == 0) && (h > 0)) {
      return t + "h " + mn + "m " + sec + "s";
    } else if ((d == 0) && (h == 0)) {
      return mn + "m " + sec + "s";
    } else {
      return d + "d " + t + "h " + mn + "m " + sec + "s";
    }
  }

  /**
   * Uses the same breakdown and output rules as calculateTime, but the input is in milliseconds
   * and is truncated to whole seconds first. For example, 3725999 ms prints "01h 02m 05s".
   */
  public static String remainingTimeFormat(final long time) {

    String t;
    int d = (int) TimeUnit.SECONDS.toDays(time / 1000);
    long h = TimeUnit.SECONDS.toHours((time / 1000)) - (d * 24);
    long m = TimeUnit.SECONDS.toMinutes((time / 1000)) - (TimeUnit.SECONDS.toHours(time / 1000) * 60);
    long s = (TimeUnit.SECONDS.toSeconds(time / 1000) - (TimeUnit.SECONDS.toMinutes(time / 1000) * 60));
    if (h < 10) {
      t = "0" + h;
    } else {
      t = h + "";
    }

    String mn;
    if (m < 10) {
      mn = "0" + m;
    } else {
      mn = m + "";
    }

    String sec;
    if (s < 10) {
      sec = "0" + s;
    } else {
      sec = s + "";
    }

    if ((d == 0) && (h > 0)) {
      return t + "h " + mn + "m " + sec + "s";
    } else if ((d == 0) && (h == 0)) {
      return mn + "m " + sec + "s";
    } else {
      return d + "d " + t + "h " + mn + "m " + sec + "s";
    }
  }

  /**
   * Renders a millisecond span as "d:hh:mm:ss", always including the day count. For example,
   * 90061000 ms gives "1:01:01:01" and 5000 ms gives "0:00:00:05". The integer division drops any
   * sub-second remainder.
   */
  public static String getUntilFinishedDate(long milliSecs) {
    String date = "";
    int time = (int) (milliSecs / 1000);

    int d = (int) TimeUnit.SECONDS.toDays(time);
    long h = TimeUnit.SECONDS.toHours(time) - (d * 24);
    long m = TimeUnit.SECONDS.toMinutes(time) - (TimeUnit.SECONDS.toHours(time) * 60);
    long s = (TimeUnit.SECONDS.toSeconds(time) - (TimeUnit.SECONDS.toMinutes(time) * 60));

    String t;
    if (h < 10)
      t = "0" + h;
    else
      t = h + "";

    String mn;
    if (m < 10)
      mn = "0" + m;
    else
      mn = m + "";

    String sec;
    if (s < 10)
      sec = "0" + s;
    else
      sec = s + "";
    date = d + ":" + t + ":" + mn + ":" + sec;
    return date;
  }

  /**
   * Prefixes the rupee sign (U+20B9) and a space. Zero is special-cased to "0.0" because the
   * pattern alone would print ".00" for it. Other values get locale-dependent grouping and exactly
   * two decimals, so 1234.5 gives "1,234.50". A value such as 0.5 gives ".50", since the pattern
   * needs no integer digit.
   */
  public static String formatePrice(final float rsPrice) {
    String newPrice;
    if (rsPrice == 0) {
      newPrice = "\u20B9 0.0";
    } else {
      NumberFormat formatter = new DecimalFormat("#,###,###.00");
      newPrice = "\u20B9 " + formatter.format(rsPrice);
    }
    return newPrice;
  }

  /**
   * Whole-number variant: zero becomes the rupee sign followed by "0", and other values are
   * grouped with no decimals. DecimalFormat's default half-even rounding turns 1234.5 into "1,234"
   * and 1235.5 into "1,236".
   */
  public static String formatePriceCancelWithdrawl(final float rsPrice) {
    String newPrice;
    if (rsPrice == 0) {
      newPrice = "\u20B9 0";
    } else {
      NumberFormat formatter = new DecimalFormat("#,###,###");
      newPrice = "\u20B9 " + formatter.format(rsPrice);
    }
    return newPrice;
  }

  /**
   * Returns a new "yyyy-MM-dd" formatter on every call. SimpleDateFormat is not thread-safe, so
   * each caller gets its own instance instead of sharing one.
   */
  public static SimpleDateFormat brareNoDobFormate() {
    return new SimpleDateFormat("yyyy-MM-dd");
  }

}
