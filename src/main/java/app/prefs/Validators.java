/*
 * Null and blank checks; a string is blank when null or only whitespace after trimming, so " " is
 * blank and " a " is not.
 */
package app.prefs;

public class Validators {

    public static boolean isNotNull(Object obj){
        return !(obj == null);
    }

    public static boolean isBlank(String str){
        return isNull(str) || str.trim().isEmpty();
    }

    public static boolean isNull(Object obj) {
        return (obj == null);
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
