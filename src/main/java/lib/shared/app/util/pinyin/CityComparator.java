package lib.shared.app.util.pinyin;

import com.beldario.app.bean.CityBean;

import java.util.Comparator;

/**
 * Orders cities by their index letter, A to Z, with "#" (and cities without a letter) last.
 */
public class CityComparator implements Comparator<CityBean> {

    @Override
    public int compare(CityBean a, CityBean b) {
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

    public static String letterOf(CityBean bean) {
        String letter = bean.getLetter();
        return letter == null || letter.isEmpty() ? "#" : letter;
    }
}
