package app.video;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Discards every message, so callers can log without null checks. Arguments are still built into
 * the varargs array before the call. Any method added to Logger needs an empty override here too.
 * As the player's VideoAllCallBack it hands on the events whose Logger names are known: prepared
 * to logNotice, played to the end to logNetwork, full screen left to logExit.
 */
public class NoOpLogger implements Logger, VideoAllCallBack {

  @Override
  public void onStartPrepared(String url, Object... objects) {
  }

  @Override
  public void onPrepared(String url, Object... objects) {
    logNotice(url, objects);
  }

  @Override
  public void onAutoComplete(String url, Object... objects) {
    logNetwork(url, objects);
  }

  @Override
  public void onEnterFullscreen(String url, Object... objects) {
  }

  @Override
  public void onQuitFullscreen(String url, Object... objects) {
    logExit(url, objects);
  }

  @Override
  public void logError(String format, Object... args) {
  }

  @Override
  public void logInfo(String format, Object... args) {
  }

  @Override
  public void logWarning(String format, Object... args) {
  }

  @Override
  public void logRender(String format, Object... args) {
  }

  @Override
  public void logLoad(String format, Object... args) {
  }

  @Override
  public void logFrame(String format, Object... args) {
  }

  @Override
  public void logUpdate(String format, Object... args) {
  }

  @Override
  public void logCompletion(String format, Object... args) {
  }

  @Override
  public void logCancel(String format, Object... args) {
  }

  @Override
  public void logBuffering(String format, Object... args) {
  }

  @Override
  public void logHeartbeat(String format, Object... args) {
  }

  @Override
  public void logNetwork(String format, Object... args) {
  }

  @Override
  public void logExit(String format, Object... args) {
  }

  @Override
  public void logKey(String format, Object... args) {
  }

  @Override
  public void logVideo(String format, Object... args) {
  }

  @Override
  public void logBegin(String format, Object... args) {
  }

  @Override
  public void logZoom(String format, Object... args) {
  }

  @Override
  public void logCreate(String format, Object... args) {
  }

  @Override
  public void logNotice(String format, Object... args) {
  }

  @Override
  public void logResult(String format, Object... args) {
  }

  @Override
  public void logClose(String format, Object... args) {
  }

  @Override
  public void logHold(String format, Object... args) {
  }

  @Override
  public void logHeader(String format, Object... args) {
  }
}
