/*
 * Single-line text-entry dialog. initView finds the title, the input field and two buttons.
 * initData fills them from the title and content fields and raises the soft keyboard after a short
 * delay. Confirm passes the typed text to an InputListener, cancel only closes, and every
 * dismissal hides the keyboard first.
 */
package com.beldario.app.widget.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.widget.dialog.base.BaseDialog;

import app.util.StringUtils;
import app.util.KeyboardUtils;

public class EditTextDialog extends BaseDialog implements View.OnClickListener {
    public String title;
    public String content;
    public TextView titleView;
    public EditText editText;
    /**
     * While false, the input type from the layout is kept; setPlainInput switches it to plain text
     * when initData runs.
     */
    public boolean plainInput = false;
    public InputListener listener;

    public EditTextDialog(Context context) {
        super(context);
    }

    public void setPlainInput() {
        this.plainInput = true;
    }

    @Override
    public String getName() {
        return EditTextDialog.class.getSimpleName();
    }

    @Override
    public void dismiss() {
        // Hides the keyboard bound to editText before the base dismissal, for every close path
        // including both buttons.
        KeyboardUtils.hideKeyboard(editText);
        super.dismiss();
    }

    @Override
    public int getDialogStyle() {
        return 1;
    }

    @Override
    public int getWindowMode() {
        // Fixed, unlike the dialogs that consult the base window mode first.
        return 3;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_edit_text;
    }

    @Override
    public void initData() {
        if (!StringUtils.isBlank(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            // The title is also reused as the input hint, after a fixed prefix.
            editText.setHint("请输入" + title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(content)) {
            editText.setText(content);
            // Puts the cursor after the prefilled text; for example, content "abc" gives selection
            // 3.
            editText.setSelection(content.length());
        }

        if (plainInput) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Posted on editText with a 200 ms delay, so the keyboard request runs after initData has
        // returned.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(editText);
            }
        }, 200);
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.text_title);
        editText = (EditText) findViewById(R.id.input_content);
        Button positiveButton = (Button) findViewById(R.id.button_positive);
        Button negativeButton = (Button) findViewById(R.id.button_negative);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_positive:
                dismiss();
                if (listener != null) {
                    // The text is read after dismiss, from the same editText reference; with no
                    // listener set, confirm only closes.
                    listener.onInput(editText.getText().toString());
                }
                break;
            case R.id.button_negative:
                // Cancel reports nothing to the listener.
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface InputListener {
        void onInput(String text);
    }
}
