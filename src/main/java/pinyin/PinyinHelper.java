package pinyin;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Chinese text to toneless pinyin (syllables separated by spaces), used to file city and team names
 * under their first letter. It uses the platform's ICU transliterator ("Han-Latin", Android 10 and
 * later). That reads each character alone, so a few characters that place names read differently
 * (长沙 chang, 厦门 xia ...) get their place-name reading when they start the name. Below Android
 * 10, or for text ICU can't read, the text comes back unchanged (its first letter then files it
 * under "#").
 */
public class PinyinHelper {

    public static final PinyinHelper instance = new PinyinHelper();

    /**
     * Readings of characters that begin place names, where ICU's default reading differs.
     */
    public static final Map<Character, String> PLACE_READINGS = new HashMap<>();

    static {
        PLACE_READINGS.put('长', "chang");
        PLACE_READINGS.put('厦', "xia");
        PLACE_READINGS.put('重', "chong");
        PLACE_READINGS.put('蚌', "beng");
        PLACE_READINGS.put('六', "lu");
        PLACE_READINGS.put('单', "shan");
        PLACE_READINGS.put('乐', "le");
        PLACE_READINGS.put('番', "pan");
        PLACE_READINGS.put('亳', "bo");
        PLACE_READINGS.put('莘', "shen");
    }

    public android.icu.text.Transliterator transliterator;

    public static PinyinHelper getInstance() {
        return instance;
    }

    public String toPinyin(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        String first = PLACE_READINGS.get(text.charAt(0));
        if (first != null) {
            return text.length() == 1 ? first : first + " " + transliterate(text.substring(1));
        }
        return transliterate(text);
    }

    public synchronized String transliterate(String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        try {
            if (transliterator == null) {
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return transliterator.transliterate(text);
        } catch (RuntimeException e) {
            return text;
        }
    }
}
