/*
 * Static logging hooks with empty bodies: each call returns at once without recording or printing
 * its arguments.
 */
package app.core.common.util.pool;

/** Logging hooks that do nothing. */
public final class DebugLog {
  
  public static void logValue(final String tag, final Object impliedVariableName) {
  }
  
  public static void logValues(final String tag, final Object curValue, final Object preValue,
      final Object imgWidth) {
  }
  
  public static void log(final String msg) {
  }
  
  /**
   * Writes nothing, since no hook stores any output.
   */
  public static void flush() {
  }
}
