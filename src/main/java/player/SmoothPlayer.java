package player;

import speech.SpeechManager;

/**
 * The spoken prompts queue that plays one prompt after another (SpeechManager).
 */
public class SmoothPlayer {

    /**
     * Drops the prompts still waiting, so a closed screen's announcements are not read out later.
     * The prompt being spoken finishes.
     */
    public static void clear() {
        SpeechManager manager = SpeechManager.instance;
        if (manager != null && manager.messageQueue != null) {
            manager.messageQueue.clear();
        }
    }
}
