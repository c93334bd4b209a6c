/*
 * Describes a width-to-height ratio as a pair of ints, used to sort camera sizes and match them
 * against a screen shape. The static obtain method cuts both numbers down by their greatest common
 * divisor and hands back one shared instance per reduced pair, kept in a two-level sparse array.
 * Sizes are compared against a ratio by reducing them the same way. Instances can be parcelled,
 * and reading one back goes through obtain, so it gets the shared cached object.
 */
package com.beldario.app.widget.camera;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SparseArrayCompat;

import app.camera.preview.PreviewSize;

public class AspectRatio
        implements Comparable<AspectRatio>, Parcelable {


    /**
     * Keyed first by the reduced x and then by the reduced y, so obtain(1920, 1080) and obtain(16,
     * 9) both find the same 16:9 entry.
     */
    public static final SparseArrayCompat<SparseArrayCompat<AspectRatio>> cache =
            new SparseArrayCompat<>(16);

    public final int mX;

    public final int mY;


    /**
     * Euclid's algorithm, e.g. gcd(1920, 1080): 1080/840, 840/240, 240/120, 120/0, giving 120.
     */
    public static int gcd(int a, int b) {
        while (b != 0) {
            int c = a;
            a = b;
            b = c % b;
        }
        return a;
    }



    /**
     * 1920x1080 reduces by 120 to 16:9; a new instance is created and stored only when no entry
     * exists yet for that x and y.
     */
    public static AspectRatio obtain(int x, int y) {
        final int gcd = gcd(x, y);
        x /= gcd;
        y /= gcd;
        SparseArrayCompat<AspectRatio> arrayX = cache.get(x);
        if (arrayX == null) {
            AspectRatio ratio = new AspectRatio(x, y);
            arrayX = new SparseArrayCompat<>();
            arrayX.put(y, ratio);
            cache.put(x, arrayX);
            return ratio;
        } else {
            AspectRatio ratio = arrayX.get(y);
            if (ratio == null) {
                ratio = new AspectRatio(x, y);
                arrayX.put(y, ratio);
            }
            return ratio;
        }
    }


    /**
     * Does not reduce its arguments, so new AspectRatio(2, 4) is not equal to obtain(2, 4), which
     * is 1:2.
     */
    public AspectRatio(int x, int y) {
        mX = x;
        mY = y;
    }


    @Override
    public int compareTo(AspectRatio another) {
        if (equals(another)) {
            return 0;
        } else if (this.getRatio() - another.getRatio() > 0) {
            return 1;
        }
        return -1;
    }

    /**
     * Order matters: a 1920x1080 size reduces to 16:9 and matches obtain(16, 9) but not obtain(9,
     * 16).
     */
    public boolean matches(PreviewSize size) {
        final int gcd = gcd(size.getWidth(), size.getHeight());
        final int x = size.getWidth() / gcd;
        final int y = size.getHeight() / gcd;
        return mX == x && mY == y;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mX);
        dest.writeInt(mY);
    }

    public static final Parcelable.Creator<AspectRatio> CREATOR =
            new Parcelable.Creator<AspectRatio>() {
                @Override
                public AspectRatio createFromParcel(Parcel in) {
                    // Reads x before y, the same order writeToParcel writes them; going through
                    // obtain reduces the pair and reuses the cached instance.
                    return AspectRatio.obtain(in.readInt(), in.readInt());
                }

                @Override
                public AspectRatio[] newArray(int size) {
                    return new AspectRatio[size];
                }
            };


    public float getRatio() {
        return mX / (float) mY;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (obj instanceof AspectRatio) {
            AspectRatio other = (AspectRatio) obj;
            return mX == other.mX && mY == other.mY;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
        return mY ^ ((mX << (Integer.SIZE / 2)) | (mX >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return mX + ":" + mY;
    }
}
