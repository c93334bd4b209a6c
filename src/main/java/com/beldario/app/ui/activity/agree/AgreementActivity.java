/*
 * Shows the privacy agreement text with two clickable titles, a short list of items, and Agree and
 * Disagree buttons. initData marks the two 《…》 titles in the text as coloured click spans that ask
 * the presenter to load the matching agreement, and the presenter's result comes back through
 * showAgreement, which opens it in WebActivity. The list is built from two string arrays, with
 * icons chosen by position. Agree stores consent, initialises the app's SDKs and moves on to
 * SplashActivity; Disagree asks for confirmation and then exits the process.
 */
package com.beldario.app.ui.activity.agree;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.beldario.app.ui.activity.splash.SplashActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.widget.dialog.CommonDialog;
import com.beldario.app.widget.span.NoUnderlineSpan;

import app.util.AppSettings;
import app.util.ClickThrottle;
import app.util.StringUtils;

import callback.DialogCallback;

import contract.IAgreementView;

import span.TextClickSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私协议
 */
public class AgreementActivity extends BaseActivity<AgreementPresenter> implements IAgreementView {

    /**
     * These fields are filled by AgreementActivity_ViewBinding before use.
     */
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read from resources by the binding class; titles sets the list length, so subtitles needs at
     * least as many entries.
     */
    @BindArray(R.array.agreement_title_array)
    String[] titles;

    @BindArray(R.array.agreement_subtitle_array)
    String[] subtitles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initData() {
        String content = getResources().getString(R.string.agreement_content);
        // Indentation is added before the search so the indices refer to the text that is actually
        // shown.
        content = StringUtils.addIndent(content);
        // Takes the first and last 《 as the two titles, with the 》 after each (+1 so the closing
        // mark is included). For "a《X》b《Y》": start1=1, end1=4, start2=5, end2=8. With one pair
        // both ranges coincide; with no 《 the start is -1 and setSpan throws.
        int startIndex1 = content.indexOf("《");
        int startIndex2 = content.lastIndexOf("《");
        int endIndex1 = content.indexOf("》") + 1;
        int endIndex2 = content.lastIndexOf("》") + 1;
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new NoUnderlineSpan(), startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), startIndex2, endIndex2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Each span passes a fixed name to the presenter: "Privacy" for the first title and
        // "Owner" for the second.
        TextClickSpan clickableSpan1 = new TextClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getPresenter().loadAgreement("Privacy");
            }
        };
        TextClickSpan clickableSpan2 = new TextClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getPresenter().loadAgreement("Owner");
            }
        };
        spannableString.setSpan(clickableSpan1, startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, startIndex2, endIndex2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_main)), startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_main)), startIndex2, endIndex2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // A highlight colour of 0 is transparent, so tapping a span shows no background;
        // LinkMovementMethod is what routes taps to the click spans.
        tvContent.setHighlightColor(0);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);
        initRecyclerView();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void showAgreement(AgreementBean agreementBean) {
        // Called by the presenter after a successful load; passes the agreement's name and URL on
        // to WebActivity.
        WebActivity.start(this, agreementBean.getName(), agreementBean.getUrl());
    }

    /**
     * Positions 0 and 1 get fixed icons; any other position returns 0.
     */
    public final int getImageResId(int position) {
        int imageResId = 0;
        switch (position) {
            case 0:
                imageResId = R.mipmap.icon_location_address;
                break;
            case 1:
                imageResId = R.mipmap.icon_phone;
                break;
            default:
                break;
        }
        return imageResId;
    }

    public final void initRecyclerView() {
        List<AdapterBean> data = new ArrayList<>();
        // The loop runs over titles; a subtitles array shorter than titles makes this throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            AdapterBean adapterBean = new AdapterBean();
            adapterBean.setTitle(titles[i]);
            adapterBean.setSubtitle(subtitles[i]);
            adapterBean.setImageId(getImageResId(i));
            data.add(adapterBean);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        AgreementAdapter accountSafetyAdapter = new AgreementAdapter(getContext(), data);
        recyclerView.setAdapter(accountSafetyAdapter);
    }

    @Override
    public AgreementPresenter createPresenter() {
        return new AgreementPresenter(this);
    }

    /**
     * 展示退出对话框
     */
    public final void showExitDialog() {
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setTitle(getResources().getString(R.string.agreement));
        commonDialog.setMessage(getResources().getString(R.string.exit_tip_tint));
        commonDialog.setHideButtons(false);
        commonDialog.setTitleCenter(false);
        commonDialog.setNegativeText(getResources().getString(R.string.negative_tint));
        commonDialog.setPositiveText(getResources().getString(R.string.disagree));
        commonDialog.setCallback(new DialogCallback() {
            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onPositiveClick() {
                // Confirming ends the whole process with System.exit(0); the negative callback
                // does nothing here.
                System.exit(0);
            }
        });
        showDialog(commonDialog);
    }

    @OnClick({R.id.btnDisagree, R.id.btnAgree})
    public void onClick(View view) {
        // Rapid repeat taps are dropped by ClickThrottle before either action runs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnDisagree:
                showExitDialog();
                break;
            case R.id.btnAgree:
                // Consent is saved before the SDKs are initialised and the splash screen opens;
                // finish takes this screen off the back stack.
                AppSettings.setAgreePrivacyAgreement(true);
                App.getInstance().initSDK();
                jumpTo(SplashActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * An inner class that binds each AdapterBean's icon, title and subtitle into an item_agreement
     * row.
     */
    public class AgreementAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public AgreementAdapter(Context context, List<AdapterBean> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_agreement;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
            holder.setImageResource(R.id.ivIcon, item.getImageId());
            holder.setText(R.id.tvTitle, item.getTitle());
            holder.setText(R.id.tvSubtitle, item.getSubtitle());
        }
    }

}
