// Stand-in for AMap's BitmapDescriptor (AMap's map jar needs native libraries that don't load on the JVM): the
// icon a marker is given, holding the resource id or the bitmap it was made from.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** Null for a descriptor made from a resource id: nothing decodes it here. */
    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public final int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
