/*
 * Binds NoticeListActivity's recycler view after the parent binding has run, and clears it again
 * in unbind before handing off to the parent.
 */
package com.beldario.app.ui.activity.mine.notice;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class NoticeListActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public NoticeListActivity target;

  @UiThread
  public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
    // The parent runs first, so the base class's fields are bound before this subclass's.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoticeListActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
