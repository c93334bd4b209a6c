/*
 * Keeps an undo history of bitmap snapshots under a memory budget of about a third of the maximum
 * heap. addSnapshot trims the history first: it evicts an old entry when over budget and drops any
 * redo tail left by earlier undos. It then appends a snapshot and caps the list at twelve entries.
 * undoInto steps currentIndex back and copies that snapshot's pixels into the caller's bitmap.
 * Entry 0 is never evicted by these trims. recycleAll nulls the list, so later calls return
 * without doing anything.
 */
package app.imaging2;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class BitmapCache {

  /**
   * Set once in the constructor; for a 256 MB maximum heap (268435456 bytes) it is 89478485.
   * fitsInMemory compares the summed snapshot sizes against it.
   */
  public int maxBytes;

  public List<Bitmap> bitmaps = null;
  /**
   * It is -1 when the history is empty; otherwise it is the index of the snapshot last added or
   * restored.
   */
  public int currentIndex;
  /**
   * Set by undoInto and cleared only when addSnapshot discards the snapshots after currentIndex.
   */
  public boolean undoPending = false;

  public BitmapCache() {
    bitmaps = new ArrayList<>();
    currentIndex = -1;
    // 获取运行时内存占用值, 并设置最大缓存值
    long maxRunBytes = Runtime.getRuntime().maxMemory();
    maxBytes = (int) maxRunBytes / 3;
  }

  /**
   * 生成一份Bitmap缓存(快照拷贝)
   */
  public void addSnapshot(Bitmap bitmap) {
    if (bitmaps == null) return;
    // Any Exception or OutOfMemoryError is swallowed, so a failed snapshot returns quietly and
    // keeps whatever evictions already happened.
    try {
      /**
       * 管理合适的内存占用范围,
       * 若超出内存占用范围则,
       * 则应回收部分历史缓存避免 OOM
       */
      if (!fitsInMemory() && bitmaps.size() > 1) {
        // Index 1 is evicted rather than 0, so the first snapshot survives. At most one entry is
        // removed per call, even if the list is still over budget, and the check runs before the
        // new snapshot is counted.
        bitmaps.get(1).recycle();
        bitmaps.remove(1);
        if (currentIndex >= 1) currentIndex--;
      }

      /**
       * 若当前处于撤销状态, 撤销后执行新的操作前要清空后续撤销操作
       * 应将撤销的位图都回收掉防止过多内存占用
       */
      if (currentIndex != -1 && undoPending) {
        // With five snapshots and currentIndex 2 after two undos, indices 3 and 4 are recycled and
        // cut, and the new snapshot then lands at index 3.
        for (int i = currentIndex + 1; i < bitmaps.size(); i++) {
          bitmaps.get(i).recycle();
        }
        bitmaps = bitmaps.subList(0, currentIndex + 1);
        undoPending = false;
      }

      /**
       * 新建一张位图的快照, 并添加到位图缓存中
       */
      Bitmap snapshot = Bitmap.createBitmap(
          bitmap, 0, 0,
          bitmap.getWidth(), bitmap.getHeight(),
          null, true);
      bitmaps.add(snapshot);
      // A newly added snapshot always becomes the current one.
      currentIndex = bitmaps.size() - 1;

      /**
       * 管理缓存历史快照
       * 要是缓存快照比较多，回收不需要的快照
       * 需要第一张快照，则只清理第二张
       */
      if (bitmaps.size() > 12) {
        // The cap keeps at most 12 entries: a 13th addition removes index 1 and moves currentIndex
        // from 12 back to 11.
        bitmaps.get(1).recycle();
        bitmaps.remove(1);
        currentIndex--;
      }
    } catch (Exception | OutOfMemoryError ignored) {
    }
  }

  public boolean isAtStart() {
    // This is false on an empty history, because currentIndex is then -1.
    return bitmaps != null && currentIndex == 0;
  }

  public boolean isAtEnd() {
    // On an empty list currentIndex -1 equals size minus one, so this reports true.
    return bitmaps != null && currentIndex == bitmaps.size() - 1;
  }

  /**
   * Unlike clear, this leaves bitmaps null, so addSnapshot and undoInto return immediately
   * afterwards.
   */
  public void recycleAll() {
    if (bitmaps == null) return;
    for (Bitmap bitmap : bitmaps) {
      bitmap.recycle();
    }
    bitmaps.clear();
    bitmaps = null;
    currentIndex = -1;
  }

  public final boolean fitsInMemory() {
    // It iterates bitmaps directly, so callers must ensure the list is not null. The size of each
    // snapshot is its row bytes times its height.
    int totalBytes = 0;
    for (Bitmap bitmap : bitmaps) {
      totalBytes += bitmap.getRowBytes() * bitmap.getHeight();
    }
    return totalBytes <= maxBytes;
  }

  public void clear() {
    if (bitmaps != null) {
      for (Bitmap bitmap : bitmaps) {
        bitmap.recycle();
      }
      bitmaps.clear();
    }
    currentIndex = -1;
  }

  public void undoInto(Bitmap raw) {
    /**
     * 载入上一版本快照
     */
    if (bitmaps == null || bitmaps.isEmpty()) return;
    // The index is clamped at 0, so undoing at the start recopies the first snapshot each time.
    undoPending = true;
    --currentIndex;
    if (currentIndex < 0) {
      currentIndex = 0;
    }

    try {
      Bitmap bitmap;
      bitmap = bitmaps.get(currentIndex);
      if (bitmap.isRecycled()) return;
      // The snapshot is first scaled to raw's width, keeping its aspect ratio. If it still exceeds
      // raw in either direction it is forced to raw's exact size. For example, 1000x2000 into a
      // 500x800 raw becomes 500x1000, then 500x800.
      bitmap = BitmapUtils.scaleToWidth(bitmap, raw.getWidth());
      if (bitmap.getWidth() > raw.getWidth() || bitmap.getHeight() > raw.getHeight()) {
        bitmap = BitmapUtils.scaleTo(bitmap, raw.getWidth(), raw.getHeight());
      }

      // Pixels are written at raw's top-left. When the snapshot is smaller, the rest of raw keeps
      // its old pixels. raw must be mutable, since only OutOfMemoryError is caught here.
      int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
      bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
      raw.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    } catch (OutOfMemoryError ignored) {
    }
  }

}
