/*
 * Static helpers that toggle, show or hide the soft keyboard through the InputMethodManager taken
 * from a view's context.
 */
package com.beldario.app.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ShowKeyBoard {
	/**
	 * 弹出软键盘
	 */
	public static void soft(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Opens the keyboard if it is hidden; otherwise hides it, unless it was shown forcibly.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 打开 键盘
	 */
	public static void show(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}

	/**
	 * 关闭软键盘
	 */
	public static void hide(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
