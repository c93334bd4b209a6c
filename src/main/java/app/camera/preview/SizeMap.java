/*
 * Groups preview sizes by aspect ratio: each AspectRatio key maps to a sorted set of the sizes
 * that match it, and lookups fall back to the nearest stored ratio when the exact key is missing.
 */
package app.camera.preview;

import androidx.collection.ArrayMap;

import com.beldario.app.widget.camera.AspectRatio;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 *预览尺寸集合
 */
public class SizeMap {
  public final ArrayMap<AspectRatio,SortedSet<PreviewSize>> ratios = new ArrayMap<>();

  /**
   * Uses the first stored ratio the size matches and returns false on a duplicate; an unmatched
   * size starts a new key built from its own dimensions.
   */
  public boolean add(PreviewSize size) {
    //查找该宽高比是否已经存在
    for (AspectRatio ratio : ratios.keySet()) {
      if (ratio.matches(size)) {
        final SortedSet<PreviewSize> sizes = ratios.get(ratio);
        if (sizes.contains(size)) {
          return false;
        } else {
          //不存在则加入该尺寸
          sizes.add(size);
          return true;
        }
      }
    }
    // 插入到集合
    final SortedSet<PreviewSize> sizes = new TreeSet<PreviewSize>();
    sizes.add(size);
    ratios.put(AspectRatio.obtain(size.getWidth(),size.getHeight()), sizes);
    return true;
  }

  /**
   * 删除列表所有尺寸大小
   */
  public void clear() {
    ratios.clear();
  }

  /**
   * 获取宽高比列表
   */
  public Set<AspectRatio> getRatios() {
    return ratios.keySet();
  }

  public SortedSet<PreviewSize> sizesFor(AspectRatio ratio) {
    if (ratios.get(ratio)!=null) {
      return ratios.get(ratio);
    }

    AspectRatio closestRatio = ratio;
    float diff = 1.0f;
    for (AspectRatio r : getRatios()) {
      // Only gaps below 1.0 count; if no stored ratio comes that close, closestRatio stays the
      // absent requested key and null is returned.
      if (Math.abs(ratio.getRatio() - r.getRatio()) < diff) {
        diff = Math.abs(ratio.getRatio() - r.getRatio());
        closestRatio = r;
      }
    }

    return ratios.get(closestRatio);
  }
}
