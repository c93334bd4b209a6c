/*
 * Static screen that shows the face agreement layout with a title and a back icon and loads no
 * data.
 */
package com.beldario.app.ui.activity.face;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;

public class MyFaceAgreementActivity extends SimpleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_face_agreement;
    }

    @Override
    public void initListener() {
        setTitle(R.string.title_face_agreement);
        setLeftIconVisible(true);
    }

    @Override
    public void initData() {

    }

}
