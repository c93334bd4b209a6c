/*
 * Holds an immutable width and height pair for a camera preview, ordered by pixel area so sorted
 * sets list smaller sizes first, with equality on both dimensions.
 */
package app.camera.preview;

/**
 *预览尺寸
 */
public class PreviewSize implements Comparable<PreviewSize> {
  public final int width;
  public final int height;

  public PreviewSize(int width,int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public int compareTo(PreviewSize another) {
    // Compares by area, so 640x480 (307200) sorts before 1280x720 (921600); sizes of equal area
    // compare as zero even when their shapes differ.
    return width * height - another.width * another.height;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    if (this == o) {
      return true;
    }
    if (o instanceof PreviewSize) {
      PreviewSize size = (PreviewSize) o;
      return width == size.width && height == size.height;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
  }

  @Override
  public String toString() {
    return width + "x" + height;
  }
}
