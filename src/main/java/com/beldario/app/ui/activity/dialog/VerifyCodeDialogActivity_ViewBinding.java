/*
 * Wires VerifyCodeDialogActivity to its layout. The resend button and the code input are required
 * lookups, while the close button is looked up optionally and gets a listener only when it is
 * present. Both buttons forward debounced clicks to the activity's single onClick, and the resend
 * label text is loaded from resources. unbind clears the fields and detaches the listeners.
 */
package com.beldario.app.ui.activity.dialog;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.VerifyCodeView;

public class VerifyCodeDialogActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public VerifyCodeDialogActivity target;

  public View btnCodeView;

  public View btnCloseView;

  @UiThread
  public VerifyCodeDialogActivity_ViewBinding(final VerifyCodeDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required lookup throws if the layout lacks btn_get_code, naming the field in the
    // message.
    View view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnCode'");
    target.btnCode = Utils.castView(view, R.id.btn_get_code, "field 'btnCode'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", VerifyCodeView.class);
    // Plain findViewById may return null. This matches @Optional on onClick, so a layout without a
    // close button still binds.
    view = source.findViewById(R.id.btn_close);
    if (view != null) {
      btnCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    Resources res = source.getContext().getResources();
    target.strCodeGet = res.getString(R.string.code_get_again);
  }

  @Override
  public void unbind() {
    VerifyCodeDialogActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCode = null;
    target.etCode = null;

    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    // The close listener is detached only if one was bound.
    if (btnCloseView != null) {
      btnCloseView.setOnClickListener(null);
      btnCloseView = null;
    }

    super.unbind();
  }
}
