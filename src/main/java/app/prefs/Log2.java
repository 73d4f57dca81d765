package app.prefs;

/**
 * Callers still build their message strings, even though nothing is printed.
 */
public class Log2 {

    // Log output is disabled
    public static void print(String tag, String output){
    }
}
