/*
 * Feedback form: a text box capped at 100 characters with a live counter, and a submit button
 * enabled only while the box holds text. Submitting sends the trimmed text through
 * FeedbackPresenter. Success comes back as setChecked(true), which clears the box and shows a
 * thank-you tip.
 */
package com.beldario.app.ui.activity.setting;

import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;

import app.mvp.BooleanFlagView;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements BooleanFlagView {

    @BindView(R.id.et_feedback)
    EditText editText;
    @BindView(R.id.tv_feedback_num)
    TextView tvNum;
    @BindView(R.id.btn_feedback)
    Button btn;
    /**
     * Cursor range, read at the start of each afterTextChanged pass.
     */
    public int selectionStart;
    public int selectionEnd;

    @Override
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            editText.setText("");
            showTip("提交意见成功，感谢您的反馈！");
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_feedback;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        setTitle("意见反馈");
        setLeftIconVisible(true);
    }

    @OnTextChanged(value = R.id.et_feedback, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();

        // Over 100 deletes the character before the cursor; that edit fires this method again, so
        // it repeats until the length is at most 100. Typing a 101st character at the end gives
        // delete(100, 101), and the next pass shows 100/100.
        if (s.length() > 100) {
            s.delete(selectionStart - 1, selectionEnd);
        } else {
            tvNum.setText(s.length() + "/100");
        }
        // Runs in both branches, so clearing the box in setChecked also disables the button.
        btn.setEnabled(s.length() > 0);
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @OnClick(R.id.btn_feedback)
    public void onClick() {
        // The text is trimmed, so whitespace-only input sends an empty string even though the
        // button was enabled.
        getPresenter().submitFeedback(editText.getText().toString().trim());
    }
}
