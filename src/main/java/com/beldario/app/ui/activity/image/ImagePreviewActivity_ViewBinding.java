/*
 * Butter Knife binding that finds the pager and the header in the inflated layout and stores them
 * in the activity's annotated fields, then clears those fields on unbind. findRequiredViewAsType
 * throws if either id is missing or has another view type.
 */
package com.beldario.app.ui.activity.image;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.HackyViewPager;

public class ImagePreviewActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private ImagePreviewActivity target;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    super(target, source);
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyViewPager.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlHead = null;

    // This class's own fields are cleared before the base class releases the bindings it made.
    super.unbind();
  }
}
