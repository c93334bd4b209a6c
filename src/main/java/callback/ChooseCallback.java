package callback;

/**
 * Reports which entry of a choice dialog was picked.
 */
public interface ChooseCallback {

    void onChoose(int position);
}
