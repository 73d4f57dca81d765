/*
 * Holds one arcade leaderboard as parsed from JSON and derives display values from its UTC date
 * strings. Each method parses startDate and endDate with the same pattern in the UTC zone. Two of
 * them compare the dates against a server time given in seconds. Each method reads only fields and
 * locals, so they can run in any order, and a parse failure is printed and mapped to a fallback
 * value instead of thrown.
 */
package com.brareno.leaderboardArcade;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ArcadeLeaderBoardDetails {

  public String id;

  public String title;

  public int users;

  public int type;

  public String endDate;

  public int winners;

  public String startDate;

  public String completedDate;


  public int credit_assigned = 0;

  public String firstPrize;

  public ArcadeUserDetails user;

  public int leaderboard_status = 0;

  public int credit_finished = 0;

  public int leaderboardRange = 0;

  public String winning_text = "";


  /**
   * 0: Upcoming
   * 1 Live
   * 2: Completed
   */
  public int getLeaderboardStatus(long server_timestamp) {
    // startDate and endDate must match the pattern with its literal Z, and setting UTC makes that
    // Z mean UTC. A null or mismatched string throws, lands in the catch, and the method returns
    // 0.
    try {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

      // server_timestamp is in seconds: 90 becomes 90,000 ms.
      Date server_date = new Date(server_timestamp * 1000);
      SimpleDateFormat utc_sdd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      Date server_lb_Date = utc_sdd.parse(utc_sdd.format(server_date));

      Date startDate = simpleDateFormat.parse(this.startDate);
      Date endDate = simpleDateFormat.parse(this.endDate);

      // The result is 0 while start is still after server time. Otherwise it is 1 until endDate
      // passes, unless a non-empty completedDate has already passed, which gives 2 early.
      if (startDate.compareTo(server_lb_Date) > 0) {
        return 0;
      } else if (endDate.compareTo(server_lb_Date) > 0) {
        if (TextUtils.isEmpty(completedDate)) {
          return 1;
        } else {
          Date completeDate = simpleDateFormat.parse(completedDate);
          if (completeDate.compareTo(server_lb_Date) > 0) {
            return 1;
          } else {
            return 2;
          }
        }
      } else {
        return 2;
      }


    } catch (Exception e) {
      e.printStackTrace();
    }

    return 0;

  }

  public String getTimeLeaderboardType() {
    try {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

      Date startDate = simpleDateFormat.parse(this.startDate);
      Date endDate = simpleDateFormat.parse(this.endDate);


      long mills = Math.abs(startDate.getTime() - endDate.getTime());
      // Whole days rounded down: a span of 7 days 23 hours gives 7 and "Weekly", 27 days is still
      // "Weekly", and 20 hours gives 0 and "Hourly".
      long Days = mills / (1000 * 60 * 60 * 24);

      if (Days >= 28) {
        return "Monthly Leaderboard";
      } else if (Days >= 7) {
        return "Weekly Leaderboard";
      } else if (Days >= 1) {
        return "Daily Leaderboard";
      } else {
        return "Hourly Leaderboard";
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
    // Reached only when a date fails to parse.
    return "Leaderboard";
  }

  public String getTimeLeft(long server_timestamp) {
    // Converts seconds to milliseconds so the differences below are in ms.
    server_timestamp = server_timestamp * 1000;
    try {

      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

      Date tsp = new Date(server_timestamp);
      SimpleDateFormat utcsdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      Date servaerdate_updated = utcsdf.parse(utcsdf.format(tsp));

      Date startDate = simpleDateFormat.parse(this.startDate);
      Date endDate = simpleDateFormat.parse(this.endDate);

      long startTime = startDate.getTime() - server_timestamp;
      long endTime = endDate.getTime() - server_timestamp;


      // Before start, startTime keeps the time until start. While live, it is replaced by the time
      // until end. After end, an empty string is returned.
      if (startDate.compareTo(servaerdate_updated) > 0) {
      } else {
        if (endDate.compareTo(servaerdate_updated) > 0) {
          startTime = endTime;
        } else {
          return "";
        }
      }

      // Only the largest non-zero unit is returned, truncated: 2 days 5 hours gives "2d", 3 h 59 m
      // gives "3h", and under a minute gives an empty string.
      long diffSeconds = startTime / 1000 % 60;
      long diffMinutes = startTime / (60 * 1000) % 60;
      long diffHours = startTime / (60 * 60 * 1000) % 24;
      long diffDays = startTime / (24 * 60 * 60 * 1000);

      if (diffDays > 0) {
        return diffDays + "d";
      } else if (diffHours > 0) {
        return diffHours + "h";
      } else if (diffMinutes > 0) {
        return diffMinutes + "m";
      } else {
        return "";
      }


    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

}
