/*
 * Shows a help screen with two lists built from one presenter reply: a vertical text list of
 * common problems and a three-column grid of button items. initView creates both lists and their
 * adapters, initData asks the presenter for problem types, and showProblems sorts the reply into
 * the two lists by type before refreshing both adapters. Tapping a common problem opens its URL in
 * a web screen or asks the presenter for its detail, which comes back through showProblemDetail.
 * Tapping a grid item opens a screen chosen by its title, and the two footer buttons show a toast
 * or call the stored phone number.
 */
package com.beldario.app.ui.activity.problem;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.ProblemBean;
import com.beldario.app.bean.ProblemDetailBean;
import com.beldario.app.ui.activity.order.selector.OrderSelectorActivity;
import com.beldario.app.ui.activity.setting.FeedbackActivity;
import com.beldario.app.ui.activity.setting.WebActivity;

import lib.core.app.mvp.view.problem.ProblemView;
import lib.core.app.util.AppPrefs;
import lib.core.app.util.ImageLoader;
import lib.core.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProblemCommonActivity extends BaseActivity<ProblemRegisterPresenter> implements ProblemView {

    @BindArray(R.array.problem_text)
    public String[] strTexts;
    @BindArray(R.array.problem_pic)
    public String[] strImgs;
    @BindView(R.id.mine_account_dpv)
    public RecyclerView rvText;
    @BindView(R.id.mine_account_container)
    public RecyclerView rvImg;

    /**
     * Both adapters are ProblemCommonAdapter instances, and each wraps one of the two lists below.
     * Those lists must be filled in place for notifyDataSetChanged to show new items.
     */
    public ProblemCommonAdapter textAdapter, imgAdapter;

    public List<ProblemBean> commonProblems, buttonItems;
    public ProblemBean selectedProblem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData() {
        // The reply lands in showProblems, which adds to the lists created in initView, so those
        // lists must exist before it arrives.
        getPresenter().loadProblemTypes();
    }

    @Override
    public void initView() {
        setTitle("常见问题");
        showBackButton(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvText.setLayoutManager(layoutManager);
        rvText.setNestedScrollingEnabled(false);
        commonProblems = new ArrayList<>();
        textAdapter = new ProblemCommonAdapter(getContext(), commonProblems);
        textAdapter.setOnItemClickListener(new ProblemCommonItemClickListener());
        rvText.setAdapter(textAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
        rvImg.setLayoutManager(gridLayoutManager);
        rvImg.setNestedScrollingEnabled(false);
        buttonItems = new ArrayList<>();
        imgAdapter = new ProblemCommonAdapter(getContext(), buttonItems);
        imgAdapter.setOnItemClickListener(new ProblemCommonTitleClickListener());
        rvImg.setAdapter(imgAdapter);
    }

    @Override
    public ProblemRegisterPresenter createPresenter() {
        return new ProblemRegisterPresenter(this);
    }

    @OnClick({R.id.mine_account_btn_out,R.id.mine_account_btn_record})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.mine_account_btn_out:
                showToast(R.string.item_order_detail);
                break;
            case R.id.mine_account_btn_record:
                // A stored phone number that StringUtils.isEmpty reports as empty shows a toast
                // instead of placing a call.
                String phone = AppPrefs.getPhone();
                if (StringUtils.isEmpty(phone)) {
                    showToast(R.string.abc_action_menu_overflow_description);
                }else {
                    callPhone(phone);
                }
                break;
        }
    }
    @Override
    public void showVersionDialog(String s) {

    }

    @Override
    public void showProblems(List<ProblemBean> problems) {
        // Each entry goes to at most one list. Type "common_problem" goes to the text list, and
        // type "button" goes to the grid unless its title is "违规查询"; any other type is dropped.
        // Entries are appended without clearing earlier ones, and a null reply only triggers the
        // two refreshes. Example: [common A, button "意见反馈", button "违规查询", type X] gives
        // commonProblems [A] and buttonItems ["意见反馈"].
        if (problems != null) {
            for (int i = 0; i < problems.size(); i++) {
                ProblemBean problemBean = problems.get(i);
                if (problemBean.getType().equals("common_problem")) {
                    commonProblems.add(problemBean);
                } else {
                    if (problemBean.getType().equals("button")) {
                        if (!problemBean.getTitle().equals("违规查询")) {
                            buttonItems.add(problemBean);
                        }
                    }
                }
            }
        }
        textAdapter.notifyDataSetChanged();
        imgAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProblemDetail(ProblemBean problem, ProblemDetailBean problemDetail) {
        // Only a detail whose info list is non-null opens the detail screen; otherwise the tap has
        // no visible result.
        if (problemDetail.getInfo() != null) {
            ProblemRegisterDetailActivity.startDetailActivity(this, problem, problemDetail);
        }
    }

    public class ProblemCommonTitleClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // The screen to open is chosen by the tapped item's title; a title that matches none
            // of the cases does nothing.
            String type = buttonItems.get(position).getTitle();
            switch (type) {
                case "意见反馈":
                    openActivity(FeedbackActivity.class);
                    break;
                case "一键报备":
                    openActivity(OrderSelectorActivity.class);
                    break;
                case "违规查询":
                    showToast(R.string.item_order_detail);
                    break;
            }
        }
    }
    public class ProblemCommonItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // The tapped problem is kept as the current selection. A non-empty URL takes priority
            // over loading the detail from the presenter.
            selectedProblem = commonProblems.get(position);
            if (!StringUtils.isEmpty(selectedProblem.getUrl())) {
                WebActivity.start(ProblemCommonActivity.this, selectedProblem.getTitle(), selectedProblem.getUrl());
            } else {
                getPresenter().loadProblemDetail(selectedProblem);
            }
        }
    }
    public class ProblemCommonAdapter extends BaseRecyclerAdapter<ProblemBean> {
        public ProblemCommonAdapter(Context context, List<ProblemBean> items) {
            super(context, items);
        }

        // Button items are shown with an image, all others as plain text
        @Override
        public int getItemViewType(int position) {
            // An empty type, like any type other than "button", maps to view type 0.
            String type = getData().get(position).getType();
            if (!StringUtils.isEmpty(type)){
                if (type.equals("button")){
                    return 1;
                }else {
                    return 0;
                }
            } else {
                return 0;
            }
        }

        @Override
        public int getItemLayoutId(int type) {
            // View type 0 uses the text row layout. Any other value, which is 1 for button items,
            // uses the layout that has an image.
            if (type == 0) {
                return R.layout.item_reward_detail_invite_money;
            } else {
                return R.layout.item_recon;
            }
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, ProblemBean item) {
            // The view type is worked out again from the item's position. Text rows fill only the
            // title view, while button rows also load the item's icon into the image view.
            if (getItemViewType(position) == 0) {
                holder.setText(R.id.imgRichpushBtnBack, item.getTitle());
            } else {
                holder.setText(R.id.imgView, item.getTitle());
                ImageLoader.loadIcon(getContext(),item.getImg(),holder.getImageView(R.id.image_selector_tv_preview));
            }
        }
    }
}
