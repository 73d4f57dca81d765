package app.util;

import com.brareno.bean.ResponseBeanModel.ActivePromoContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Orders promo codes by their end date (yyyy-MM-dd), the one that expires first at the top.
 * A promo without a readable end date goes last.
 */
public class PromoDateComparator implements Comparator<ActivePromoContent> {

    @Override
    public int compare(ActivePromoContent first, ActivePromoContent second) {
        Date firstEnd = parse(first == null ? null : first.end_date);
        Date secondEnd = parse(second == null ? null : second.end_date);
        if (firstEnd == null && secondEnd == null) {
            return 0;
        }
        if (firstEnd == null) {
            return 1;
        }
        if (secondEnd == null) {
            return -1;
        }
        return firstEnd.compareTo(secondEnd);
    }

    private static Date parse(String date) {
        if (date == null || date.length() < 10) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.substring(0, 10));
        } catch (ParseException e) {
            return null;
        }
    }
}
