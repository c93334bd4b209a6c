/*
 * A full-screen loading dialog. onCreate inflates the layout, shows the default loading text,
 * stretches the root layout to the display's pixel size, and has Glide load the loading drawable.
 * setMessage can then replace the text.
 */
package com.beldario.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.beldario.app.R;
import com.beldario.app.utils.CommonUtil;

public class CutPageDialogView extends Dialog {
	/**
	 * Held so that onCreate can pass it to Glide.with, which ties the image load to this context.
	 */
	private Context context;
	private TextView tvMessage;

	public CutPageDialogView(Context context) {
		super(context);
		this.context = context;

	}

	public CutPageDialogView(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_cutdialog);

        RelativeLayout dialog_rl = (RelativeLayout) findViewById(R.id.dialog_rl);
        ImageView ivLoading = (ImageView) findViewById(R.id.dialog_iv_loading);
        
        tvMessage = (TextView) findViewById(R.id.dialog_tv_message);
        tvMessage.setText(CommonUtil.getString(R.string.loading));
        
        // Reads the display size in pixels, for example 1080 x 2340, and copies it onto the root
        // layout's params so the content covers the whole screen.
        WindowManager windowManager = getWindow().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        
        ViewGroup.LayoutParams parm= dialog_rl.getLayoutParams();
        parm.width = width;
        parm.height = height;
        
        dialog_rl.setLayoutParams(parm);
        
        // The same drawable serves as image and placeholder, so the slot is never blank while
        // loading. DATA caching keeps the source data on disk.
        Glide.with(context).load(R.drawable.toast_loading).placeholder(R.drawable.toast_loading)
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(ivLoading);
	}
	
	/**
	 * tvMessage is only assigned in onCreate, so call this after the dialog is shown. Null or
	 * empty text is ignored and the previous text stays.
	 */
	public void setMessage(String message){
		if(!TextUtils.isEmpty(message)){
			tvMessage.setText(message);
		}
	}
}
