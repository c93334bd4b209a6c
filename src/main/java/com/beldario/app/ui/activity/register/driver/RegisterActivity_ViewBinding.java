/*
 * Adds to the base registration binding by loading the choose_time_data string array into
 * chooseTimeStrs. No unbind override is needed because it binds no views of its own.
 */
package com.beldario.app.ui.activity.register.driver;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import com.beldario.app.R;
import com.beldario.app.ui.activity.register.base.BaseRegisterActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseRegisterActivity_ViewBinding {
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.chooseTimeStrs = res.getStringArray(R.array.choose_time_data);
  }
}
