/*
 * A dialog with a title and a message that cannot be cancelled by the user, shown over a
 * half-dimmed background. setTips fills both texts and needs onCreate to have run first, since the
 * views are looked up there.
 */
package com.beldario.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beldario.app.R;

public class UpdataDialog extends Dialog {
	
	private Context context;
	
	private TextView tv_title;
	private TextView tv_message;

	public UpdataDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_updata);
		
		tv_title = (TextView) this.findViewById(R.id.dialog_tv_title);
		tv_message = (TextView) this.findViewById(R.id.dialog_tv_message);
		
		// Back presses and outside touches do not close it, so it stays until it is dismissed in
		// code.
		this.setCancelable(false);

		Window window = this.getWindow();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// An empty BitmapDrawable replaces the default window background. A dimAmount of 0.5
		// darkens the screen behind by half.
		window.setBackgroundDrawable(new BitmapDrawable());
		lp.dimAmount = 0.5F;
		window.setAttributes(lp);
	}
	
	
	public void setTips(String title,String message){
		tv_title.setText(title);
		tv_message.setText(message);
	}
}
