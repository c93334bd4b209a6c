/*
 * Binds ChatActivity's message input by id on top of the parent state-page bindings. unbind clears
 * that field before releasing the parent, and a second unbind throws IllegalStateException.
 */
package com.beldario.app.ui.activity.order.chat;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class ChatActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    super(target, source);

    this.target = target;

    // Binding fails with the quoted description if the layout has no editText view.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    super.unbind();
  }
}
