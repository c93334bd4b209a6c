/*
 * Binds OrderBean trips to rows and picks one of three layouts by type: 1 gives
 * item_itinerary_delete with a single-choice check mark, 2 gives item_itinerary_cancel, and any
 * other value, including the 0 left by the two-argument constructor, gives item_itinerary. convert
 * fills in the order id, order type, coloured status, car type, time, a two-line price and the
 * addresses, with the two getSpannableString helpers styling the text. The selected row lives in
 * select, and setSelect rebinds every row so that only one stays checked.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.OrderBean;

import app.util.DateUtils;
import app.util.StringUtils;

import java.util.List;

public class ItineraryAdapter extends BaseRecyclerAdapter<OrderBean> {
	private Resources resources;
	/**
	 * -1 means no row is selected, since adapter positions start at 0.
	 */
	private int select = -1;
	private int type;

	public ItineraryAdapter(Context context, List<OrderBean> data) {
		super(context, data);
		resources = context.getResources();
	}

	public ItineraryAdapter(Context context, List<OrderBean> data, int type) {
		super(context, data);
		this.type = type;
		resources = context.getResources();
	}

	/**
	 * The colour comes from the first match in the order 取消, 完成, 开始行程, so text that holds both 取消
	 * and 完成 gets color_ff5a5a; any other text keeps text_color, and the span covers the whole
	 * string.
	 */
	private Spannable getSpannableString(String text) {
		int color = R.color.text_color;
		if (text.contains("取消")) {
			color = R.color.color_ff5a5a;
		} else if (text.contains("完成")) {
			color = R.color.common_text_color;
		} else if (text.contains("开始行程")) {
			color = R.color.color_29b6f6;
		}
		Spannable spannable = new SpannableString(text);
		spannable.setSpan(new ForegroundColorSpan(resources.getColor(color)), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return spannable;
	}

	/**
	 * Styles from start to the end of the text with common_text_color, sp_16 and bold, and leaves
	 * the label before start plain. For the label 价格 and a price of 30, the text is 价格\n¥30 and
	 * start is 2, so the newline and ¥30 are styled.
	 */
	private Spannable getSpannableString(int start, String text) {
		int length = text.length();
		Spannable spannable = new SpannableString(text);
		spannable.setSpan(new ForegroundColorSpan(resources.getColor(R.color.common_text_color)), start, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		spannable.setSpan(new AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.sp_16)), start, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		spannable.setSpan(new StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return spannable;
	}

	@Override
	public int getItemLayoutId(int viewType) {
		if (type == 1) {
			return R.layout.item_itinerary_delete;
		} else if (type == 2) {
			return R.layout.item_itinerary_cancel;
		}
		return R.layout.item_itinerary;
	}

	public int getSelect() {
		return select;
	}

	/**
	 * notifyDataSetChanged rebinds all rows so the previously checked row loses its mark.
	 */
	public void setSelect(int select) {
		this.select = select;
		notifyDataSetChanged();
	}

	private void setItemSelect(ImageView imageView, boolean flag) {
		if (flag) {
			imageView.setImageResource(R.drawable.ic_check);
		} else {
			imageView.setImageResource(R.drawable.ic_uncheck);
		}
	}

	@Override
	public void convert(BaseRecyclerViewHolder holder, final int position, OrderBean data) {

		holder.setText(R.id.order_id, data.getOrder_id());
		String platform = data.getPlatform();
		// A non-empty platform is prefixed to the order type name with no separator.
		if (StringUtils.isEmpty(platform)) {
			holder.setText(R.id.tv_order_type, data.getOrder_type_name());
		} else {
			holder.setText(R.id.tv_order_type, platform + data.getOrder_type_name());
		}
		String statusName = data.getStatus_name();
		if (!StringUtils.isEmpty(statusName)) {
			holder.getTextView(R.id.tv_status).setText(getSpannableString(statusName));
		}
		String carType = data.getCar_type_name();
		holder.setText(R.id.car_type, carType);
		holder.setVisibility(R.id.car_type, StringUtils.isEmpty(carType) ? View.GONE : View.VISIBLE);
		String date = data.getSys_expect_book_time();
		String useTime = data.getUse_time();
		// The booking time is preferred and use_time is the fallback; when both are empty, tv_time
		// is not set.
		if (StringUtils.isEmpty(date)) {
			if (!StringUtils.isEmpty(useTime)) {
				date = useTime;
			} else {
				date = "";
			}
		}
		if (!StringUtils.isEmpty(date)) {
			if (type != 0) {
				holder.setText(R.id.tv_time, date);
			} else {
				// Type 0 shows only HH:mm taken from the chosen date.
				String time = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss", "HH:mm");
				holder.setText(R.id.tv_time, time);
			}
		}
		if (!StringUtils.isEmpty(data.getPricing_type())) {
			// start is the length of the pricing type, so only the newline and the ¥ price after
			// the label get the large bold style.
			holder.getTextView(R.id.price).setText(getSpannableString(data.getPricing_type().length(), data.getPricing_type() + "\n¥" + (data.getDrive_price())));
		} else {
			holder.getTextView(R.id.price).setText(getSpannableString(2, "价格" + "\n¥" + (data.getDrive_price())));

		}

		holder.setText(R.id.start, data.getStart_add());
		holder.setText(R.id.end, data.getEnd_add());
		if (type == 1) {
			// Selection marks are drawn only for type 1: the selected row gets ic_check and a
			// color_323232 bar, and every other row gets ic_uncheck and color_f2f2f2.
			setItemSelect(holder.getImageView(R.id.iv_select), select == position);
			holder.getView(R.id.space).setBackgroundColor(resources.getColor(select == position ? R.color.color_323232 : R.color.color_f2f2f2));
		}
	}


}
