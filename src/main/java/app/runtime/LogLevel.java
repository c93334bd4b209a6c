/*
 * Defines the severity levels, from debug up to none, used for logging.
 */
package app.runtime;

/**
 * 日志等级
 *
 */
public enum LogLevel {
  LevelDebug,
  LevelInfo,
  LevelWarning,
  LevelError,
  LevelNone;
}
