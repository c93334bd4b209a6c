package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.bean.ImageFolderBean;
import com.beldario.app.ui.adpater.ImageFolderAdapter;

import java.util.List;

/**
 * The image picker's folder list: a full-width popup, 60% of the screen high, listing the folders
 * with ImageFolderAdapter. A tap on a folder goes to the listener; tapping outside closes it.
 */
public class ImageFolderPopup extends PopupWindow {

    public final ImageFolderAdapter adapter;

    public ImageFolderPopup(Context context, List<ImageFolderBean> folders,
                            ImageFolderAdapter.OnImageFolderSelectListener listener) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setBackgroundColor(Color.WHITE);
        adapter = new ImageFolderAdapter(context, folders);
        adapter.setOnImageFolderSelectListener(listener);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
