/*
 * Builds a two-button message dialog from plain fields that callers fill through setters before it
 * is shown. initView finds the title, message, buttons and divider in the dialog_default layout
 * and wires both buttons to onClick. initData then copies the stored fields onto those views, so
 * it needs initView to have run first. Setters called after initData leave the screen unchanged
 * until initData runs again. Either button dismisses the dialog and then reports to the callback
 * held by BaseDialog.
 */
package com.beldario.app.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.widget.dialog.base.BaseDialog;
import com.beldario.app.widget.myview.UrlTextView;

import app.util.StringUtils;

import callback.DialogCallback;

public class CommonDialog extends BaseDialog implements View.OnClickListener {
    public String title;
    public String message;
    public Spanned messageSpanned;
    public String positiveText;
    public String negativeText;
    /**
     * -1 marks that no color was chosen; any other value is passed to getColor as a color resource
     * id, not as a color value.
     */
    public int titleColor = -1;
    public TextView titleView;
    public UrlTextView messageView;
    public Button positiveButton;
    public Button negativeButton;
    public View divider;
    public boolean hideButtons = false;
    public boolean titleCenter = true;
    public boolean outsideCancel = false;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        String name = super.getName();
        // Falls back to the simple class name, "CommonDialog", when the base name is null or
        // blank.
        return StringUtils.isBlank(name) ? CommonDialog.class.getSimpleName() : name;
    }

    @Override
    public int getDialogStyle() {
        return 1;
    }

    @Override
    public int getWindowMode() {
        int windowMode = super.getWindowMode();
        // A base value of zero or below falls back to 3; a positive base value such as 5 passes
        // through unchanged.
        return windowMode > 0 ? windowMode : 3;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_default;
    }

    @Override
    public void initData() {
        if (!StringUtils.isBlank(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Despite its name, titleCenter only sets the message view's gravity; the title view's
        // alignment is left to the layout.
        if (titleCenter) {
            messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            messageView.setGravity(Gravity.LEFT);
        }

        // A non-blank plain message wins over messageSpanned, which is shown only when message is
        // null or blank; with neither, the message view is hidden.
        if (!StringUtils.isBlank(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else if (messageSpanned != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(messageSpanned);
        } else {
            messageView.setVisibility(View.GONE);
        }

        // The -1 sentinel leaves the title color from the layout untouched.
        if (titleColor != -1) {
            titleView.setTextColor(getContext().getResources().getColor(titleColor));
        }

        // hideButtons hides only the divider and the negative button, leaving the positive button
        // as the single action.
        divider.setVisibility(hideButtons ? View.GONE : View.VISIBLE);
        negativeButton.setVisibility(hideButtons ? View.GONE : View.VISIBLE);

        // Blank or null texts leave whatever labels the layout gives the buttons.
        if (!StringUtils.isBlank(positiveText)) {
            positiveButton.setText(positiveText);
        }

        if (!StringUtils.isBlank(negativeText)) {
            negativeButton.setText(negativeText);
        }
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.text_title);
        messageView = (UrlTextView) findViewById(R.id.text_message);
        positiveButton = (Button) findViewById(R.id.button_positive);
        negativeButton = (Button) findViewById(R.id.button_negative);
        divider = findViewById(R.id.divider);

        // Both buttons share this dialog as listener, and onClick tells them apart by view id.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    public void setTitleCenter(boolean titleCenter) {
        this.titleCenter = titleCenter;
    }

    public void setHideButtons(boolean hideButtons) {
        this.hideButtons = hideButtons;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setMessageSpanned(Spanned messageSpanned) {
        this.messageSpanned = messageSpanned;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // The names below are the ones some screens use for the setters above.
    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setContentText(String message) {
        setMessage(message);
    }

    public void setConfirmText(String positiveText) {
        setPositiveText(positiveText);
    }

    public void setCancelText(String negativeText) {
        setNegativeText(negativeText);
    }

    /**
     * true hides the negative button and divider, as setHideButtons does.
     */
    public void setSingleButton(boolean singleButton) {
        setHideButtons(singleButton);
    }

    public void setDialogCallback(DialogCallback callback) {
        setCallback(callback);
    }

    public void setDialogTag(String windowName) {
        setWindowName(windowName);
    }

    public void setDialogType(int windowMode) {
        setWindowMode(windowMode);
    }

    public void showIn(Activity activity) {
        show(activity);
    }

    public void setOutsideCancel(boolean outsideCancel) {
        this.outsideCancel = outsideCancel;
    }

    @Override
    public boolean isTouchOutsideCancelable() {
        // Returns the setOutsideCancel flag, which is false unless it was set to true.
        return outsideCancel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_positive:
                // The dialog is dismissed before the callback runs, and with no callback set a
                // click only dismisses.
                dismiss();
                if (getCallback() != null) {
                    getCallback().onConfirm();
                }
                break;
            case R.id.button_negative:
                dismiss();
                if (getCallback() != null) {
                    getCallback().onCancel();
                }
                break;
            default:
                break;
        }
    }
}
