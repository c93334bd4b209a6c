/*
 * Single-method callback that hands a View to caller-supplied layout code.
 */
package layout;

import android.view.View;

public interface CustomLayoutCallback {
    void customLayout(View view);
}
