/*
 * Completion callback a speech engine invokes when an utterance finishes playing.
 */
package speech;

/*
 * 播放回调，播放完成时触发此回调。
 */
public interface PlaybackCallback {
    void onFinished(int result);
}
