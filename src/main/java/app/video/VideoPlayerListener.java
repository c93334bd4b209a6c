package app.video;

/**
 * Video player callback
 */
public interface VideoPlayerListener {

  void onPrepared();

  void onAutoCompletion();

  void onCompletion();

  void onBufferingUpdate(int percent);

  void onSeekComplete();

  /**
   * onError and onInfo receive the player's what and extra codes.
   */
  void onError(int what, int extra);

  void onInfo(int what, int extra);

  void onVideoSizeChanged();

  /**
   * Exit full screen
   */
  void onBackFullscreen();

  /**
   * Video pause
   */
  void onVideoPause();

  /**
   * Video resume play
   */
  void onVideoResume();

}
