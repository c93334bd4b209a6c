/*
 * Full-screen consent screen shown before the app proper starts. initListener stretches the window
 * to the screen and pads the top container clear of the system bars. initData builds the agreement
 * text, turning two 《...》 titles into links that ask the presenter to load an agreement. The
 * presenter answers through openAgreement, which opens a web page. It also fills the feature list
 * from two string arrays. Refusing asks for confirmation and then ends the process. Accepting
 * records consent, sets up the SDKs and moves to the splash screen.
 */
package com.beldario.app.ui.activity.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.bean.AgreementBean;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.ui.activity.splash.SplashActivity;
import com.beldario.app.widget.dialog.CommonDialog;
import com.beldario.app.widget.span.NoUnderlineSpan;

import shared.app.core.ui.contract.agreement.AgreementView;
import core.common.app.util.AppPrefs;
import app.util.ClickThrottle;
import app.util.StringUtils;
import callback.DialogCallback;
import span.TextClickSpan;

import java.util.ArrayList;
import java.util.List;

public class AgreementDialogActivity extends BaseActivity<AgreementDialogPresenter> implements AgreementView {

    @BindView(R.id.llTop)
    public LinearLayout llTop;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.rvAgreement)
    public RecyclerView recyclerView;

    /**
     * Row titles; setupRecyclerView loops over this array's length.
     */
    @BindArray(R.array.agreement_titles)
    public String[] titles;
    /**
     * Read at the same index as titles, so it needs at least as many entries or setupRecyclerView
     * throws ArrayIndexOutOfBoundsException.
     */
    @BindArray(R.array.agreement_subtitles)
    public String[] subtitles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(R.color.surface).statusBarDarkFont(true).init();
    }

    @Override
    public void initListener() {
        Window window = this.getWindow();
        // Clears the decor view's default padding so the MATCH_PARENT size set below reaches the
        // screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.slide_bottom_animation);

        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);

        // The status bar is made transparent in initImmersionBar, so the content can be drawn
        // beneath it. Padding by the measured bar heights keeps the top and bottom content clear
        // of both bars.
        llTop.setPadding(0, statusBarHeight, 0, navigationBarHeight);
    }

    @Override
    public void initData() {
        String contentValue = getResources().getString(R.string.agreement_content);
        // The offsets below are computed after unescaping, so they match the text that is finally
        // set.
        contentValue = StringUtils.unescapeNewlines(contentValue);

        // The first and the last 《...》 title become links to their agreements
        int privacyStart = contentValue.indexOf("《");
        // Example: for "read 《A》 and 《B》", privacyStart is 5 and privacyEnd is 8, while
        // agreementStart is 13 and agreementEnd is 16. With a single pair both ranges are the same
        // title. With no 《 or 》, the start is -1 and setSpan throws.
        int agreementStart = contentValue.lastIndexOf("《");
        // The +1 makes the exclusive end fall just after 》, so the closing bracket is styled and
        // clickable too.
        int privacyEnd = contentValue.indexOf("》") + 1;
        int agreementEnd = contentValue.lastIndexOf("》") + 1;
        SpannableString spannableString = new SpannableString(contentValue);
        spannableString.setSpan(new NoUnderlineSpan(), privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), agreementStart, agreementEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Tapping the first title loads the "Privacy" agreement; the result reaches openAgreement
        // through the presenter.
        spannableString.setSpan(new TextClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getPresenter().loadAgreement("Privacy");
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new TextClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getPresenter().loadAgreement("Owner");
            }
        }, agreementStart, agreementEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary)), privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary)), agreementStart, agreementEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Stops the tapped link from flashing a highlight background.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what routes taps on clickable spans in the TextView to their
        // onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);

        setupRecyclerView();
    }

    @OnClick({R.id.tvRefuse, R.id.tvConfirm})
    public void onClick(View v) {
        // Throttles fast repeat taps on either button, in addition to the binding's debouncing.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tvRefuse:
                showRefuseDialog();
                break;
            case R.id.tvConfirm:
                // Acceptance is saved first. The SDKs are then set up before
                // SplashActivity opens, so the splash screen starts with them ready.
                AppPrefs.setAgreementAccepted(true);
                App.getInstance().initSDK();
                jumpTo(SplashActivity.class);
                finish();
                break;
        }
    }

    public final void setupRecyclerView() {
        ArrayList<AdapterBean> dataList = new ArrayList<>();

        // Builds one row per title, pairing titles[i] with subtitles[i] and icon i; with three
        // titles this gives three rows with icons 0, 1 and 2.
        for (int i = 0; i < titles.length; i++) {
            AdapterBean adapterBean = new AdapterBean();
            adapterBean.setTitle(titles[i]);
            adapterBean.setSubtitle(subtitles[i]);
            // Positions above 2 get 0, so a fourth title would have no icon resource.
            adapterBean.setImageId(getIconResId(i));
            dataList.add(adapterBean);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Keeps the list out of nested scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        AgreementAdapter agreementAdapter = new AgreementAdapter(getContext(), dataList);
        recyclerView.setAdapter(agreementAdapter);
    }

    @Override
    public AgreementDialogPresenter createPresenter() {
        return new AgreementDialogPresenter(this);
    }

    @Override
    public void openAgreement(AgreementBean agreementBean) {
        WebActivity.start(this, agreementBean.getName(), agreementBean.getUrl());
    }

    public final void showRefuseDialog() {
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setTitleText(getResources().getString(R.string.dialog_title_refuse_dialog));
        commonDialog.setContentText(getResources().getString(R.string.dialog_content_refuse_dialog));
        // Back and outside taps are both disabled, so the dialog closes only through one of its
        // two buttons.
        commonDialog.setCancelable(false);
        commonDialog.setOutsideCancel(false);
        commonDialog.setConfirmText(getResources().getString(R.string.dialog_action_refuse_dialog));
        commonDialog.setCancelText(getResources().getString(R.string.dialog_action_return));
        commonDialog.setDialogCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                // Confirming refusal ends the process right away, without recording acceptance.
                System.exit(0);
            }

            @Override
            public void onCancel() {
            }
        });
        showDialog(commonDialog);
    }

    public final int getIconResId(int position) {
        int resId;
        switch (position) {
            case 0:
                resId = R.drawable.ic_agreement_0;
                break;
            case 1:
                resId = R.drawable.ic_agreement_1;
                break;
            case 2:
                resId = R.drawable.ic_agreement_2;
                break;
            default:
                resId = 0;
                break;
        }
        return resId;
    }

    public class AgreementAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public AgreementAdapter(Context context, List<AdapterBean> datas) {
            super(context, datas);
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean data) {
            holder.setImageResource(R.id.imageView, data.getImageId());
            holder.setText(R.id.tvTitle, data.getTitle());
            holder.setText(R.id.tvSubtitle, data.getSubtitle());
        }

        @Override
        public int getItemLayoutId(int i) {
            return R.layout.list_item_agreement;
        }
    }
}
