/*
 * A verification-code entry widget: one EditText receives the typed characters, and each character
 * is mirrored into its own TextView box. The constructor reads codeLength from XML attributes and
 * then calls initViews before addTextWatcher; the watcher uses codeInput, so initViews must run
 * first. On every text change the watcher updates the cursor, notifies the listener once enough
 * characters exist, and redraws each box's text and highlighted background.
 */
package com.beldario.app.widget.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldario.app.R;

public class VerifyCodeView extends RelativeLayout {
    
    public TextView[] codeBoxes;
    public EditText codeInput;
    public String code;
    public Context context;
    public int codeLength = 6;
    
    public OnInputCompleteListener listener;
    
    public interface OnInputCompleteListener {
        void onInputComplete(String code);
    }


    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeView);
            // Without the attribute, or without any attrs at all, the length stays 6.
            codeLength = a.getInt(R.styleable.VerifyCodeView_codeLength, 6);
            a.recycle();
        }
        this.context = context;
        initViews();
        addTextWatcher();
    }

    public final void initViews() {
        // 根据codeLength加载不同的布局
        if (codeLength == 6) {
            LayoutInflater.from(context).inflate(R.layout.six_verifica_code_layout, this, true);
        } else {
            // Any length other than 6 (for example 5 or 8) is forced to 4, so the box array
            // matches the four-box layout that is inflated.
            codeLength = 4;
            LayoutInflater.from(context).inflate(R.layout.four_verifica_code_layout, this, true);
        }
        
        // 获取所有的 TextView
        codeBoxes = new TextView[codeLength];
        // The first four box ids are looked up whichever layout was inflated; only the six-box
        // case fills the last two slots.
        codeBoxes[0] = findViewById(R.id.code_box_1);
        codeBoxes[1] = findViewById(R.id.code_box_2);
        codeBoxes[2] = findViewById(R.id.code_box_3);
        codeBoxes[3] = findViewById(R.id.code_box_4);
        if (codeLength == 6) {
            codeBoxes[4] = findViewById(R.id.code_box_5);
            codeBoxes[5] = findViewById(R.id.code_box_6);
        }
        
        // 获取 EditText
        codeInput = findViewById(R.id.invisible_code_input);
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        // Focus goes to the input straight away, so typing starts without a tap.
        codeInput.requestFocus();
    }

    public final void addTextWatcher() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the text from codeInput, not from s, and treats null as an empty string.
                code = codeInput.getText() == null ? "" : codeInput.getText().toString();
                
                // The cursor and long-press menu are hidden once any character exists and come
                // back when the field is emptied.
                if(code.length() > 0) {
                    codeInput.setCursorVisible(false);
                    codeInput.setLongClickable(false);
                } else {
                    codeInput.setCursorVisible(true);
                    codeInput.setLongClickable(true);
                }
                
                // 回调完成接口
                if (listener != null && code.length() >= codeLength) {
                    listener.onInputComplete(code);
                }
                
                // 更新每个TextView的状态
                for (int i = 0; i < codeLength; i++) {
                    // Example with 4 boxes and code "12": boxes 0 and 1 show "1" and "2", boxes 2
                    // and 3 are blank, and box 2 gets the selected background. Characters past
                    // codeLength are never shown.
                    if (i < code.length()) {
                        // 显示已输入的数字
                        codeBoxes[i].setText(String.valueOf(code.charAt(i)));
                    } else {
                        // 清空未输入的位置
                        codeBoxes[i].setText("");
                    }
                    
                    // 设置当前焦点位置的TextView背景为选中状态
                    if (i == code.length()) {
                        codeBoxes[i].setBackgroundResource(R.drawable.edit_num_selected);
                    } else {
                        codeBoxes[i].setBackgroundResource(R.drawable.edit_num_bg);
                    }
                }
            }
        });
    }
    
    // 设置输入完成监听器
    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        // Only changes made after this call are reported.
        this.listener = listener;
    }
    

}
