package pinyin;

import com.beldario.app.bean.CommonBean;

import java.util.Comparator;

/**
 * Orders items by their index letter, A to Z, with "#" (and items without a letter) last.
 */
public class LetterComparator implements Comparator<CommonBean> {

    @Override
    public int compare(CommonBean a, CommonBean b) {
        String la = letterOf(a);
        String lb = letterOf(b);
        if (la.equals(lb)) {
            return 0;
        }
        if ("#".equals(la)) {
            return 1;
        }
        if ("#".equals(lb)) {
            return -1;
        }
        return la.compareTo(lb);
    }

    public static String letterOf(CommonBean bean) {
        String letter = bean.getLetter();
        return letter == null || letter.isEmpty() ? "#" : letter;
    }
}
