/*
 * Shows one announcement or message. initListener reads the id and type extras and sets the title,
 * initData asks NoticeDetailPresenter for the item, and showNoticeDetail fills four text views.
 * Type 0 means an announcement, and any other value means a message.
 */
package com.beldario.app.ui.activity.mine.notice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import contract.NoticeDetailViewContract;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.NoticeBean;

import app.util.StringUtils;

/**
 * 通知/消息 详情
 */
public class NoticeDetailActivity extends BaseActivity<NoticeDetailPresenter> implements NoticeDetailViewContract {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;


    /**
     * Set from the intent in initListener; loadDetail sees these values only if initListener runs
     * before initData.
     */
    public String noticeId;
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.layout_notice_detail_activity_005d;
    }

    @Override
    public void initData() {
        getPresenter().loadDetail(type, noticeId);
    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        noticeId = intent.getStringExtra("id");
        type = intent.getIntExtra("type", 0);
        // Only 0 picks the announcement title; the list screens pass 0 or 1.
        if (type == 0) {
            setTitle("公告详情");
        } else {
            setTitle("消息详情");
        }
        setLeftIconVisible(true);
    }

    @Override
    public NoticeDetailPresenter createPresenter() {
        return new NoticeDetailPresenter(this);
    }

    @Override
    public void showNoticeDetail(NoticeBean entity) {
        // A null entity leaves the views as the layout defines them.
        if (entity != null) {
            setTextOrHide(tvTitle, entity.getTitle());
            setTextOrHide(tvSubtitle, entity.getSubtitle());
            setTextOrHide(tvContent, entity.getContent());
            setTextOrHide(tvTime, entity.getCreated_at());
        }
    }


    public final void setTextOrHide(TextView view, String text) {
        // Blank text hides the view with GONE so it takes no space. Otherwise the view is made
        // visible again, since an earlier call may have hidden it.
        if (StringUtils.isBlank(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * Starts the screen with startActivity, so no result returns to the caller.
     */
    public static void startDetail(Activity context, int type, String id) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
