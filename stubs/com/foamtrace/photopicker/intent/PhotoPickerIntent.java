// Stand-in for photopicker's PhotoPickerIntent (com.foamtrace.photopicker): the library and its picker
// screen are not served. This intent opens Android's own image picker instead and carries the picker
// options as extras; that picker answers with a content uri in the result's data, not with the
// library's "select_result" list of paths.
package com.foamtrace.photopicker.intent;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.foamtrace.photopicker.SelectModel;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public void setSelectModel(SelectModel model) {
        putExtra("select_count_mode", model.ordinal());
    }

    public void setShowCarema(boolean show) {
        putExtra("show_camera", show);
    }

    public void setMaxTotal(int total) {
        putExtra("max_select_count", total);
    }
}
