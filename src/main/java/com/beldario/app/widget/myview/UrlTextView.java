/*
 * Shows text that may contain anchors of the form <a href='…'>label</a>. parseUrls finds each
 * anchor's label, href and character range. setText then rebuilds the text from the plain
 * segments, with each anchor replaced by its label as a ClickableSpan that opens WebActivity with
 * that label and href. Text without anchors is shown unchanged. LinkMovementMethod is installed so
 * the spans receive taps.
 */
package com.beldario.app.widget.myview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.beldario.app.ui.activity.web.WebActivity;

import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlTextView extends AppCompatTextView {

	public static final String TAG = UrlTextView.class.getSimpleName();

	public UrlTextView(@NonNull Context context) {
		this(context, null);
	}

	public UrlTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UrlTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	/**
	 * Returns four rows: labels, hrefs, anchor start offsets and anchor end offsets, or null when
	 * no anchor is found. For example, "see <a href='u'>x</a>." gives {"x"}, {"u"}, {4}, {21}.
	 */
	public static Object[][] parseUrls(String input) {

		List<String> texts = new ArrayList<>(4);
		List<String> urls = new ArrayList<>(4);

		List<Integer> starts = new ArrayList<>(4);
		List<Integer> ends = new ArrayList<>(4);

		// Only single-quoted href values match, and because "." does not match line terminators,
		// an anchor that spans a line break is not found.
		Pattern a =
				Pattern.compile("<a href='.*?'>(.*?)</a>");
		Matcher matcher = a.matcher(input);

		int i = 0;
		String trueUrl = "";
		while (matcher.find()) {
			String url = matcher.group(0);
			// Runs a second pattern over the whole matched anchor to pull out the href.
			Pattern aa = Pattern.compile("<a href='(.*?)'>");
			Matcher m = aa.matcher(url);
			try {
				if (m.find()) {
					trueUrl = m.group(1);
					LogUtils.logErrorWithTag(TAG,"getUrlFromJDP=真实url="+trueUrl);
					urls.add(i, trueUrl);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			//蓝色文字
			String urlText;
			try {
				urlText = matcher.group(1);
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			LogUtils.logErrorWithTag(TAG,"getUrlFromJDP=蓝色文字="+urlText);
			texts.add(i, urlText);

			starts.add(i, matcher.start());
			ends.add(i, matcher.end());
			LogUtils.logErrorWithTag(TAG,"getUrlFromJDP=字符串起始下标="+matcher.start()+"结尾下标="+matcher.end());
			i++;

		}
		if (texts.size() == 0) {
			// 没找到
			LogUtils.logErrorWithTag(TAG,"getUrlFromJDP=没有发现url");
			return null;
		}

		// The inner arrays allocated here are replaced row by row with the toArray results, so
		// each row's length equals its own list's size.
		Object[][] res = new Object[4][texts.size()];
		res[0] = texts.toArray(new String[texts.size()]);
		res[1] = urls.toArray(new String[urls.size()]);
		res[2] = starts.toArray(new Integer[starts.size()]);
		res[3] = ends.toArray(new Integer[ends.size()]);
		return res;
	}


	public void setText(final String text) {
		// Clearing first means null or empty input leaves the view empty instead of keeping the
		// old text.
		super.setText("");//清空

		if (text == null) {
			return;
		}
		if (text.length() == 0) {
			return;
		}

		Object[][] res = parseUrls(text );

		//0为链接文字；1为链接地址；2为链接起始位置；3为链接结束位置
		if (res == null) {
			super.setText(text);
			return;
		}
		if (res.length == 0 || res[0] == null || res[0].length == 0) {
			super.setText(text);
			return;
		}

		String front, remain;// 正文 和 剩余的字符串

		remain = text;

		final int uL = res[0].length;

		LogUtils.logErrorWithTag(TAG,"setText=一共有"+uL+"个url");

		int lastEnd = 0;//记录上一次链接结束位置

		// remain holds the unconsumed tail of the input and lastEnd is its absolute offset, so
		// start − lastEnd and end − lastEnd turn absolute anchor offsets into offsets within
		// remain. For "see <a href='u'>x</a>.", the first pass gives front "see ", then the span
		// "x", and remain ".".
		for (int i = 0; i < uL; i++) {

			final String urlText = (String) res[0][i];
			final String href = (String) res[1][i];
			int start = (int) res[2][i];//起始
			int end = (int) res[3][i];// 结尾 ，作为下次循环的起始

			SpannableString spann = new SpannableString(urlText);

			// 链接文字可点击，点击后打开网页
			spann.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View view) {
					LogUtils.logErrorWithTag(TAG,"setText=onClick=href="+href);
					// 链接点击监听回调
					WebActivity.start(getContext(),urlText,href);
				}
			}, 0, urlText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			front = remain.substring(0, start -lastEnd);//正文部分
			LogUtils.logErrorWithTag(TAG,"setText=起始位置="+(end-lastEnd));
			remain = remain.substring(end-lastEnd, remain.length());//删除前边的链接汉字部分
			LogUtils.logErrorWithTag(TAG,"setText=front="+ front);
			LogUtils.logErrorWithTag(TAG,"setText=spann="+spann);
			LogUtils.logErrorWithTag(TAG,"setText=remain="+remain);

			if (front.length() > 0) {
				append(front);//追加正文
			}
			// append adds to the text already in the view, which keeps the segments in order.
			append(spann);//追加链接

			lastEnd =end;//设置上一次链接的最后的位置
		}

		// Appends any text that follows the last anchor.
		if (remain != null && remain.length() > 0) {
			append(remain);
		}

		// 让文本中的链接可以点击
		setMovementMethod(LinkMovementMethod.getInstance());
	}

}
