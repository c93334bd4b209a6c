package callback;

/**
 * 状态改变监听器
 */
public interface StateChangeListener {
    /**
     * Callback method to be invoked when the state has changed.
     *
     * @param isOpened first state flag
     * @param nowOpen  second state flag
     */
    void onStateChanged(boolean isOpened, boolean nowOpen);
}
