/*
 * Declares a logging contract of printf-style methods, each taking a format string and varargs
 * arguments, with one method per message category. Implementations decide how each category is
 * written out or dropped, and callers choose a category only by the method they call.
 */
package app.video;

public interface Logger {

  /**
   * Every method shares this signature, and none has a default body, so each new method here must
   * be implemented by every class that implements Logger.
   */
  void logError(String format, Object... args);

  void logInfo(String format, Object... args);

  void logWarning(String format, Object... args);

  void logRender(String format, Object... args);

  void logLoad(String format, Object... args);

  void logFrame(String format, Object... args);

  void logUpdate(String format, Object... args);

  void logCompletion(String format, Object... args);

  void logCancel(String format, Object... args);

  void logBuffering(String format, Object... args);

  void logHeartbeat(String format, Object... args);

  void logNetwork(String format, Object... args);

  void logExit(String format, Object... args);

  void logKey(String format, Object... args);

  void logVideo(String format, Object... args);

  void logBegin(String format, Object... args);

  void logZoom(String format, Object... args);

  void logCreate(String format, Object... args);

  void logNotice(String format, Object... args);

  void logResult(String format, Object... args);

  void logClose(String format, Object... args);

  void logHold(String format, Object... args);

  void logHeader(String format, Object... args);
}
