/*
 * Shows the detail of one problem, passed in by startDetailActivity as two serializable extras.
 * initView reads the extras, shows or hides the top image and builds the list. It then switches
 * between a registration layout for the "带车加盟" title, with the footer and no logo, and a plain
 * titled layout for other titles. initData fills the adapter from the detail's info list, using
 * populateItems for the registration case, and the footer button opens RegisterActivity.
 */
package com.beldario.app.ui.activity.problem;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.ProblemBean;
import com.beldario.app.bean.ProblemDetailBean;
import com.beldario.app.ui.activity.register.RegisterActivity;
import com.beldario.app.ui.adpater.ProblemAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import lib.core.app.util.ImageLoader;
import lib.core.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProblemRegisterDetailActivity extends SimpleActivity {

    @BindView(R.id.mine_account_manage_ll_alipay)
    public View bottomContainer;
    @BindView(R.id.mine_account_manage_tv_alipay_add)
    public ImageView ivLogo;
    @BindView(R.id.mine_account_manage_tv_alipay_name)
    public ImageView ivTop;
    @BindView(R.id.mine_account_mtv_deposit)
    public RecyclerView recyclerView;

    public List<ProblemBean> items, materialItems;
    public ProblemAdapter adapter;
    public ProblemBean problem;
    public ProblemDetailBean problemDetail;
    /**
     * These extra keys must match the ones initView reads, and both beans go in as Serializable
     * extras, which the casts in initView expect.
     */
    public static void startDetailActivity(Activity activity,ProblemBean problem,ProblemDetailBean problemDetail){
        Intent intent = new Intent(activity, ProblemRegisterDetailActivity.class);
        intent.putExtra("problem", problem);
        intent.putExtra("problemDetail", problemDetail);
        activity.startActivity(intent);
    }
    @Override
    public void initData() {
        // This uses problem, problemDetail and adapter, which are set in initView, so it has to
        // run after initView. A null info list leaves the list empty. For "做欧亚车主有那些好处", each
        // entry's type is rewritten to "common_problem_hor" before it is displayed.
        if (problemDetail.getInfo() != null) {
            if (problem.getTitle().equals("带车加盟")) {
                populateItems(problemDetail.getInfo());
                adapter.setMaterialList(materialItems);
                adapter.notifyDataSetChanged();
            } else if (problem.getTitle().equals("做欧亚车主有那些好处")) {
                for (ProblemBean problemBean : problemDetail.getInfo()) {
                    problemBean.setType("common_problem_hor");
                }
                adapter.refresh(problemDetail.getInfo());
            } else {
                adapter.refresh(problemDetail.getInfo());
            }
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        problem = (ProblemBean) intent.getSerializableExtra("problem");
        problemDetail = (ProblemDetailBean) intent.getSerializableExtra("problemDetail");
        // A missing top image hides ivTop completely rather than leaving an empty slot.
        if (StringUtils.isEmpty(problemDetail.getImg())) {
            ivTop.setVisibility(View.GONE);
        } else {
            ivTop.setVisibility(View.VISIBLE);
            ImageLoader.load(getContext(), problemDetail.getImg(), ivTop);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        items = new ArrayList<>();
        adapter = new ProblemAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        if (problem.getTitle().equals("带车加盟")) {
            ivLogo.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.VISIBLE);
            setTitle("示例车主注册");
        } else {
            // Only titles other than "带车加盟" get list dividers.
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
            ivLogo.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.GONE);
            setTitle(problem.getTitle());
        }
        showBackButton(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_grab_dialog;
    }


    @OnClick(R.id.mine_account_manage_tv_alipay_account)
    public void onClick() {
        openActivity(RegisterActivity.class);
    }

    // Splits the detail entries into listed items and required materials
    public final void populateItems(List<ProblemBean> items) {
        // The parameter hides the field, so this.items is the adapter's list. Each "material"
        // entry goes to materialItems, except the one titled "人车合影", which is retyped "vehicle"
        // and kept in the main list; entries of every other type are kept too. A "condition"
        // header is then inserted at index 1, so this.items needs at least one entry or add throws
        // IndexOutOfBoundsException. Example: [intro, material "人车合影", material ID] gives items
        // [intro, condition, vehicle] and materialItems [ID].
        materialItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ProblemBean item = items.get(i);
            if (item.getType().equals("material")) {
                if (item.getTitle().equals("人车合影")) {
                    item.setType("vehicle");
                    this.items.add(item);
                } else {
                    materialItems.add(item);
                }
            } else {
                this.items.add(item);
            }
        }
        ProblemBean condition = new ProblemBean();
        condition.setType("condition");
        condition.setTitle("注册需要材料");
        condition.setContent("请确保已准备好如下材料，您的信息将严格保密");
        this.items.add(1, condition);

    }

}
