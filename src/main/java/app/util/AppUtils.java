/*
 * Turns raw server values into display text: date strings in three layouts, epoch seconds, amounts
 * as floats or strings, and numeric type codes. It also builds the intents, dialogs, text spans
 * and JSON request objects that screens send on. Every method of AppUtils itself is static, and
 * date and number formatters are created fresh inside each call. The only shared mutable state is
 * the view-to-animator map behind animateGradientBackground, plus preference and
 * application-context objects reached through singletons. Most parsing methods swallow their
 * checked failures and fall back to "", null or 0, depending on the method. Many later methods are
 * thin aliases that forward to the formatters, loggers and builders defined earlier.
 */
package app.util;

import android.animation.ArgbEvaluator;
import android.animation.TimeAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.ResponseBeanModel.PreviousMatchHistoryBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.SortScoreBean;
import com.brareno.JuspayPayment.model.WalletListChildResponseBean;
import com.brareno.R;
import com.google.gson.Gson;
import app.valviVo.adapter.PriceFormatter;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.brareno.Activities.BrareNoApplication;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members apart from the nested BoldSpan class; its one static field is the
 * animator map further down.
 */
public class AppUtils {

    /**
     * Serializes the bean with Gson, which leaves out null fields by default, and stores the text
     * through the same preference setter that saveProfileInfo uses, so whichever of the two runs
     * last decides what is stored.
     */
    public static void saveThisUser(ThisUser obj) {
        Gson gson = new Gson();
        String userInfo = gson.toJson(obj);
        AppPreference.INSTANCE.setThisUserInfo(userInfo);
    }

    /**
     * Writes to the same preference slot as saveThisUser, so a later call to either method
     * replaces the JSON written by the other.
     */
    public static void saveProfileInfo(ProfileChildResponseBean obj) {
        Gson gson = new Gson();
        String userInfo = gson.toJson(obj);
        AppPreference.INSTANCE.setThisUserInfo(userInfo);
    }

    /**
     * Returns a new instance on each call, because SimpleDateFormat keeps mutable parse state; it
     * uses the device's default locale and time zone.
     */
    public static SimpleDateFormat createDateFormat() {
        SimpleDateFormat ISO8601DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd");
        return ISO8601DATEFORMAT;
    }

    /**
     * UUID.randomUUID gives 36 characters in five hyphen-separated groups; splitting on "-" and
     * joining with "-" puts back the same text, so the id returned is the UUID string itself.
     */
    public static String generateRequestId() {
        String uuid = UUID.randomUUID().toString();
        String[] separated = uuid.split("-");
        AppUtils.logDebug("REQUESTID===> ", "" + separated);
        String requestId = TextUtils.join("-", separated);
        return requestId;
    }

    /**
     * DecimalFormat rounds half-even by default and the pattern allows no fraction digits, so 2.5f
     * gives "2", 3.5f gives "4" and 1234.7f gives "1235". There is no grouping separator.
     */
    public static String formatFloatNoCurrency(float val) {
        // The float comparison is also true for negative zero, so -0.0f returns "0" as well.
        if (val == 0) {
            return "0";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#######");
        String creditData = decimalFormat.format(val);
        return creditData;

    }

    /**
     * Produces the same text as formatFloatNoCurrency for every input; formatNumber, formatCount
     * and formatWinnerCount reach it further down.
     */
    public static String formatFloatWhole(float val) {
        if (val == 0) {
            return "0";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#######");
        String creditData = decimalFormat.format(val);
        return creditData;

    }

    /**
     * Groups digits in threes with no fraction, rounding half-even, so 1234567.4f gives
     * "₹1,234,567".
     */
    public static String formatRupeesWithCommas(float val) {
        if (val == 0) {
            return "₹" + "0";
        }
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###,###");
        String creditData = decimalFormat.format(val);
        return "₹" + creditData;

    }

    /**
     * Parses the text as a float and formats it with grouping and at most two fraction digits,
     * dropping trailing zeros: "1234.5" becomes "1,234.5" and "1000" becomes "1,000".
     */
    public static String formatDecimalNumber(String n) {
        String resultNumber = n;
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###,###.##");
        try {
            // Non-numeric text throws NumberFormatException and null throws NullPointerException;
            // both are caught, so the caller gets the original argument back unchanged, including
            // null.
            float number = Float.parseFloat(n);
            resultNumber = decimalFormat.format(number);
        } catch (Exception exception) {
        }

        return resultNumber;
    }

    /**
     * Like formatDecimalNumber but with no fraction digits, rounding half-even: "1234.6" becomes
     * "1,235". Unparsable or null input comes back unchanged.
     */
    public static String formatWholeNumber(String n) {
        String resultNumber = n;
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###,###");
        try {
            float number = Float.parseFloat(n);
            resultNumber = decimalFormat.format(number);
        } catch (Exception exception) {
        }

        return resultNumber;

    }


    /**
     * No grouping separator; the count of # signs does not cap the integer digits, so 12345678f
     * still prints all eight digits after the rupee sign.
     */
    public static String formatRupees(float val) {
        if (val == 0) {
            return "₹" + "0";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#######");
        String creditData = decimalFormat.format(val);
        return "₹" + creditData;

    }

    /**
     * Always prints exactly one fraction digit, rounding half-even: 12.34f gives "₹12.3". The
     * pattern has no required integer digit, so values below one print without a leading zero, and
     * 0.5f gives "₹.5".
     */
    public static String formatRupeesWithDecimal(float val) {
        if (val == 0) {
            return "₹" + "0.0";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#######.0");
        String creditData = decimalFormat.format(val);
        return "₹" + creditData;

    }


    /**
     * Reads a yyyy-MM-dd string and prints the day, the full month name in the default locale, a
     * comma and the four-digit year. Empty or null input gives "", and so does any parse or other
     * exception; the input is also echoed to standard output.
     */
    public static String formatLongDateComma(String dateIn) {
        try {
            String dateOut = "";
            if (TextUtils.isEmpty(dateIn))
                return "";
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateIn);
            System.out.println(dateIn);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM, yyyy");
            dateOut = formatter.format(date);
            return dateOut;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Has an empty body, so it and every logging alias below that forwards to it produce no
     * output.
     */
    public static void logDebug(String tag, String message) {
    }

    /**
     * Overwrites the background, font, text color and text of whatever TextView it is given, so
     * the view's earlier look is not kept.
     */
    public static void styleMenuLabel(Context context, TextView btnBonus) {
        btnBonus.setBackgroundResource(R.drawable.red_rounded_border_refearn);
        btnBonus.setTypeface(ResourcesCompat.getFont(context, R.font.font_regular));
        btnBonus.setTextColor(ContextCompat.getColor(context, R.color.white));
        btnBonus.setText("Invite Now");
    }

    /**
     * Same input layout as formatLongDateComma, but prints the abbreviated month name; failures
     * and empty input give "".
     */
    public static String formatDateCommaYear(String dateIn) {
        try {
            String dateOut = "";
            if (TextUtils.isEmpty(dateIn))
                return "";
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateIn);
            System.out.println(dateIn);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy");
            dateOut = formatter.format(date);
            return dateOut;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Keeps the last word whole and shortens the words before it to their first letter. "Alpha
     * Beta" gives "A Beta", and "Alpha Beta Gamma Delta" gives "A B Delta", because only the first
     * two words are shortened and middle words after them are dropped. A single word, or "", comes
     * back as it was.
     */
    public static String getInitials(String text) {
        try {
            // Splits on single spaces, so two spaces in a row produce an empty word; charAt(0) on
            // it throws, the catch prints the trace and the original text is returned because text
            // was not reassigned yet. Null input is returned as null the same way.
            String[] name = text.split(" ");
            if (name != null && name.length > 0) {
                if (name.length == 1) {
                    text = text;
                } else if (name.length == 2) {
                    text = name[0].charAt(0) + " " + name[name.length - 1];
                } else {
                    text = name[0].charAt(0) + " " + name[1].charAt(0) + " " + name[name.length - 1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }


    /**
     * Multiplies epoch seconds by 1000 and reads the year in the device's time zone, so an instant
     * near a year boundary can give different years on devices in different zones.
     */
    public static int getYearFromTimestamp(long seconds) {
        long milliseconds = seconds * 1000;

        Date date = new Date(milliseconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String formattedDate = dateFormat.format(date);
        return Integer.parseInt(formattedDate);
    }

    /**
     * Reads yyyy-MM-dd and prints a two-digit day, abbreviated month and four-digit year;
     * formatMatchDate(String) and formatDate(String) forward here.
     */
    public static String formatDateYear(String dateIn) {
        try {
            String dateOut = "";
            if (TextUtils.isEmpty(dateIn))
                return "";
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateIn);
            System.out.println(dateIn);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
            dateOut = formatter.format(date);
            return dateOut;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Expects a date with a time, "yyyy-MM-dd HH:mm:ss"; input holding only a date fails to parse
     * and gives "".
     */
    public static String formatDateTimeDayMonth(String dateIn) {
        try {
            String dateOut = "";
            if (TextUtils.isEmpty(dateIn))
                return "";
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateIn);
            System.out.println(dateIn);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
            dateOut = formatter.format(date);
            return dateOut;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only ParseException is caught here; empty and null input never reach the parser because of
     * the isEmpty check. The output has the abbreviated weekday, day/month and a 12-hour time with
     * AM/PM marker.
     */
    public static String formatDayDateTime(String dateIn) {
        String dateOut = "";
        if (TextUtils.isEmpty(dateIn))
            return "";

        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateIn);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd/MM, hh:mm aa");
        dateOut = formatter.format(date);
        return dateOut;

    }

    /**
     * Same input layout as formatDateTimeLongDate's siblings above, but prints the full month name
     * and no time; any exception gives "".
     */
    public static String formatDateTimeLongDate(String dateIn) {
        try {
            String dateOut = "";
            if (TextUtils.isEmpty(dateIn))
                return "";
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateIn);

            SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
            dateOut = formatter.format(date);
            return dateOut;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";

    }

    /**
     * Prints a two-digit year and a 12-hour time; a parse failure returns "" before the output
     * formatter is built.
     */
    public static String formatShortDateTime(String dateIn) {
        String dateOut = "";
        if (TextUtils.isEmpty(dateIn))
            return "";
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateIn);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yy, hh:mm aa");
        dateOut = formatter.format(date);
        return dateOut;
    }

    /**
     * Takes epoch seconds and prints date, abbreviated weekday and 12-hour time in the device's
     * zone; formatStartDate(long) forwards here.
     */
    public static String formatFullDateTime(long seconds) {
        long milliseconds = seconds * 1000;
        Date date = new Date(milliseconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, E hh:mm aaa");
        String formattedDate = dateFormat.format(date);
        return formattedDate;
    }

    /**
     * The date-only counterpart of formatDateTimeDayMonth: it reads yyyy-MM-dd and prints day and
     * abbreviated month.
     */
    public static String formatDayMonth(String dateIn) {
        try {
            String dateOut = "";
            if (TextUtils.isEmpty(dateIn))
                return "";
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateIn);
            System.out.println(dateIn);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
            dateOut = formatter.format(date);
            return dateOut;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Takes epoch seconds and prints only the abbreviated weekday and 12-hour time, with a
     * vertical bar between them; formatMatchTime picks it for near dates.
     */
    public static String formatDayTime(long seconds) {
        long milliseconds = seconds * 1000;
        Date date = new Date(milliseconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE | hh:mm aaa");
        String formattedDate = dateFormat.format(date);
        return formattedDate;
    }

    /**
     * Epoch seconds to a 12-hour clock time with AM/PM marker; formatTime and getTime forward
     * here.
     */
    public static String formatTimeFromSeconds(long seconds) {
        Long milliseconds = seconds * 1000;
        Date date = new Date(milliseconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aaa");
        String formattedDate = dateFormat.format(date);
        return formattedDate;


    }

    /**
     * Converts the remaining seconds to whole days, truncating. More than six days, that is at
     * least 604800 seconds, prints day and month; fewer prints the weekday. For example, 604799
     * seconds is 6 days, so the weekday layout is used. Only remainingSeconds chooses the layout;
     * seconds is the instant that gets printed.
     */
    public static String formatMatchTime(long seconds, long remainingSeconds) {
        long diff = TimeUnit.SECONDS.toDays(remainingSeconds);
        if ((int) diff > 6) {
            return formatDayMonthTime(seconds);
        } else
            return formatDayTime(seconds);
    }

    /**
     * Epoch seconds printed as day, abbreviated month and 12-hour time; formatMatchTime uses it
     * for dates a week or more away.
     */
    public static String formatDayMonthTime(long seconds) {
        Long milliseconds = seconds * 1000;
        Date date = new Date(milliseconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM | hh:mm aaa");
        String formattedDate = dateFormat.format(date);
        return formattedDate;
    }

    /**
     * Empty input and any exception both return the initial "", so callers cannot tell a blank
     * value from a malformed one.
     */
    public static String formatIsoDate(String dateIn) {
        String dateOut = "";
        try {
            if (TextUtils.isEmpty(dateIn))
                return dateOut;
            // The quoted 'Z' matches a literal letter, so the parser does not read it as a zone
            // and interprets the wall time in the device's default zone.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(dateIn);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
            dateOut = formatter.format(date);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return dateOut;
    }

    /**
     * Returns null on empty, null or malformed input, so callers must check the result before
     * using it.
     */
    public static Date parseDate(String dateIn) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateIn);
            return date;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same null-on-failure rule as parseDate, for the layout with T, milliseconds and trailing Z.
     */
    public static Date parseIsoDate(String dateIn) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(dateIn);
            return date;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Extracts a 12-hour clock time from a "yyyy-MM-dd HH:mm:ss" string; empty input or a parse
     * failure gives "".
     */
    public static String formatTimeOfDay(String dateIn) {
        String timeOut = "";
        if (TextUtils.isEmpty(dateIn))
            return "";

        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateIn);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aaa");
        timeOut = formatter.format(date);
        return timeOut;
    }

    /**
     * The time-only counterpart for the ISO-style layout; it gives the same result as
     * formatIsoClockTime.
     */
    public static String formatIsoTime(String dateIn) {
        String timeOut = "";
        if (TextUtils.isEmpty(dateIn))
            return "";
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(dateIn);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aaa");
        timeOut = formatter.format(date);
        return timeOut;
    }

    /**
     * Uses the application context, so it can be called without an activity. Presence is judged
     * only by whether getPackageInfo throws NameNotFoundException; the flag only changes what the
     * returned info holds.
     */
    public static boolean isPackageInstalled(String bundleID) {
        Context context = BrareNoApplication.getAppContext();
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(bundleID, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Same check as isPackageInstalled, using the caller's context; shareLeagueWhatsApp relies on
     * it.
     */
    public static boolean isAppInstalled(Context context, String bundleID) {
        boolean isInstalled = false;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(bundleID, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * Gives the same answer as isAppInstalled; only the info flag passed to getPackageInfo
     * differs.
     */
    public static boolean isAppInstalledWithMetadata(Context context, String bundleID) {
        boolean isInstalled = false;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(bundleID, PackageManager.GET_META_DATA);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * Reads the ISO-style layout and prints day and abbreviated month; formatIsoDayMonthLabel
     * produces identical text.
     */
    public static String formatIsoDayMonth(String dateIn) {
        try {
            String dateOut = "";
            if (TextUtils.isEmpty(dateIn))
                return "";
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(dateIn);
            System.out.println(dateIn);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
            dateOut = formatter.format(date);
            return dateOut;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Identical in input, output and failure handling to formatIsoDayMonth.
     */
    public static String formatIsoDayMonthLabel(String dateIn) {
        try {
            String dateOut = "";
            if (TextUtils.isEmpty(dateIn))
                return "";
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(dateIn);
            System.out.println(dateIn);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
            dateOut = formatter.format(date);
            return dateOut;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Reads the bundled cat_subcat.json asset into a byte buffer and decodes it as UTF-8. On
     * IOException it returns null instead of text.
     */
    public static String readCatSubcatJson(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("cat_subcat.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Prints abbreviated weekday and 12-hour time from the ISO-style layout; empty input or any
     * exception gives "".
     */
    public static String formatIsoDayTime(String dateIn) {
        String dateOut = "";
        try {
            if (TextUtils.isEmpty(dateIn))
                return "";

            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(dateIn);
            System.out.println(dateIn);
            SimpleDateFormat formatter = new SimpleDateFormat("E hh:mm aaa");
            dateOut = formatter.format(date);
            return dateOut;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * ISO-style input printed as day, abbreviated month and year, the same text as formatIsoDate,
     * with "" on failure.
     */
    public static String formatIsoDateYear(String dateIn) {
        try {
            String dateOut = "";
            if (TextUtils.isEmpty(dateIn))
                return "";
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(dateIn);
            System.out.println(dateIn);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
            dateOut = formatter.format(date);
            return dateOut;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Like formatIsoDateYear but with a comma before the year.
     */
    public static String formatIsoDateCommaYear(String dateIn) {
        try {
            String dateOut = "";
            if (TextUtils.isEmpty(dateIn))
                return "";
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(dateIn);
            System.out.println(dateIn);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy");
            dateOut = formatter.format(date);
            return dateOut;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Returns "" for empty input but null when parsing fails, so callers see two different empty
     * results. The input is read as UTC, while the year is printed in the device's zone. An
     * instant in the first hours of a year in UTC can therefore print the previous year on a
     * device west of UTC.
     */
    public static String getIsoUtcYear(String dateIn) {
        String yearOut = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        if (TextUtils.isEmpty(dateIn))
            return "";
        try {
            // The zone must be set before parse is called, because it decides how the wall time in
            // the text maps to an instant.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = dateFormat.parse(dateIn);

            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy");
            yearOut = formatter2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            yearOut = null;
        }
        return yearOut;
    }

    /**
     * Switching on a null string throws NullPointerException. Ids outside "1" to "5", including
     * "", fall through to "Other".
     */
    public static String getLeagueTypeName(String type_id) {
        switch (type_id) {
            case "1":
                return "Cash League";
            case "2":
                return "Practice League";
            case "3":
                return "Freeroll";
            case "4":
                return "Depositor Freeroll";
            case "5":
                return "Dynamic League";

        }
        return "Other";
    }

    /**
     * Codes are compared as exact strings, so "01" or " 1" give "Other", as do null, empty and
     * unlisted codes; the isEmpty guard keeps null out of the switch.
     */
    public static String getContestTypeName(String type_id) {
        if (!TextUtils.isEmpty(type_id)) {
            switch (type_id) {
                case "1":
                    return "Mega";
                case "4":
                    return "Practice";
                case "13":
                    return "Multiplier";
                case "32":
                    return "Freeroll";
                case "5":
                    return "Private";
                case "2":
                    return "Heads Up";
                case "12":
                    return "Champions";
                case "9":
                    return "Easy Money";
                case "10":
                    return "Fast";
                case "34":
                    return "Anniversary Special";
                case "31":
                    return "Motorbike League";
                case "15":
                    return "Baazigar";
                case "25":
                    return "Chhota Dhamaka";
                case "24":
                    return "Big Battle";
                case "29":
                    return "Big 5";
                case "16":
                    return "Bonanza";
                case "22":
                    return "Jackpot";
                case "23":
                    return "Super Mega";
                case "14":
                    return "Hot Contests";
                case "30":
                    return "Anniversary Gift";
                case "21":
                    return "Depositors Freeroll";
                case "19":
                    return "More Contests";
                case "26":
                    return "Debut";
                case "18":
                    return "Micro";
                case "17":
                    return "Bonus";
                case "20":
                    return "Charity";
                case "37":
                    return "Free To Play";
                case "35":
                    return "Hero No 1";
                case "36":
                    return "High Rollers";
                case "41":
                    return "Influencer's Special";
                case "40":
                    return "NFCC";
                case "39":
                    return "Special League";
                case "38":
                    return "User Private";

            }
        }
        return "Other";

    }

    /**
     * Gives English ordinals for 1 to 50, with the 21st, 22nd and 23rd endings handled case by
     * case.
     */
    public static String getTeamLabel(int teamNum) {
        switch (teamNum) {
            case 1:
                return "1st Team";
            case 2:
                return "2nd Team";
            case 3:
                return "3rd Team";
            case 4:
                return "4th Team";
            case 5:
                return "5th Team";
            case 6:
                return "6th Team";
            case 7:
                return "7th Team";
            case 8:
                return "8th Team";
            case 9:
                return "9th Team";
            case 10:
                return "10th Team";
            case 11:
                return "11th Team";
            case 12:
                return "12th Team";
            case 13:
                return "13th Team";
            case 14:
                return "14th Team";
            case 15:
                return "15th Team";
            case 16:
                return "16th Team";
            case 17:
                return "17th Team";
            case 18:
                return "18th Team";
            case 19:
                return "19th Team";
            case 20:
                return "20th Team";
            case 21:
                return "21st Team";
            case 22:
                return "22nd Team";
            case 23:
                return "23rd Team";
            case 24:
                return "24th Team";
            case 25:
                return "25th Team";
            case 26:
                return "26th Team";
            case 27:
                return "27th Team";
            case 28:
                return "28th Team";
            case 29:
                return "29th Team";
            case 30:
                return "30th Team";
            case 31:
                return "31st Team";
            case 32:
                return "32nd Team";
            case 33:
                return "33rd Team";
            case 34:
                return "34th Team";
            case 35:
                return "35th Team";
            case 36:
                return "36th Team";
            case 37:
                return "37th Team";
            case 38:
                return "38th Team";
            case 39:
                return "39th Team";
            case 40:
                return "40th Team";
            case 41:
                return "41st Team";
            case 42:
                return "42nd Team";
            case 43:
                return "43rd Team";
            case 44:
                return "44th Team";
            case 45:
                return "45th Team";
            case 46:
                return "46th Team";
            case 47:
                return "47th Team";
            case 48:
                return "48th Team";
            case 49:
                return "49th Team";
            case 50:
                return "50th Team";
        }
        // Numbers outside 1 to 50, zero and negatives included, get no ordinal suffix: 51 gives
        // "51 Team".
        return teamNum + " Team";

    }

    /**
     * Null, empty and any code other than "1", "2" or "3" give the same "---" placeholder.
     */
    public static String getBattingOrderName(String order) {
        if (TextUtils.isEmpty(order)) {
            return "---";
        } else {
            switch (order) {
                case "1":
                    return "Top Order";

                case "2":
                    return "Middle Order";

                case "3":
                    return "Tailender";

            }
        }
        return "---";
    }

    /**
     * A single non-empty order decides the role alone; with both empty the placeholder "---" is
     * returned.
     */
    public static String getPlayerRole(String batsman_order, String bowler_order) {
        if (TextUtils.isEmpty(batsman_order) && !TextUtils.isEmpty(bowler_order)) {
            return "Bowler";
        } else if (!TextUtils.isEmpty(batsman_order) && TextUtils.isEmpty(bowler_order)) {
            return "Batsman";
        } else if (TextUtils.isEmpty(batsman_order) && TextUtils.isEmpty(bowler_order)) {
            return "---";
        } else {
            // When both are given they are parsed as integers, and a non-numeric value throws
            // NumberFormatException out of the method. A larger batting number than bowling number
            // gives "Batsman", a smaller one "Bowler", and equal numbers "Balanced".
            if (Integer.parseInt(batsman_order) > Integer.parseInt(bowler_order)) {
                return "Batsman";
            } else if (Integer.parseInt(batsman_order) < Integer.parseInt(bowler_order)) {
                return "Bowler";
            } else {
                return "Balanced";
            }
        }

    }

    /**
     * Splits whole seconds into days, hours and minutes and drops the leftover seconds. For
     * example, 90061 gives 86400 for one day, 3600 for one hour and 60 for one minute, so the
     * result is "1d 1h 1m". There is no zero padding.
     */
    public static String formatDuration(long seconds) {

        long days = seconds / 86400;
        long hours = (seconds % 86400) / 3600;
        long minutes = ((seconds % 86400) % 3600) / 60;
        return days + "d " + hours + "h " + minutes + "m";
    }

    /**
     * The first argument must match the ISO-style layout with T and trailing Z, the second
     * "yyyy-MM-dd HH:mm:ss". The result measures from the first instant to the second.
     */
    public static String getTimeRemaining(String contestStartTime, String currentTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String numOfDayBetween = "";
        try {
            Date date1 = simpleDateFormat.parse(contestStartTime);
            Date date2 = simpleDateFormat2.parse(currentTime);

            // A negative difference means the second instant is before the first, and that case
            // returns "Expired" instead of a duration.
            long difference = date2.getTime() - date1.getTime();
            if (difference < 0)
                return "Expired";

            System.out.println("Days: " + TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS));
            // Truncates milliseconds to whole seconds before formatDuration drops the seconds too,
            // so 59 999 ms still reads "0d 0h 0m".
            long diff = TimeUnit.SECONDS.convert(difference, TimeUnit.MILLISECONDS);
            return formatDuration(diff);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only ParseException is caught, so a malformed string yields "". A null argument makes
        // parse throw NullPointerException to the caller.
        return numOfDayBetween;

    }

    /**
     * Both strings use the ISO-style layout, and either being empty or null returns "". The day
     * count truncates toward zero: 47 hours gives "1" and minus 36 hours gives "-1".
     */
    public static String getDaysDifferenceText(String fromDate, String toDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String numOfDayBetween = "";
        if (TextUtils.isEmpty(fromDate) || TextUtils.isEmpty(toDate)) {
            return numOfDayBetween;
        }
        try {
            Date date1 = simpleDateFormat.parse(fromDate);
            Date date2 = simpleDateFormat.parse(toDate);

            long difference = date2.getTime() - date1.getTime();

            System.out.println("Days: " + TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS));
            numOfDayBetween = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS) + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return numOfDayBetween;

    }

    /**
     * Gives the same count as getDaysDifferenceText, as a long. Without an empty check, "" fails
     * to parse and returns 0, while null throws NullPointerException to the caller.
     */
    public static long getDaysBetween(String fromDate, String toDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        long days = 0;
        try {
            Date date1 = simpleDateFormat.parse(fromDate);
            Date date2 = simpleDateFormat.parse(toDate);

            long difference = date2.getTime() - date1.getTime();

            System.out.println("Days: " + TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS));
            days = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;

    }

    /**
     * For content URIs the extension comes from the resolver's MIME type, so a type of image/png
     * gives "png". Other schemes take it from the path. Either branch can return null when no
     * extension is known.
     */
    public static String getFileExtension(Context context, Uri uri) {
        String extension;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
        return extension;
    }

    /**
     * Month number 1 to 12 of the epoch-seconds instant in the device's zone.
     */
    public static int getMonth(long seconds) {
        long milliseconds = seconds * 1000;
        Date date = new Date(milliseconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat("M");
        String formattedDate = dateFormat.format(date);
        return Integer.parseInt(formattedDate);
    }

    /**
     * Returns 0 on null or malformed input, which callers cannot tell apart from the epoch itself.
     */
    public static long parseDateTimeMillis(String dateString) {
        long timeMillis = 0;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
            // The Calendar round trip returns the same milliseconds as date.getTime().
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            timeMillis = cal.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    /**
     * The ISO-style counterpart of parseDateTimeMillis, also read in the device's zone, with the
     * same 0 result on failure.
     */
    public static long parseIsoMillis(String dateString) {
        long timeMillis = 0;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(dateString);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            timeMillis = cal.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    /**
     * The new-task flag is needed so that a non-activity context, such as the application, can
     * start the viewer.
     */
    public static void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so allow user to choose instead
            intent.setPackage(null);
            // With the package cleared, the system picks any handler; if there is none, this
            // second call throws ActivityNotFoundException to the caller.
            context.startActivity(intent);
        }
    }

    /**
     * The string is taken as a language code. The change is applied to the passed context's
     * resources and then separately to the application's, because the two can hold different
     * Configuration objects.
     */
    public static void setLocale(Context context, String locale) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale LOCALE = new Locale(locale);
        config.setLocale(LOCALE);
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        // Updating the application resources makes strings fetched through the application
        // context, as getStatusText does, follow the new language.
        Resources publicResources = BrareNoApplication.getAppContext().getResources();
        Configuration conf = publicResources.getConfiguration();
        conf.setLocale(LOCALE);
        publicResources.updateConfiguration(conf, publicResources.getDisplayMetrics());
    }

    /**
     * Formats epoch seconds into the same text layout the ISO-style parsers here read, with
     * milliseconds always .000 and the clock time taken in the device's zone. formatServerTime and
     * its aliases forward here.
     */
    public static String toIsoTimestamp(long seconds) {
        long milliseconds = seconds * 1000;
        Date date = new Date(milliseconds);
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date);
        return formattedDate;
    }

    /**
     * Takes milliseconds and truncates to whole seconds before splitting into days, hours, minutes
     * and seconds.
     */
    public static String formatCountdown(long millis) {
        long milliseconds = millis;
        long seconds = milliseconds / 1000;


        // Each unit is the total in that unit minus the part already counted by the larger unit.
        // For example, 3725 s gives 0 days, 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5
        // seconds.
        int days = (int) TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) -
                (days * 24);
        long minute = TimeUnit.SECONDS.toMinutes(seconds) -
                (TimeUnit.SECONDS.toHours(seconds) * 60);
        long second = TimeUnit.SECONDS.toSeconds(seconds) -
                (TimeUnit.SECONDS.toMinutes(seconds) * 60);
        String hourString = "";
        String minString = "";
        String secString = "";

        // Hours, minutes and seconds are padded to two digits; days are not padded.
        if (hours < 10) {
            hourString = "0" + hours;
        } else {
            hourString = "" + hours;
        }
        if (minute < 10) {
            minString = "0" + minute;
        } else {
            minString = "" + minute;
        }
        if (second < 10) {
            secString = "0" + second;
        } else {
            secString = "" + second;
        }
        String formattedTime = "";
        // Under one hour it shows minutes and seconds: 65 000 ms gives "01m 05s". Under a day it
        // shows "01h 02m " for 3 725 000 ms. Otherwise days come first, as in "1d 01h 01m " for 90
        // 061 000 ms. The last two layouts end with a space.
        if (days == 0 && hours == 0) {
            formattedTime = minString + "m " + secString + "s";
        } else if (days == 0 && hours > 0) {
            formattedTime = hourString + "h " + minString + "m ";
        } else {
            formattedTime = "" + days + "d " + hourString + "h " + minString + "m ";
        }
        return formattedTime;

    }

    /**
     * Reads the ISO-style text as UTC and prints date and 12-hour time in the device's zone. It
     * returns null, not "", on a parse failure, and null input throws NullPointerException from
     * parse.
     */
    public static String formatIsoUtcDateTime(String dateIn) {
        String dateOut = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        try {
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = dateFormat.parse(dateIn);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy, hh:mm aaa");
            dateOut = formatter.format(date);

            return dateOut;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Prints the same text as formatIsoTime; only ParseException is caught, after the empty check.
     */
    public static String formatIsoClockTime(String dateIn) {
        String dateOut = "";
        if (TextUtils.isEmpty(dateIn))
            return "";

        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(dateIn);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aaa");
        dateOut = formatter.format(date);
        return dateOut;
    }

    /**
     * Maps each view to its running gradient animator. Weak keys let a discarded view be collected
     * together with its entry.
     */
    private static final Map<View, ValueAnimator> gradientAnimators = new WeakHashMap<>();

    /**
     * Cycles the three stops of a gradient across the view's background and keeps the cycle tied
     * to the view's attach state. Calling it again on the same view replaces the earlier animation
     * instead of stacking a second one.
     */
    public static void animateGradientBackground(View view) {
        final int purple = Color.parseColor("#4a9fef");
        final int gray = Color.parseColor("#0059e8");
        final int green = Color.parseColor("#4a9fef");

        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        view.setVisibility(View.VISIBLE);
        // The background must be a LayerDrawable whose layer at index 1 is a GradientDrawable;
        // otherwise the casts here or in the update listener throw ClassCastException.
        final LayerDrawable background = (LayerDrawable) view.getBackground();

        // Removing and cancelling the old animator first means the attach listener left by the
        // earlier call no longer finds its animator in the map.
        ValueAnimator previous = gradientAnimators.remove(view);
        if (previous != null) {
            previous.cancel();
        }

        // Infinite repeat in REVERSE mode makes the fraction run 0 to 1 over 900 ms, then back,
        // with no end while the view stays attached. The animator is not returned, so callers
        // cannot stop it; it is cancelled on detach and started again on reattach.
        final ValueAnimator ani = TimeAnimator.ofFloat(0.0f, 1.0f);
        ani.setDuration(900);
        ani.setRepeatCount(ValueAnimator.INFINITE);
        ani.setRepeatMode(ValueAnimator.REVERSE);
        ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // At fraction 0 the stops are {purple, gray, green}, and at 1 they are {green,
                // purple, gray}. Each stop moves one place, so the reversing animation slides the
                // colors back and forth.
                float fraction = valueAnimator.getAnimatedFraction();

                int color1 = (int) argbEvaluator.evaluate(fraction, purple, green);
                int color2 = (int) argbEvaluator.evaluate(fraction, gray, purple);
                int color3 = (int) argbEvaluator.evaluate(fraction, green, gray);


                // A new array is passed on every frame, since setColors takes the stop values from
                // the array it receives.
                int[] colors = new int[]{color1, color2, color3};
                ((GradientDrawable) background.getDrawable(1)).setColors(colors);
            }
        });
        // Each call adds another listener to the view. A stale one removes itself on the next
        // attach because the map then holds a newer animator.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Only the animator currently stored for this view may restart, so an earlier
                // call's listener cannot revive a replaced animation.
                if (gradientAnimators.get(v) == ani) {
                    ani.start();
                } else {
                    v.removeOnAttachStateChangeListener(this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                ani.cancel();
            }
        });
        // The map entry is written before start so that the identity check in the attach listener
        // already sees this animator.
        gradientAnimators.put(view, ani);
        ani.start();

    }

    /**
     * The result truncates toward zero in whole seconds, reads the wall time in the device's zone,
     * and is 0 when parsing fails. Null input throws NullPointerException.
     */
    public static long isoToEpochSeconds(String dateIn) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date date;
        long ms;
        try {
            date = dateFormat.parse(dateIn);
            ms = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }

        return ms / 1000;
    }

    /**
     * Scales by the screen's horizontal physical dpi over the 160 dpi baseline and rounds. For
     * example, 10 dp at 320 xdpi gives 20 px.
     */
    public static int toPixels(int dp, Context context) {
        float px = dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    /**
     * Each child of tabsLayout must be a LinearLayout holding an ImageView at index 0 and a
     * TextView at index 1, and non-reward tabs also need a third child. The tab's icon is chosen
     * by that ImageView's id, and for the two configurable slots also by the tab's tag.
     */
    public static void selectBottomTab(Context context, LinearLayout view, LinearLayout tabsLayout) {
        try {
            // All tabs are first reset to their unselected icons and color, so only the tab passed
            // in ends up highlighted.
            clearBottomTabs(context, tabsLayout);
            // A tab tagged "1" gets no selected state here, so after the reset it keeps the grey
            // icon.
            if (view != null && view.getTag() != null && view.getTag().toString().equals("1")) {
                // Reward icon
            } else {
                if (view != null) {
                    if (((ImageView) (view.getChildAt(0))).getId() == R.id.iv_home) {
                        ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_matchs_selected);
                    } else if (((ImageView) (view.getChildAt(0))).getId() == R.id.iv_contest) {
                        ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_leagues_selected);
                    } else if (((ImageView) (view.getChildAt(0))).getId() == R.id.iv_fantsy) {
                        ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_fantasy_selected);
                    } else if (((ImageView) (view.getChildAt(0))).getId() == R.id.iv_configrable2) {

                        // In the configurable slots the tag string "2" to "7" picks the icon; any
                        // other tag leaves the unselected icon in place. A null tag throws
                        // NullPointerException and lands in the catch below.
                        if (view.getTag().toString().equals("2")) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_earnings_selected);
                        } else if (view.getTag().toString().equals("3")) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_bb_arcade_selected);
                        } else if (view.getTag().toString().equals("4")) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_baazigar_selected);
                        } else if (view.getTag().toString().equals("5")) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_promotions_selected);
                        } else if (view.getTag().toString().equals("6")) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_leaderboard_selected);
                        } else if (view.getTag().toString().equals("7")) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_nfcc_selected);
                        }


                    } else if (((ImageView) (view.getChildAt(0))).getId() == R.id.iv_configrable3) {

                        if (view.getTag().toString().equals("2")) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_earnings_selected);
                        } else if (view.getTag().toString().equals("3")) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_bb_arcade_selected);
                        } else if (view.getTag().toString().equals("4")) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_baazigar_selected);
                        } else if (view.getTag().toString().equals("5")) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_promotions_selected);
                        } else if (view.getTag().toString().equals("6")) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_leaderboard_selected);
                        } else if (view.getTag().toString().equals("7")) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_nfcc_selected);
                        }
                    }
                    //Set Color
                    ((TextView) (view.getChildAt(1))).setTextColor(context.getResources().getColor(R.color.bottom_navi_selected));

                }
            }
        } catch (Exception ex) {
            // Any cast or null failure from the layout is only printed, which can leave the tabs
            // reset with none selected.
            ex.printStackTrace();
        }
    }

    /**
     * Unlike selectBottomTab, this has no catch, so a child that is not a LinearLayout, or a
     * missing ImageView, throws to the caller.
     */
    public static void clearBottomTabs(Context context, LinearLayout tabsLayout) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            LinearLayout viewParent = (LinearLayout) tabsLayout.getChildAt(i);
            // The reward tab only gets its grey icon; its text color and third child are left as
            // they are.
            if (viewParent.getTag() != null && viewParent.getTag().toString().equals("1")) {
                // Reward icon
                ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bb_reward_grey1);
            } else {
                if (((ImageView) (viewParent.getChildAt(0))).getId() == R.id.iv_home) {
                    ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_matchs);
                } else if (((ImageView) (viewParent.getChildAt(0))).getId() == R.id.iv_contest) {
                    ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_leagues);
                } else if (((ImageView) (viewParent.getChildAt(0))).getId() == R.id.iv_fantsy) {
                    ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_fantasy);
                } else if (((ImageView) (viewParent.getChildAt(0))).getId() == R.id.iv_configrable2) {
                    // A configurable slot resets its icon by the same tag codes as in
                    // selectBottomTab; a tag outside "2" to "7" leaves the icon unchanged.
                    if (viewParent.getTag().toString().equals("2")) {
                        ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_earnings);
                    } else if (viewParent.getTag().toString().equals("3")) {
                        ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_bb_arcade);
                    } else if (viewParent.getTag().toString().equals("4")) {
                        ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_baazigar);
                    } else if (viewParent.getTag().toString().equals("5")) {
                        ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_promotions);
                    } else if (viewParent.getTag().toString().equals("6")) {
                        ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_leaderboard);
                    } else if (viewParent.getTag().toString().equals("7")) {
                        ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_nfcc);
                    }
                } else if (((ImageView) (viewParent.getChildAt(0))).getId() == R.id.iv_configrable3) {
                    if (viewParent.getTag().toString().equals("2")) {
                        ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_earnings);
                    } else if (viewParent.getTag().toString().equals("3")) {
                        ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_bb_arcade);
                    } else if (viewParent.getTag().toString().equals("4")) {
                        ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_baazigar);
                    } else if (viewParent.getTag().toString().equals("5")) {
                        ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_promotions);
                    } else if (viewParent.getTag().toString().equals("6")) {
                        ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_leaderboard);
                    } else if (viewParent.getTag().toString().equals("7")) {
                        ((ImageView) (viewParent.getChildAt(0))).setImageResource(R.mipmap.ic_bottom_tab_nfcc);
                    }
                }
                //Set Color
                ((TextView) (viewParent.getChildAt(1))).setTextColor(context.getResources().getColor(R.color.bottom_navi_unselected));
                // The third child of every non-reward tab is hidden on each reset, so a layout
                // with only two children throws a NullPointerException here.
                viewParent.getChildAt(2).setVisibility(View.GONE);

            }

        }
    }

    /**
     * Rounds the win to the nearest whole rupee with Math.round: 149.6f gives "You've Won ₹150
     * from this Match".
     */
    public static SpannableString buildWinMessage(Context context, float win) {
        String winAmount = "\u20B9" + Math.round(win);
        String winMessage = "You've Won XX from this Match".replace("XX", winAmount);
        SpannableString winText = new SpannableString(winMessage);
        // The span starts just after "Won" and ends at "from", so it covers " ₹150 " with its
        // spaces; in the example that is indexes 9 to 15.
        winText.setSpan(new BoldSpan(context), winMessage.indexOf("Won") + 3, winMessage.indexOf("from"), 0);
        return winText;
    }

    /**
     * The argument is a number of seconds, not an instant: true below 21600 seconds, so 21599 is
     * true and 21600 false. Conversion truncates toward zero, so any negative value above minus
     * one day also returns true.
     */
    public static boolean isLessThanSixHours(long startTime) {
        long endTime = startTime;
        long days = TimeUnit.SECONDS.toDays(endTime);
        long hours = TimeUnit.SECONDS.toHours(endTime) - (days * 24);
        if (days != 0)
            return false;

        if (hours < 6)
            return true;

        return false;
    }

    /**
     * Compares calendar fields in the device's zone, so any time of day on the next calendar date
     * counts, while exactly 24 hours from late evening may not.
     */
    public static boolean isTomorrow(long time) {
        Calendar today = Calendar.getInstance();
        Calendar entered = Calendar.getInstance();
        entered.setTimeInMillis(time * 1000);

        // Calendar.add carries over month and year ends, so the last day of a year is correctly
        // followed by the first day of the next.
        today.add(Calendar.DATE, 1);

        if (today.get(Calendar.YEAR) == entered.get(Calendar.YEAR) &&
                today.get(Calendar.MONTH) == entered.get(Calendar.MONTH) &&
                today.get(Calendar.DATE) == entered.get(Calendar.DATE))
            return true;

        return false;
    }

    /**
     * The inner client object nested by buildServicePayload; the put can only fail for a null key,
     * and that is caught.
     */
    public static JSONObject buildClientInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("clientId", "YOUR_CLIENT_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Initiation parameters for the payment service; the customer id is passed through unchanged,
     * and a null value makes JSONObject drop the key.
     */
    public static JSONObject buildInitiateParams(String customerId) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "initiate");
            object.put("merchantId", "YOUR_MERCHANT_ID");
            object.put("clientId", "YOUR_CLIENT_ID");
            object.put("customerId", customerId);
            object.put("environment", "prod");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Wraps the initiation parameters in the outer request shape shared by every builder below:
     * requestId, the service name and a nested payload.
     */
    public static JSONObject buildInitiatePayload(String requestId, String customerId) {
        JSONObject object = new JSONObject();
        try {
            object.put("requestId", requestId);
            object.put("service", "in.juspay.hyperapi");
            object.put("payload", buildInitiateParams(customerId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * The same outer shape without a requestId, carrying only the client object.
     */
    public static JSONObject buildServicePayload() {
        JSONObject object = new JSONObject();
        try {
            object.put("service", "in.juspay.hyperapi");
            object.put("payload", buildClientInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Each builder from here on puts a new action name and the client auth token in the nested
     * payload, with showLoader true unless stated otherwise.
     */
    public static JSONObject buildCardListRequest(String requestId, String token) {
        JSONObject object = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            object.put("requestId", requestId);
            object.put("service", "in.juspay.hyperapi");
            payload.put("action", "cardList");
            payload.put("clientAuthToken", token);
            payload.put("showLoader", true);
            object.put("payload", payload);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Adds the token of the saved card to remove.
     */
    public static JSONObject buildDeleteCardRequest(String requestId, String token, String cardToken) {
        JSONObject object = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            object.put("requestId", requestId);
            object.put("service", "in.juspay.hyperapi");
            payload.put("action", "deleteCard");
            payload.put("clientAuthToken", token);
            payload.put("cardToken", cardToken);
            payload.put("showLoader", true);
            object.put("payload", payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Names the wallet to create; no wallet id is sent because none exists yet.
     */
    public static JSONObject buildCreateWalletRequest(String requestId, String token, String walletName) {
        JSONObject object = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            object.put("requestId", requestId);
            object.put("service", "in.juspay.hyperapi");
            payload.put("action", "createWallet");
            payload.put("clientAuthToken", token);
            payload.put("walletName", walletName);
            payload.put("showLoader", true);
            object.put("payload", payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Reads the name and id straight from the wallet bean, so a null bean throws
     * NullPointerException; it is caught and the object is returned without a payload.
     */
    public static JSONObject buildLinkWalletRequest(String requestId, String token,
                                                    WalletListChildResponseBean wallet, String otp) {
        JSONObject object = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            object.put("requestId", requestId);
            object.put("service", "in.juspay.hyperapi");
            payload.put("action", "linkWallet");
            payload.put("clientAuthToken", token);
            payload.put("walletName", wallet.wallet);
            payload.put("walletId", wallet.id);
            payload.put("otp", otp);
            payload.put("showLoader", true);
            object.put("payload", payload);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Sends showLoader false, the only builder here that does.
     */
    public static JSONObject buildDelinkWalletRequest(String requestId, String token, String walletId,
                                                      String walletName) {
        JSONObject object = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            object.put("requestId", requestId);
            object.put("service", "in.juspay.hyperapi");
            payload.put("action", "delinkWallet");
            payload.put("clientAuthToken", token);
            payload.put("walletId", walletId);
            payload.put("walletName", walletName);
            payload.put("showLoader", false);
            object.put("payload", payload);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Targets one wallet by id and name; putting showLoader twice stores the same single value.
     */
    public static JSONObject buildRefreshWalletRequest(String requestId, String token, String walletId, String walletName) {
        JSONObject object = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            object.put("requestId", requestId);
            object.put("service", "in.juspay.hyperapi");
            payload.put("action", "refreshWallet");
            payload.put("clientAuthToken", token);
            payload.put("showLoader", true);
            payload.put("walletId", walletId);
            payload.put("walletName", walletName);
            payload.put("showLoader", true);
            object.put("payload", payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Refreshes all linked wallets at once, so no wallet id or name is sent.
     */
    public static JSONObject buildRefreshWalletBalancesRequest(String requestId, String token) {
        JSONObject object = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            object.put("requestId", requestId);
            object.put("service", "in.juspay.hyperapi");
            payload.put("action", "refreshWalletBalances");
            payload.put("clientAuthToken", token);
            payload.put("showLoader", true);
            object.put("payload", payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Sends the order id along with a fixed note text and a flag telling the service a UPI SDK is
     * present.
     */
    public static JSONObject buildUpiTxnRequest(String requestId, String token, String orderId) {
        JSONObject object = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            object.put("requestId", requestId);
            object.put("service", "in.juspay.hyperapi");
            payload.put("action", "upiTxn");
            payload.put("orderId", orderId);
            payload.put("clientAuthToken", token);
            payload.put("showLoader", true);
            payload.put("upiSdkPresent", true);
            payload.put("displayNote", "Paying to Example Merchant");
            object.put("payload", payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * The only builder whose payload carries no auth token.
     */
    public static JSONObject buildPaymentMethodsRequest(String requestId) {
        JSONObject object = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            object.put("requestId", requestId);
            object.put("service", "in.juspay.hyperapi");
            payload.put("action", "getPaymentMethods");
            payload.put("showLoader", true);
            object.put("payload", payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Reads the Bundle by fixed key names. Bundle.getString returns null for a missing key, and
     * the first equals call on null throws. The catch then returns an object with requestId and
     * service but no payload, so callers should check for payload before sending.
     */
    public static JSONObject buildPaymentRequest(String requestId, String orderId, String token, Bundle payload) {
        JSONObject object = new JSONObject();
        JSONObject paymentParams = new JSONObject();
        try {
            object.put("requestId", requestId);
            object.put("service", "in.juspay.hyperapi");
            // endUrls is a one-element array holding the return address the service redirects to
            // after payment.
            JSONArray returnUrlArray = new JSONArray();
            paymentParams.put("action", payload.getString("action"));
            returnUrlArray.put("https://admin.payments.example/juspay/response");
            paymentParams.put("clientAuthToken", token);
            paymentParams.put("paymentMethod", payload.getString("payment_method"));
            paymentParams.put("orderId", orderId);
            paymentParams.put("endUrls", returnUrlArray);


            // Net-banking orders need nothing beyond the common fields, so only card and wallet
            // actions add more.
            if (!payload.getString("action").equals("nbTxn")) {
                if (payload.getString("action").equals("cardTxn")) {
                    String isSavedCard = payload.getString("is_saved_card");
                    // A saved card, is_saved_card "1", sends its stored token and CVV with
                    // tokenize set; any other value is treated as a new card.
                    if (isSavedCard.equals("1")) {
                        paymentParams.put("cardSecurityCode", payload.getString("cardSecurityCode"));
                        paymentParams.put("cardToken", payload.getString("tokeniser"));
                        paymentParams.put("tokenize", true);
                    } else {
                        paymentParams.put("cardNumber", payload.getString("card_number"));
                        paymentParams.put("cardExpMonth", payload.getString("cardExpMonth"));
                        paymentParams.put("cardExpYear", payload.getString("cardExpYear"));
                        paymentParams.put("cardSecurityCode", payload.getString("cardSecurityCode"));
                        paymentParams.put("saveToLocker", payload.getBoolean("saveToLocker"));
                        paymentParams.put("cardNickName", payload.getString("card_nick_name"));

                    }
                } else if (payload.getString("action").equals("walletTxn")) {
                    String walletFlow = payload.getString("wallet_flow");
                    // The direct wallet token is added only when wallet_flow is exactly "2"; "1"
                    // and every other value send no token.
                    if (!walletFlow.equals("1") && walletFlow.equals("2")) {
                        paymentParams.put("directWalletToken", payload.getString("direct_wallet_token"));

                    }
                }
            }
            paymentParams.put("showLoader", true);
            object.put("payload", paymentParams);
        } catch (Exception ex) {
            // A missing Bundle key or other failure is only printed; the partly built object below
            // is still returned.
            ex.printStackTrace();
        }

        return object;
    }

    /**
     * Stores a future instant, 30 days after the current time, rather than the time of access
     * itself.
     */
    public static void saveLocationAccessTime() {
        Date currentDate = new Date();
        long timeMilli = currentDate.getTime();
        // 30 days in milliseconds
        timeMilli = timeMilli + 2592000000L;
        AppPreference.INSTANCE.setLocationAccessTime(timeMilli);
    }

    public static void applyViewState(View view, int resId) {
    }

    /**
     * Styles a span of text as bold and without underline, in the green color resource. Its click
     * handler does nothing, so tapping the span has no effect.
     */
    public static class BoldSpan extends ClickableSpan {

        public Context context;

        public BoldSpan(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View view) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The parent call sets the link color and underline first; the next lines override
            // both, so this call must stay first.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setTypeface(Typeface.DEFAULT_BOLD);
            ds.setColor(context.getResources().getColor(R.color.primary_green));
        }
    }

    /**
     * Gson builds an ArrayList for the List type, which allows the cast. A malformed string is
     * caught and gives an empty list, while null or empty input makes Gson return null, and that
     * null is passed on.
     */
    public static ArrayList<PreviousMatchHistoryBean> parseMatchHistory(String arrayData) {
        try {
            Gson gson = new Gson();
            ArrayList<PreviousMatchHistoryBean> databeans = gson.fromJson(arrayData, new TypeToken<List<PreviousMatchHistoryBean>>() {
            }.getType());
            return databeans;
        } catch (Exception ex) {
        }
        return new ArrayList<>();
    }

    public static void setStatusFlag(String s, boolean b) {
    }

    // The callers use further names for the formatters, loggers and helpers above.

    public static String formatAmount(float val) {
        // Delegates to the PriceFormatter singleton; the float aliases that call formatAmount all
        // end up here.
        return PriceFormatter.INSTANCE.formatAmount(val);
    }

    /**
     * The String overload takes a different path from the float one: grouped digits with up to two
     * decimals via formatDecimalNumber.
     */
    public static String formatAmount(String n) {
        return formatDecimalNumber(n);
    }

    /**
     * Prepends the rupee string resource to the text unchanged; no number formatting is applied.
     */
    public static String formatAmount(Context context, String amount) {
        return context.getResources().getString(R.string.rs) + amount;
    }

    /**
     * formatDecimalAmount, formatPrivateLeagueAmount, formatLeagueAmount and formatCompactAmount
     * below, plus formatDecimal and roundAmount further down, all give the same text as
     * formatAmount(float).
     */
    public static String formatDecimalAmount(float val) {
        return formatAmount(val);
    }

    public static String formatPrivateLeagueAmount(float val) {
        return formatAmount(val);
    }

    public static String formatLeagueAmount(float val) {
        return formatAmount(val);
    }

    public static String formatCompactAmount(float val) {
        return formatAmount(val);
    }

    /**
     * formatNumber(float), formatCount and formatWinnerCount all give formatFloatWhole's rounded,
     * ungrouped whole number.
     */
    public static String formatNumber(float val) {
        return formatFloatWhole(val);
    }

    public static String formatCount(float val) {
        return formatFloatWhole(val);
    }

    public static String formatWinnerCount(float val) {
        return formatFloatWhole(val);
    }

    /**
     * Same output as formatFloatWhole, reached through formatFloatNoCurrency.
     */
    public static String formatPlain(float val) {
        return formatFloatNoCurrency(val);
    }

    /**
     * Like the other log aliases, this forwards to logDebug and so outputs nothing.
     */
    public static void log(String tag, String message) {
        logDebug(tag, message);
    }

    public static void printLog(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logMessage(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logEvent(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logNetwork(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logNetworkEvent(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logInfo(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logNetworkResult(String tag, String message) {
        logDebug(tag, message);
    }

    /**
     * Can return null on a parse failure, as formatIsoUtcDateTime does.
     */
    public static String formatTransactionDate(String dateIn) {
        return formatIsoUtcDateTime(dateIn);
    }

    public static String formatDecimal(float val) {
        return formatAmount(val);
    }

    public static String roundAmount(float val) {
        return formatAmount(val);
    }

    /**
     * The overload is chosen by the argument's compile-time type; both save methods write the same
     * preference slot.
     */
    public static void saveUserInfo(ProfileChildResponseBean obj) {
        saveProfileInfo(obj);
    }

    public static void saveUserInfo(ThisUser obj) {
        saveThisUser(obj);
    }

    public static void updateUserInfo(ProfileChildResponseBean obj) {
        saveProfileInfo(obj);
    }

    public static void updateUserInfo(ThisUser obj) {
        saveThisUser(obj);
    }

    /**
     * getWinningsText and getWinningText return the same bold-amount message as buildWinMessage.
     */
    public static SpannableString getWinningsText(Context context, float win) {
        return buildWinMessage(context, win);
    }

    public static SpannableString getWinningText(Context context, float win) {
        return buildWinMessage(context, win);
    }

    /**
     * Carries over parseMatchHistory's results, including null for null or empty input.
     */
    public static ArrayList<PreviousMatchHistoryBean> parsePreviousMatchHistory(String arrayData) {
        return parseMatchHistory(arrayData);
    }

    /**
     * Shows one of the last balls of the live score: the ball's score on a TextView, and the same
     * text as the content description of any other view.
     */
    public static void bindBallView(View view, SortScoreBean ball, Context context) {
        // A null view or ball is ignored without changing visibility.
        if (view == null || ball == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        // A TextView shows the score; other views get it only as content description, so they show
        // nothing new on screen.
        if (view instanceof TextView) {
            ((TextView) view).setText(ball.score);
        } else {
            view.setContentDescription(ball.score);
        }
    }

    /**
     * setBallIcon and setBallView behave exactly like bindBallView.
     */
    public static void setBallIcon(View view, SortScoreBean ball, Context context) {
        bindBallView(view, ball, context);
    }

    public static void setBallView(View view, SortScoreBean ball, Context context) {
        bindBallView(view, ball, context);
    }

    /**
     * Shares a private league invite as plain text: the league, the match, the entry fee, the
     * prize and the invite link carrying the league code.
     */
    public static void shareLeagueInvite(String leagueCode, String entryFee, String matchShortName, String leagueName, String winAmount, Context context) {
        // Needs an activity context, or one that can start activities without a new-task flag,
        // since the chooser intent gets no flags here.
        context.startActivity(Intent.createChooser(leagueShareIntent(leagueCode, entryFee, matchShortName, leagueName, winAmount), "Share via :-"));
    }

    public static void shareLeague(String leagueCode, String entryFee, String matchShortName, String leagueName, String winAmount, Context context) {
        shareLeagueInvite(leagueCode, entryFee, matchShortName, leagueName, winAmount, context);
    }

    /**
     * Shares a predictor market as text: the game type, the market link with its code and the
     * user's referral code, through the chooser.
     */
    public static void shareStats(String gameType, String referralCode, String marketCode, Context context) {
        // The codes are joined into the link as they are, with no URL encoding, and the game type
        // also becomes the subject.
        String message = "Join me on " + gameType + ": https://share.pollapp.example?market_code=" + marketCode
                + "&ref_code=" + referralCode;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, gameType);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
        context.startActivity(Intent.createChooser(sharingIntent, "Share via :-"));
    }

    /**
     * The same invite sent straight to WhatsApp when it is installed, else through the chooser.
     */
    public static void shareLeagueWhatsApp(String leagueCode, String entryFee, String matchShortName, String leagueName, String winAmount, Context context) {
        Intent intent = leagueShareIntent(leagueCode, entryFee, matchShortName, leagueName, winAmount);
        if (isAppInstalled(context, "com.whatsapp")) {
            // Presence alone is checked; the intent is then addressed to that package directly, so
            // no chooser appears.
            intent.setPackage("com.whatsapp");
            context.startActivity(intent);
        } else {
            context.startActivity(Intent.createChooser(intent, "Share via :-"));
        }
    }

    /**
     * The entry fee, win amount and league code are inserted as given. For example, league name
     * "Weekend", match "AAA vs BBB", win "500" and fee "25" give "Join the Weekend League in AAA
     * vs BBB to win ₹500 with only ₹25." followed by the invite link.
     */
    private static Intent leagueShareIntent(String leagueCode, String entryFee, String matchShortName, String leagueName, String winAmount) {
        String messageBody = "Join the " + leagueName + " League in " + matchShortName + " to win \u20B9" + winAmount
                + " with only \u20B9" + entryFee + ". https://invite.playarena.example?league_code=" + leagueCode;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Join League on PlayArena");
        shareIntent.putExtra(Intent.EXTRA_TEXT, messageBody);
        return shareIntent;
    }

    /**
     * Player names as the score cards show them; a missing name shows as empty text.
     */
    public static String formatPlayerName(String name) {
        return name == null ? "" : name.trim();
    }

    public static String formatName(String name) {
        return formatPlayerName(name);
    }

    public static void logNetworkResponse(String tag, String message) {
        logDebug(tag, message);
    }

    /**
     * Prize text uses the same grouping and two-decimal rule as formatDecimalNumber and returns
     * unparsable input unchanged.
     */
    public static String formatPrize(String n) {
        return formatDecimalNumber(n);
    }

    /**
     * Date-only input, printed by formatDateYear as day, abbreviated month and year.
     */
    public static String formatMatchDate(String dateIn) {
        return formatDateYear(dateIn);
    }

    /**
     * The two-long overload chooses its layout by remaining days through formatMatchTime.
     */
    public static String formatMatchDate(long seconds, long remainingSeconds) {
        return formatMatchTime(seconds, remainingSeconds);
    }

    // The poll screens carry the server time as epoch seconds and compare it with the market's
    // end time through getTimeRemaining.

    public static String formatServerTime(long seconds) {
        // formatServerTime, formatTimestamp, timestampToString and getDateFromMillis all multiply
        // their argument by 1000 inside toIsoTimestamp, so each takes seconds.
        return toIsoTimestamp(seconds);
    }

    public static String formatTimestamp(long seconds) {
        return toIsoTimestamp(seconds);
    }

    public static String timestampToString(long seconds) {
        return toIsoTimestamp(seconds);
    }

    public static String getDateFromMillis(long seconds) {
        return toIsoTimestamp(seconds);
    }

    /**
     * differenceBetweenDates, getTimeLeft, timeLeftText, getTimeDifference and startCountdown
     * parse the first argument in the ISO-style layout and the second in the space-separated one.
     * They return "Expired" when the second is earlier.
     */
    public static String differenceBetweenDates(String serverTime, String endTime) {
        return getTimeRemaining(serverTime, endTime);
    }

    public static String getTimeLeft(String serverTime, String endTime) {
        return getTimeRemaining(serverTime, endTime);
    }

    public static String timeLeftText(String serverTime, String endTime) {
        return getTimeRemaining(serverTime, endTime);
    }

    public static String getTimeDifference(String serverTime, String endTime) {
        return getTimeRemaining(serverTime, endTime);
    }

    public static String startCountdown(String serverTime, String endTime) {
        return getTimeRemaining(serverTime, endTime);
    }

    /**
     * toTimeKey and parseTime read "yyyy-MM-dd HH:mm:ss" and return 0 on failure.
     */
    public static long toTimeKey(String dateString) {
        return parseDateTimeMillis(dateString);
    }

    public static long parseTime(String dateString) {
        return parseDateTimeMillis(dateString);
    }

    /**
     * The int widens to float, which is exact only up to 16 777 216; 16 777 217 prints as
     * "16777216".
     */
    public static String formatNumber(int val) {
        return formatFloatWhole(val);
    }

    /**
     * Returns null, not "", when the text fails to parse.
     */
    public static String formatDateTime(String dateIn) {
        return formatIsoUtcDateTime(dateIn);
    }

    /**
     * The one-long overload prints the full date and time of the instant given in seconds.
     */
    public static String formatStartDate(long seconds) {
        return formatFullDateTime(seconds);
    }

    /**
     * formatTime and getTime give the 12-hour clock time of an instant in seconds.
     */
    public static String formatTime(long seconds) {
        return formatTimeFromSeconds(seconds);
    }

    public static String getTime(long seconds) {
        return formatTimeFromSeconds(seconds);
    }

    /**
     * formatDate(String) reads date-only input, like formatMatchDate(String).
     */
    public static String formatDate(String dateIn) {
        return formatDateYear(dateIn);
    }

    /**
     * formatDate, formatDateTime, formatStartDate, getDateText, formatRemaining and
     * isLessthan1Week with two longs all return formatMatchTime's text; isLessthan1Week returns
     * that text, not a boolean.
     */
    public static String formatDate(long seconds, long remainingSeconds) {
        return formatMatchTime(seconds, remainingSeconds);
    }

    public static String formatDateTime(long seconds, long remainingSeconds) {
        return formatMatchTime(seconds, remainingSeconds);
    }

    public static String formatStartDate(long seconds, long remainingSeconds) {
        return formatMatchTime(seconds, remainingSeconds);
    }

    public static String getDateText(long seconds, long remainingSeconds) {
        return formatMatchTime(seconds, remainingSeconds);
    }

    public static String formatRemaining(long seconds, long remainingSeconds) {
        return formatMatchTime(seconds, remainingSeconds);
    }

    public static String isLessthan1Week(long seconds, long remainingSeconds) {
        return formatMatchTime(seconds, remainingSeconds);
    }

    /**
     * formatTimer and formatRemainingTime take milliseconds, unlike most time methods here.
     */
    public static String formatTimer(long millis) {
        return formatCountdown(millis);
    }

    public static String formatRemainingTime(long millis) {
        return formatCountdown(millis);
    }

    /**
     * The six countdown checks from here on give isLessThanSixHours' answer: true below 21600
     * seconds.
     */
    public static boolean shouldShowCountdown(long seconds) {
        return isLessThanSixHours(seconds);
    }

    public static boolean isCountdownRange(long seconds) {
        return isLessThanSixHours(seconds);
    }

    public static boolean isWithinCountdownLimit(long seconds) {
        return isLessThanSixHours(seconds);
    }

    public static boolean isCountdownWindow(long seconds) {
        return isLessThanSixHours(seconds);
    }

    public static boolean isCountdownRequired(long seconds) {
        return isLessThanSixHours(seconds);
    }

    public static boolean isWithinCountdownWindow(long seconds) {
        return isLessThanSixHours(seconds);
    }

    /**
     * Month 1 to 12 in the device's zone, from epoch seconds.
     */
    public static int getMonthFromTimestamp(long seconds) {
        return getMonth(seconds);
    }

    /**
     * setAppLanguage and applyLanguage both update the given context and the application
     * resources.
     */
    public static void setAppLanguage(Context context, String locale) {
        setLocale(context, locale);
    }

    public static void applyLanguage(Context context, String locale) {
        setLocale(context, locale);
    }

    /**
     * onLocationSent and markLocationSaved both store the instant 30 days ahead.
     */
    public static void onLocationSent() {
        saveLocationAccessTime();
    }

    public static void markLocationSaved() {
        saveLocationAccessTime();
    }

    /**
     * Opens the Cyranix arcade game of the card-game SDK with the token from arcadeOnboard, as
     * MainActivity.openCyranix2 does (asset folder "3/"); wallet taps open WalletActivity.
     */
    public static void launchArcadeGame(String token, android.app.Activity activity) {
        // The asset folder name selects the game; both launchers share openCardGameSdk and differ
        // only in it and the help page.
        openCardGameSdk(token, activity, "https://www.fantasyleague.example/cyranix/", "3/");
    }

    /** Mendikot (arcade type 4), as MainActivity.openMendikot (asset folder "4/"). */
    public static void launchArcadeGameAlt(String token, android.app.Activity activity) {
        openCardGameSdk(token, activity, "https://www.fantasyleague.example/dehla-pakad/", "4/");
    }

    /**
     * Fills an SDK configuration and then opens the game. The help map offers only an english
     * entry, and the listener turns lobby exit into closing the SDK and wallet events into opening
     * the wallet screen.
     */
    private static void openCardGameSdk(String token, final android.app.Activity activity, String helpUrl, String assets) {
        java.util.HashMap<String, String> urlMap = new java.util.HashMap<>();
        urlMap.put("english", helpUrl);
        com.velnetra.cyranix.app.SDKConfig sdkConfig = new com.velnetra.cyranix.app.SDKConfig();
        sdkConfig.setAuthToken(token);
        // The application context is stored instead of the activity, so the SDK does not keep the
        // activity alive.
        sdkConfig.setContext(activity.getApplicationContext());
        sdkConfig.setMode(com.velnetra.cyranix.app.SDKMode.PROD);
        sdkConfig.setHelpUrl(urlMap);
        sdkConfig.setFileHandle(com.velnetra.utilities.Handle.INTERNAL);
        sdkConfig.setAssetsDirectoryName(assets);
        sdkConfig.setSDKListener(new com.velnetra.cyranix.app.ISDKListener() {
            @Override
            public void onEvent(com.velnetra.cyranix.app.SDKEvent sdkEvent, android.os.Bundle bundleData) {
                switch (sdkEvent) {
                    // Events not listed in this switch are ignored.
                    case EXIT_LOBBY:
                        com.velnetra.cyranix.app.CloudFeather.get().closeCyranix();
                        break;
                    case WALLET_ICON_CLICK:
                    case INSUFFICIENT_BALANCE:
                        // The wallet screen is named by class-name string, with from_where telling
                        // it which game asked.
                        android.content.Intent intent = new android.content.Intent().setClassName(activity, "com.brareno.Activities.WalletActivity");
                        intent.putExtra("from_where", "dahalapakad");
                        activity.startActivity(intent);
                        break;
                }
            }
        });
        // init must run before openCyranix, since the open call uses the configuration passed
        // here.
        com.velnetra.cyranix.app.CloudFeather.get().init(sdkConfig);
        com.velnetra.cyranix.app.CloudFeather.get().openCyranix();
    }

    /**
     * Opens the poker table of a join_poker reply: the installed poker app when the APK download
     * is enabled and the app is installed, the download offer when it is not, else the web table.
     */
    public static void openPokerTable(android.app.Activity activity, com.brareno.bean.responsebean.PokeraaziResponseBean bean, boolean downloadInProgress) {
        // Three outcomes, checked in order. If the download flag is "1" and the poker package is
        // missing, the download offer is shown. If the flag is "1", the package is installed and
        // no download is running, the installed app is launched. In every other case the web table
        // opens, including when the flag is off or a download is in progress.
        AppPreference pref = AppPreference.INSTANCE;
        if ("1".equalsIgnoreCase(pref.getPokerAPKDownLoadEnable()) && !isPackageInstalled("com.baazigames.poker.brareno")) {
            showPokerDownload(activity, bean.response.poker_url, downloadInProgress);
        } else if (!downloadInProgress && "1".equalsIgnoreCase(pref.getPokerAPKDownLoadEnable()) && isPackageInstalled("com.baazigames.poker.brareno")) {
            android.content.Intent intent = new android.content.Intent("com.baazigames.poker.brareno.LAUNCH_POKER");
            android.os.Bundle data = new android.os.Bundle();
            // The user id is the userid query parameter of the poker URL, and is null when that
            // parameter is absent.
            data.putString("USER_ID", android.net.Uri.parse(bean.response.poker_url).getQueryParameter("userid"));
            data.putString("APP_PACKAGE_NAME", "com.brareno");
            data.putString("JAVA_SESSION_ID", bean.response.javaSessionId);
            intent.putExtra("data", data);
            // The 1019 request code lets the calling activity pick this launch's result in
            // onActivityResult.
            activity.startActivityForResult(intent, 1019);
        } else {
            // Only this branch passes the transfer amount; the skip button of the download offer
            // opens the same screen without it.
            android.content.Intent intent = new android.content.Intent().setClassName(activity, "com.brareno.Activities.PokerWebViewActivity");
            intent.putExtra("poker_web_url", bean.response.poker_url);
            intent.putExtra("transfer_amount_poker", bean.response.amount);
            activity.startActivity(intent);
        }
    }

    /**
     * The poker app download offer (dialog_poker_resource), as MainActivity.createPokerDownloadDialog:
     * skip opens the web table and marks the skip for the next join_poker request; download fetches
     * the APK unless a download is already running. AppUtils builds below the screens, so they are
     * named by class name.
     */
    private static void showPokerDownload(final android.app.Activity activity, final String pokerUrl, final boolean downloadInProgress) {
        // A full-screen dialog with a transparent window background, so only the content layout is
        // visible.
        final android.app.Dialog dialog = new android.app.Dialog(activity, R.style.Theme_AppCompat);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_poker_resource);
        // Not cancelable, so back presses and outside taps do nothing, and only the skip or
        // download buttons close it.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btn_skip).setOnClickListener(view -> {
            // The skip is recorded on the application object before the web table opens, so it
            // lasts only as long as that object.
            BrareNoApplication.getAppContext().setmIsPokerAPKDownloadSkip("1");
            activity.startActivity(new Intent().setClassName(activity, "com.brareno.Activities.PokerWebViewActivity").putExtra("poker_web_url", pokerUrl));
            dialog.dismiss();
        });
        dialog.findViewById(R.id.btn_download).setOnClickListener(view -> {
            // When a download is already running, the button only closes the dialog; otherwise it
            // starts the download screen with the file address and a service that watches for the
            // install.
            if (!downloadInProgress) {
                activity.startActivity(new Intent().setClassName(activity, "com.brareno.Activities.DownloadFileActivity")
                        .putExtra("FROM_ACTIVITY", "com.brareno.BBArced.BBArcadHomeFragment")
                        .putExtra("URL", "https://mobile.pokerpartner.example/sources/partners/fantasyleague/FantasyLeague-Poker.apk"));
                activity.startService(new Intent().setClassName(activity, "com.brareno.download.service.BackgroundCheckAppInstall"));
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /** Seconds left: true under one day (a live countdown is shown then). */
    public static boolean isWithinOneDay(long seconds) {
        // True for -86399 to 86399 seconds, since the day count truncates toward zero.
        return TimeUnit.SECONDS.toDays(seconds) == 0;
    }

    /**
     * The label of a rummy tournament status code, as the tournament details screen shows it: 4
     * cancelled, 6 completed, 7 joined, 3/9/10 ongoing, 8 eliminated, else not joined.
     */
    public static String getStatusText(int status) {
        // Labels come from the application context's resources, so they follow the language set
        // through setLocale.
        Context context = BrareNoApplication.getAppContext();
        switch (status) {
            case 4: return context.getString(R.string.canceled);
            case 6: return context.getString(R.string.completed);
            case 7: return context.getString(R.string.joined);
            case 3: case 9: case 10: return context.getString(R.string.ongoing);
            case 8: return context.getString(R.string.eliminate_rt);
            default: return context.getString(R.string.not_joined);
        }
    }

    /** The closing time arrives already as display text (time remaining); null reads as "". */
    public static String formatClosingTime(String closingTime) {
        return closingTime == null ? "" : closingTime;
    }
}
