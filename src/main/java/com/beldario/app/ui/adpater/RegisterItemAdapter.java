/*
 * Builds and binds the rows of a sectioned registration form, where each row's type string picks
 * both its layout and how it is bound. notifyData flattens a list of RegisterBean sections into
 * one row list. Each section adds a title row and then its own items, and each row gets a
 * background type so that the first and last rows of a section look like the rounded ends of one
 * card. convert then draws that background and fills the row's title, value, hint and enabled
 * state. Edits, taps and image picks go back to one shared listener by adapter position; typed
 * text is also written into the item itself.
 */
package com.beldario.app.ui.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.RegisterBean;
import com.beldario.app.bean.RegisterItemBean;
import com.beldario.app.widget.myview.CameraImageView;

import app.util.StringUtils;

import java.util.List;

/**
 * 功能: 注册Adapter
 */
public class RegisterItemAdapter extends BaseRecyclerAdapter<RegisterItemBean> {

    /**
     * View-type ids returned by getDataItemViewType; getItemLayoutId maps several of them onto the
     * same layout.
     */
    private static final int VIEW_TYPE_DATE = 0;
    private static final int VIEW_TYPE_TEXT = 1;
    private static final int VIEW_TYPE_IMAGE = 2;
    private static final int VIEW_TYPE_NUMBER = 3;
    private static final int VIEW_TYPE_NUMBER_DIALOG = 4;
    private static final int VIEW_TYPE_SELECT = 5;
    private static final int VIEW_TYPE_TITLE = 6;

    /**
     * Single receiver for every row callback; each inner listener reads it at event time and skips
     * the call while it is null.
     */
    public OnRegisterAdapterItemClickListener listener;

    /**
     * Background kinds set by notifyData and read back in convert: section top, middle row,
     * full-width bottom, and bottom corners for an image in the left or right column.
     */
    private static final int BG_TYPE_HEAD = 0;
    private static final int BG_TYPE_CONTENT = 1;
    private static final int BG_TYPE_FOOT = 2;
    private static final int BG_TYPE_FOOT_LEFT = 3;
    private static final int BG_TYPE_FOOT_RIGHT = 4;

    public RegisterItemAdapter(Context context, List<RegisterItemBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getDataItemViewType(int position) {
        // A blank type, or a string that matches no case, falls through to VIEW_TYPE_DATE, so such
        // rows are laid out and bound as picker rows.
        int viewType = VIEW_TYPE_DATE;
        String type = getItem(position).getType();
        if (StringUtils.isBlank(type)) return viewType;
        switch (type) {
            case "date_long":
            case "date":
                viewType = VIEW_TYPE_DATE;
                break;
            case "title":
                viewType = VIEW_TYPE_TITLE;
                break;
            case "number":
                viewType = VIEW_TYPE_NUMBER;
                break;
            case "text":
                viewType = VIEW_TYPE_TEXT;
                break;
            case "image":
                viewType = VIEW_TYPE_IMAGE;
                break;
            case "select":
                viewType = VIEW_TYPE_SELECT;
                break;
            case "number_dialog":
                viewType = VIEW_TYPE_NUMBER_DIALOG;
                break;
        }
        return viewType;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        int layoutId;
        switch (viewType) {
            // Default shares the picker layout, so any unexpected view type still gets a layout
            // id.
            default:
            case VIEW_TYPE_DATE:
            case VIEW_TYPE_SELECT:
            case VIEW_TYPE_NUMBER_DIALOG:
                layoutId = R.layout.register_item_date;
                break;
            case VIEW_TYPE_TEXT:
            case VIEW_TYPE_NUMBER:
                layoutId = R.layout.register_item_game_number;
                break;
            case VIEW_TYPE_IMAGE:
                layoutId = R.layout.register_item_with_image;
                break;
            case VIEW_TYPE_TITLE:
                layoutId = R.layout.register_item_title;
                break;
        }

        return layoutId;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyData(List<RegisterBean> registerAll) {
        // The previous rows are dropped before rebuilding, so each call fully replaces the
        // adapter's contents with the flattened sections.
        getData().clear();
        for (int i = 0; i < registerAll.size(); i++) {

            //布局的头添加到content中
            RegisterItemBean registerItemHead = new RegisterItemBean();
            registerItemHead.setTitle(registerAll.get(i).getTitle());
            registerItemHead.setType("title");
            registerItemHead.setBgType(BG_TYPE_HEAD);
            getData().add(registerItemHead);

            int flag_image = 0; //0非图片底部，1左下圆角，2右下圆角
            boolean flag_image_add = false;
            // The beans are added by reference after setBgType is called on them, so the input
            // section lists carry the computed background types too.
            for (int j = 0; j < registerAll.get(i).getList().size(); j++) {
                RegisterItemBean bean = registerAll.get(i).getList().get(j);
                String type = bean.getType();
                //用于判断是否需要设置底部圆角背景，image类型在倒数两个时分别设置左下、右下圆角
                boolean isNeedSet = false;
                // flag_image_add flips on each image and stands for the image's column: false
                // means left, true means right. Given [text, image, image], the first image is
                // second to last in the left column, so flag_image becomes 1 (bottom-left). The
                // last image then moves it to 2 (bottom-right). Given [image, image, image], the
                // middle image sits in the right column with flag_image 0, so it stays a plain
                // middle row; the lone last image gets bottom-left.
                if (!StringUtils.isBlank(type) && type.equals("image")) {//判断当前item是否是image类型
                    isNeedSet = ((j == registerAll.get(i).getList().size() - 2) || (j == registerAll.get(i).getList().size() - 1));//倒数第二个或者最后一个
                    if (isNeedSet) {
                        if (flag_image == 0) {
                            if (!flag_image_add) {//当flag_image_add标记等于0时
                                flag_image = 1;//将flag_image标记设置为1
                            } else {//当flag_image_add标记不等于0时
                                isNeedSet = false;//不需要更改item的背景
                            }
                        } else if (flag_image == 1) {
                            flag_image = 2;//修改标记为2
                        }
                    }
                    flag_image_add = !flag_image_add;//flag_image_add标记每次都取反
                } else {
                    // A non-image row closes the section only when it is last, and it resets
                    // flag_image so a later image pair starts over at the left corner.
                    isNeedSet = (j == registerAll.get(i).getList().size() - 1);//不等于image类型时，且为最后一个布局就等于背景下圆角
                    flag_image = 0;
                }

                //需要更改背景的话
                if (isNeedSet) {
                    // flag_image picks the corner shape only for rows that isNeedSet marked as
                    // ending the section; every other row becomes BG_TYPE_CONTENT.
                    switch (flag_image) {
                        case 0:
                            bean.setBgType(BG_TYPE_FOOT);
                            break;
                        case 1:
                            bean.setBgType(BG_TYPE_FOOT_LEFT);
                            break;
                        case 2:
                            bean.setBgType(BG_TYPE_FOOT_RIGHT);
                            break;
                    }

                } else {
                    bean.setBgType(BG_TYPE_CONTENT);
                }
                getData().add(bean);
            }

        }

        // Everything is refreshed at once because a full rebuild can change any row's position and
        // type.
        notifyDataSetChanged();
    }


    /**
     * Copies typed text into the item at a position fixed at bind time, then tells the listener.
     * convert attaches it only while the EditText has focus.
     */
    public class MyTextWatcher implements TextWatcher {
        private final int position;

        public MyTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The typed value lives on the bean itself, so data survives row recycling and can
            // later be read from the adapter's list.
            getItem(position).setValue(s.toString());
            if (listener != null) {
                listener.onRegisterAdapterItemEditChanged(position);
            }
        }
    }

    public void setOnRegisterAdapterItemClickListener(OnRegisterAdapterItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, int position, RegisterItemBean itemBean) {

        // layout_bg is used without a null check, so each of the four row layouts is expected to
        // contain it. The other views are checked because only some layouts have them.
        View layout_bg = viewHolder.getView(R.id.layout_bg);
        AppCompatTextView tv_title = viewHolder.getView(R.id.tv_title);
        TextView tv_value = viewHolder.getTextView(R.id.tv_value);
        EditText et_value = viewHolder.getEditText(R.id.et_value);
        ImageView iv_icon = viewHolder.getImageView(R.id.iv_icon);

        // The icon marks required fields and is hidden, not just blanked, for optional ones.
        if (iv_icon != null) iv_icon.setVisibility(itemBean.isRequired() ? View.VISIBLE : View.GONE);

        switch (itemBean.getBgType()) {
            case BG_TYPE_HEAD:
                layout_bg.setBackgroundResource(R.drawable.corners_top_white_10);

                break;
            case BG_TYPE_CONTENT:
                layout_bg.setBackgroundColor(getContext().getResources().getColor(R.color.white));

                break;
            case BG_TYPE_FOOT:
                layout_bg.setBackgroundResource(R.drawable.corners_bottom_white_10);

                break;
            case BG_TYPE_FOOT_LEFT:
                layout_bg.setBackgroundResource(R.drawable.corners_left_white_10);

                break;
            case BG_TYPE_FOOT_RIGHT:
                layout_bg.setBackgroundResource(R.drawable.corners_right_white_10);

                break;
        }

        int viewType = getItemViewType(position);
        String title = itemBean.getTitle();
        String value = itemBean.getValue();
        String value_name = itemBean.getValue_name();
        // The title is written only when it is non-blank.
        if (tv_title != null && !StringUtils.isBlank(title)) {
            tv_title.setText(title);
        }

        switch (viewType) {
            case VIEW_TYPE_IMAGE://图片
                CameraImageView cameraImageView = viewHolder.getView(R.id.iv_image);
                // A row whose isDisplay is false becomes read-only for image picking, but the
                // stored image is still shown.
                cameraImageView.setNoTouchEvent(!itemBean.isDisplay());
                cameraImageView.setShowAgreementDialog(true);
                // The choose dialog is offered only when is_ocr is 0.
                cameraImageView.setShowChooseDialog(itemBean.getIs_ocr() == 0);
                cameraImageView.setOnCameraImageClickListener(new MyOnCameraImageClickListener(position));
                cameraImageView.setImageUrl(value);//已经添加过了,就显示出来
                break;
            case VIEW_TYPE_DATE://日期,下拉
            case VIEW_TYPE_SELECT:
            case VIEW_TYPE_NUMBER_DIALOG:

                // A number-dialog row asks the user to enter a value ("请输入"); date and select rows
                // ask them to choose one ("请选择").
                String hintWord = viewType == VIEW_TYPE_NUMBER_DIALOG ? "请输入" + title : "请选择" + title;
                if (tv_value != null) {
                    // Editable rows use a blue hint when required, otherwise the tv_key colour,
                    // and a golden arrow; read-only rows turn hint, text and arrow grey and are
                    // disabled.
                    if (itemBean.isDisplay()) {
                        if (itemBean.isRequired()) {
                            tv_value.setHintTextColor(getContext().getResources().getColor(R.color.tv_blue));
                        } else {
                            tv_value.setHintTextColor(getContext().getResources().getColor(R.color.tv_key));
                        }
                        tv_value.setTextColor(getContext().getResources().getColor(R.color.tv_value));
                        tv_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_golden_right, 0);
                    } else {
                        tv_value.setHintTextColor(getContext().getResources().getColor(R.color.grey));
                        tv_value.setTextColor(getContext().getResources().getColor(R.color.grey));
                        tv_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_grey, 0);


                    }
                    tv_value.setHint(hintWord);
                    tv_value.setEnabled(itemBean.isDisplay());
                    tv_value.setOnClickListener(new MyOnClickListener(position));
                    //select时修改name
                    if (viewType == VIEW_TYPE_SELECT) {
                        // Select rows store a code in value and the human-readable label in
                        // value_name, so the label is what is displayed.
                        tv_value.setText(value_name);
                    } else {
                        tv_value.setText(value);
                    }
                }
                break;
            case VIEW_TYPE_TEXT://文本,数字
            case VIEW_TYPE_NUMBER:
                String hint = "请输入" + title;
                if (et_value != null) {
                    if (itemBean.isDisplay()) {
                        if (itemBean.isRequired()) {
                            et_value.setHintTextColor(getContext().getResources().getColor(R.color.tv_blue));
                        } else {
                            et_value.setHintTextColor(getContext().getResources().getColor(R.color.tv_key));
                        }
                        et_value.setTextColor(getContext().getResources().getColor(R.color.tv_value));
                    } else {
                        et_value.setHintTextColor(getContext().getResources().getColor(R.color.grey));
                        et_value.setTextColor(getContext().getResources().getColor(R.color.grey));
                    }
                    et_value.setHint(hint);
                    et_value.setEnabled(itemBean.isDisplay());
                    // TEXT and NUMBER share a layout, so only the input type tells them apart.
                    if (viewType == VIEW_TYPE_TEXT) {
                        et_value.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        et_value.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }

                    // A recycled EditText may still hold the watcher from its previous position,
                    // stored under the R.id.et_value tag. If it stayed attached, edits would land
                    // on the wrong item.
                    Object oldWatcher = et_value.getTag(R.id.et_value);
                    if (oldWatcher instanceof TextWatcher) {
                        et_value.removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    MyTextWatcher myTextWatcher = new MyTextWatcher(position);
                    et_value.setTag(R.id.et_value, myTextWatcher);
                    // The watcher is attached only while focused, and this call replaces any focus
                    // listener from an earlier bind. Typing by the user updates the item, but
                    // programmatic setText does not.
                    et_value.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean focusBool) {
                            if (focusBool) {
                                et_value.addTextChangedListener(myTextWatcher);
                            } else {
                                et_value.removeTextChangedListener(myTextWatcher);
                            }
                        }
                    });
                    // This setText runs before the watcher is attached, so filling in the stored
                    // value does not call setValue or onRegisterAdapterItemEditChanged.
                    et_value.setText(value);
                    // A row rebound while it already has focus gets no new focus event, so the
                    // watcher is attached here instead.
                    if (et_value.hasFocus()) {
                        et_value.addTextChangedListener(myTextWatcher);
                    }
                }
                break;
            case VIEW_TYPE_TITLE://头
                TextView tv_head = viewHolder.getTextView(R.id.tv_head);
                // A section with a blank title hides its header text view entirely rather than
                // showing an empty one.
                if (!StringUtils.isBlank(title)) {
                    tv_head.setVisibility(View.VISIBLE);
                    tv_head.setText(title);
                } else {
                    tv_head.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Callbacks take the adapter position captured when the row was bound. The receiver can read
     * the matching item through the adapter at that position.
     */
    public interface OnRegisterAdapterItemClickListener {
        void onRegisterAdapterItemTextClick(int position);

        void onRegisterAdapterItemEditChanged(int position);

        void onRegisterAdapterItemImageCameraClick(int position);

        void onRegisterAdapterItemImageSelectClick(int position);
    }


    /**
     * Attached to the value text of date, select and number-dialog rows; it only reports the tap
     * and leaves opening any picker to the listener.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private final int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onRegisterAdapterItemTextClick(position);
            }
        }
    }

    /**
     * Forwards the image view's camera and select actions separately, so the listener can tell
     * which choice was made for the row.
     */
    public class MyOnCameraImageClickListener implements CameraImageView.CameraListener {
        private final int position;

        public MyOnCameraImageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onCameraClick() {
            if (listener != null) {
                listener.onRegisterAdapterItemImageCameraClick(position);
            }
        }

        @Override
        public void onSelectClick() {
            if (listener != null) {
                listener.onRegisterAdapterItemImageSelectClick(position);
            }
        }
    }
}
