/*
 * After the parent binding runs, loads the choose_time_data string array into the activity's
 * chooseTimeStrs. It binds no views or clicks and adds no unbind step of its own.
 */
package com.beldario.app.ui.activity.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class DailyCertPhotoActivity_ViewBinding extends BaseStateActivity_ViewBinding {
    @UiThread
    public DailyCertPhotoActivity_ViewBinding(DailyCertPhotoActivity target, View source) {
        super(target, source);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.chooseTimeStrs = res.getStringArray(R.array.choose_time_data);
    }
}
