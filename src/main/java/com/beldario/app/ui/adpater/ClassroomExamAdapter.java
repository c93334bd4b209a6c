/*
 * Shows an exam as a list of questions, each holding a nested list of options. Choosing an option
 * writes the option's letter into the question bean as ask and redraws that question's options.
 * When isShowResult is set, the checked option is marked with a correct or incorrect icon, which
 * comes from the question's is_true value.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.ClassroomExamItemBean;
import com.beldario.app.widget.decoration.DividerItemDecoration2;

import span.MarginImageSpan;

import app.util.StringUtils;

import java.util.List;

public class ClassroomExamAdapter extends BaseRecyclerAdapter<ClassroomExamItemBean> {

    /**
     * Fixed at construction, so switching to result mode means building a new adapter.
     */
    boolean isShowResult; //是否正在显示结果


    public ClassroomExamAdapter(Context context, List<ClassroomExamItemBean> data, boolean isShowResult) {
        super(context, data);
        this.isShowResult = isShowResult;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_classroom_exam;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, ClassroomExamItemBean question) {

        // Builds the numbered heading. For example, position 0 with the question "Q" and score 5
        // gives "1.Q（5分）".
        String s = (position + 1) + "." + question.getQuestion() + "（" + question.getScore() + "分）";
        holder.setText(R.id.classroom_question, s);

        RecyclerView optionsRcv = (RecyclerView) holder.getView(R.id.classroom_options);
        optionsRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Recycled rows keep their decorations, so the divider is added only once per nested list;
        // adding it on every bind would stack the dividers.
        if (optionsRcv.getItemDecorationCount() == 0) {
            optionsRcv.addItemDecoration(new DividerItemDecoration2(getContext(), R.dimen.dp_15, true,
                    true, true, false));
        }
        // A new option adapter is built on each bind from the bean's saved answer. is_true == 1
        // marks the question as answered correctly.
        ClassroomExamOptionAdapter optionAdapter = new ClassroomExamOptionAdapter(getContext(),
                question.getOptions(), question.getAsk(), question.getIs_true() == 1);
        optionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position2) {
                // The choice is stored in the bean first, so it survives rebinding. The option
                // adapter is then updated to redraw its checks.
                String ask = optionAdapter.getData().get(position2).getOption();
                getData().get(position).setAsk(ask);
                optionAdapter.setAsk(ask);
            }
        });
        optionsRcv.setAdapter(optionAdapter);
    }

    private SpannableString getSpannableString(String text, boolean isCorrect) {
        // The extra character is a slot for the icon span. For example, "B.Paris" becomes
        // "B.Paris★", and the image span covers index 7 to 8 in place of the star.
        SpannableString spannableString = new SpannableString(text + "★");

        Drawable drawable;
        if (isCorrect) {
            drawable = getContext().getDrawable(R.drawable.icon_correct);
        } else {
            drawable = getContext().getDrawable(R.drawable.icon_incorrect);
        }

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        // The dp_15 size is passed to MarginImageSpan as the margin for the icon.
        int radius = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_15);
        spannableString.setSpan(new MarginImageSpan(drawable, radius, DynamicDrawableSpan.ALIGN_BOTTOM),
                text.length(), text.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * The class is non-static so that it can read isShowResult and call getSpannableString from
     * the outer adapter.
     */
    public class ClassroomExamOptionAdapter extends BaseRecyclerAdapter<ClassroomExamItemBean.ClassroomExamItemOptionBean> {

        private String ask;
        private boolean isCorrect;


        public ClassroomExamOptionAdapter(Context context, List<ClassroomExamItemBean.ClassroomExamItemOptionBean> data, String ask, boolean isCorrect) {
            super(context, data);
            this.ask = ask;
            this.isCorrect = isCorrect;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_classroom_exam_option;
        }

        public void setAsk(String ask) {
            this.ask = ask;

            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, ClassroomExamItemBean.ClassroomExamItemOptionBean option) {
            CheckBox check = (CheckBox) holder.getView(R.id.classroom_check);
            // An option is checked only when the saved answer is non-blank and equal to the
            // option's letter, so at most that one option is checked.
            boolean hasCheck = !StringUtils.isBlank(ask) && ask.equals(option.getOption());
            check.setChecked(hasCheck);

            String s = option.getOption() + "." + option.getValue();
            // isCorrect belongs to the whole question, so the icon on the checked option shows
            // whether the saved answer was right.
            if (isShowResult && check.isChecked()) {
                SpannableString spannableString = getSpannableString(s, isCorrect);

                holder.setText(R.id.classroom_text, spannableString);
            } else {
                holder.setText(R.id.classroom_text, s);
            }
        }
    }

}
