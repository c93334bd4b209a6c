/*
 * Shows a help screen with two lists filled from one server response: a vertical text list of
 * entries typed "common_problem" and a three-column grid of "button" entries. initListener builds
 * both empty lists and their adapters, initData asks the presenter for the entries, and
 * showProblems later sorts them into the lists. Tapping a text entry either opens its URL in
 * WebActivity or requests its details, which come back through onProblemDetail. Tapping a grid
 * entry jumps to a screen chosen by its title, and the two clickable rows at the bottom go through
 * onClick.
 */
package com.beldario.app.ui.activity.register.problem;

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
import com.beldario.app.bean.VersionBean;
import com.beldario.app.ui.activity.order.selector.OrderSelectorActivity;
import com.beldario.app.ui.activity.register.problem.detail.ProblemRegisterDetailActivity;
import com.beldario.app.ui.activity.setting.FeedbackActivity;
import com.beldario.app.ui.activity.web.WebActivity;

import app.util.AppSettings;
import app.util.ImageLoader;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import contract.ProblemView;

public class ProblemCommonActivity extends BaseActivity<ProblemRegisterPresenter> implements ProblemView {

    @BindView(R.id.rv_text)
    RecyclerView rvText;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;

    @BindArray(R.array.problem_pic)
    String[] strImgs;
    @BindArray(R.array.problem_text)
    String[] strTexts;

    /**
     * Backing lists shared with the two adapters. They are created in initListener, so
     * showProblems relies on that having run first, and click positions index straight into them.
     */
    public List<ProblemBean> commonProblems;
    public List<ProblemBean> buttonProblems;
    public CommonProblemAdapter textAdapter;
    public CommonProblemAdapter imgAdapter;
    /**
     * Set by a text-entry click just before the detail request, and read again in onProblemDetail
     * to title the detail screen.
     */
    public ProblemBean selectedProblem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem_common;
    }

    @Override
    public void initData() {
        getPresenter().fetchProblems();
    }

    @Override
    public void initListener() {
        setTitle("常见问题");
        setLeftIconVisible(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvText.setLayoutManager(linearLayoutManager);
        rvText.setNestedScrollingEnabled(false);
        commonProblems = new ArrayList<>();
        textAdapter = new CommonProblemAdapter(getContext(), commonProblems);
        textAdapter.setOnItemClickListener(new TextItemClickListener());
        rvText.setAdapter(textAdapter);

        // Three columns, so for example seven button entries fill two full rows and put one item
        // on a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvImg.setLayoutManager(gridLayoutManager);
        rvImg.setNestedScrollingEnabled(false);
        buttonProblems = new ArrayList<>();
        imgAdapter = new CommonProblemAdapter(getContext(), buttonProblems);
        imgAdapter.setOnItemClickListener(new ImgItemClickListener());
        rvImg.setAdapter(imgAdapter);
    }

    @Override
    public void showProblems(List<ProblemBean> problemBeans) {
        // A null list adds nothing, but both adapters are still notified. Entries are appended to
        // what the lists already hold. Any type other than the two below is dropped, as is a
        // button titled "违规查询".
        if (problemBeans != null) {
            for (int i = 0; i < problemBeans.size(); i++) {
                ProblemBean bean = problemBeans.get(i);
                if (bean.getType().equals("common_problem")) {
                    commonProblems.add(bean);
                } else if (bean.getType().equals("button") && !bean.getTitle().equals("违规查询")) {
                    buttonProblems.add(bean);
                }
            }
        }
        textAdapter.notifyDataSetChanged();
        imgAdapter.notifyDataSetChanged();
    }

    @Override
    public ProblemRegisterPresenter createPresenter() {
        return new ProblemRegisterPresenter(this);
    }

    @OnClick({R.id.ll_complaint, R.id.ll_phone})
    public void onClick(View view) {
        // The phone row dials the stored service number only when it is not blank. Otherwise, and
        // for the complaint row, the user only gets a toast.
        switch (view.getId()) {
            case R.id.ll_complaint:
                showToast(R.string.toast_common_waiting);
                break;
            case R.id.ll_phone:
                String p = AppSettings.getServicePhone();
                if (StringUtils.isBlank(p)) {
                    showToast(R.string.toast_phone_error);
                } else {
                    requestCallPhone(p);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onVersionUpdate(VersionBean versionBean) {

    }

    @Override
    public void onProblemDetail(ProblemDetailBean problemDetailBean) {
        // Nothing opens when the response carries no info list. The title comes from
        // selectedProblem, which was set by the click that started this request.
        if (problemDetailBean.getInfo() != null) {
            ProblemRegisterDetailActivity.launch(this, selectedProblem.getTitle(), problemDetailBean);
        }
    }

    public class CommonProblemAdapter extends BaseRecyclerAdapter<ProblemBean> {

        public CommonProblemAdapter(Context context, List<ProblemBean> problemBeans) {
            super(context, problemBeans);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            // View type 0 inflates the text row layout and 1 the image cell layout.
            return viewType == 0 ? R.layout.item_common_problem_text : R.layout.item_common_problem_img;
        }

        @Override
        public int getItemViewType(int position) {
            ProblemBean bean = getData().get(position);
            String type = bean.getType();
            // Only a type of exactly "button" gives 1, and a blank or any other type falls back to
            // the text layout, so each adapter's layout follows its entries rather than which list
            // it serves.
            return (!StringUtils.isBlank(type) && type.equals("button")) ? 1 : 0;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int pos, ProblemBean data) {
            // Recomputes the view type from pos so that the ids set here match the layout
            // getItemLayoutId inflated for this row.
            if (getItemViewType(pos) == 0) {
                holder.setText(R.id.tv_text, data.getTitle());
            } else {
                holder.setText(R.id.tv_img_text, data.getTitle());
                ImageLoader.loadUrlImageSimple(getContext(), data.getImg(), holder.getImageView(R.id.iv_img));
            }
        }
    }


    /**
     * 常见问题 监听
     */
    public class TextItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int pos) {
            // pos indexes commonProblems, the list backing the text adapter.
            selectedProblem = commonProblems.get(pos);

            // An entry with a URL opens as a web page. Otherwise its details are fetched by id and
            // type and handled in onProblemDetail.
            if(!StringUtils.isBlank(selectedProblem.getUrl())){
                WebActivity.start(ProblemCommonActivity.this, selectedProblem.getTitle(), selectedProblem.getUrl());
            } else {
                getPresenter().fetchProblemDetail(selectedProblem.getId(), selectedProblem.getType());
            }
        }
    }

    /**
     * Button 监听
     */
    public class ImgItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int pos) {
            // The target screen is chosen by the entry's title text, and a title matching no case
            // does nothing.
            switch (buttonProblems.get(pos).getTitle()) {
                case "意见反馈":
                    jumpTo(FeedbackActivity.class);
                    break;
                case "一键报备":
                    jumpTo(OrderSelectorActivity.class);
                    break;
                case "违规查询":
                    showToast(R.string.toast_common_waiting);
                    break;
            }
        }
    }

}
