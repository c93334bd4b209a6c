/*
 * ViewHolder that caches child views by ID in a SparseArray and offers chainable setters built on
 * that cache, so convert code can chain calls such as setText and setVisibility without repeated
 * findViewById.
 */
package com.beldario.app.base;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 底层Holder，用Sparse的作用是，提高了数据查找效率
 * */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views = new SparseArray<>();
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
    @SuppressWarnings("unchecked")
    // 查找ViewHolder中的view，找到后缓存起来，下次直接从缓存中获取
    public final <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // An ID not found caches null, and because the check is for null, that ID is searched
            // again on the next call.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the caller uses the result.
        return (T)view;
    }
    public TextView getTextView(int viewId) {return (TextView) getView(viewId);}
    public EditText getEditText(int viewId) {return (EditText) getView(viewId);}
    public Button getButton(int viewId) {return (Button) getView(viewId);}
    public ImageView getImageView(int viewId){return (ImageView) getView(viewId);}
    public <T extends View> T getView(int viewId) {return findView(viewId);}

    public BaseRecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView textView = findView(viewId);
        // Null or empty text is shown as an empty string.
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
        return this;
    }

    public BaseRecyclerViewHolder setVisibility(int viewId,int flag){
        View view = findView(viewId);
        view.setVisibility(flag);

        return this;
    }

    public BaseRecyclerViewHolder setImageResource(int viewId,int resId){
        ImageView imageView = findView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public BaseRecyclerViewHolder setClickListener(int viewId, View.OnClickListener listener){
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
