/*
 * Connects RegisterTagActivity's @BindView fields and @OnClick method to the views in its layout.
 * The constructor looks up each required view by id and keeps the button views so unbind can later
 * detach their listeners. Both buttons forward clicks to target.onClick through ButterKnife's
 * DebouncingOnClickListener. unbind clears every field it set and then defers to the superclass.
 */
package com.beldario.app.ui.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class RegisterTagActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public RegisterTagActivity target;

  public View btnHomeView;
  public View btnCerView;

  @UiThread
  public RegisterTagActivity_ViewBinding(RegisterTagActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    View view;
    // Looked up as a plain View first so the same reference serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onClick'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", Button.class);
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cer, "field 'btnCer' and method 'onClick'");
    target.btnCer = Utils.castView(view, R.id.btn_cer, "field 'btnCer'", Button.class);
    btnCerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterTagActivity target = this.target;
    // A second unbind fails fast because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.btnHome = null;
    target.btnCer = null;

    // Removing the listeners drops each anonymous listener's reference to target along with the
    // view references.
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnCerView.setOnClickListener(null);
    btnCerView = null;

    super.unbind();
  }
}
