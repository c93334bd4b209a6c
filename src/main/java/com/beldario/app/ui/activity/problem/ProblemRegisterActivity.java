/*
 * Lists join options and common problems and sends a tap to a web page, a registration screen or a
 * presenter detail request. refreshData asks the presenter for problem types and for an app
 * version check. The results come back through showProblems, which drops "button" entries before
 * handing the list to the adapter, and through showVersionDialog. A tapped entry is kept in
 * selectedProblem so onRetry can repeat its detail request, and showProblemDetail picks the next
 * screen using the same type and title that the tap used.
 */
package com.beldario.app.ui.activity.problem;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.ProblemBean;
import com.beldario.app.bean.ProblemDetailBean;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.ui.activity.register.RegisterTagActivity;
import com.beldario.app.ui.activity.register.TeamRegisterActivity;
import com.beldario.app.ui.activity.setting.WebActivity;
import com.beldario.app.ui.adpater.ProblemAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration;
import com.beldario.app.widget.dialog.VersionDialog;

import lib.core.app.mvp.view.problem.ProblemView;
import lib.core.app.util.LocationHelper;
import lib.core.app.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProblemRegisterActivity extends BaseStateActivity<ProblemRegisterPresenter>
        implements ProblemView, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.activity_map_heat_tv_location_dis)
    public RecyclerView recyclerView;

    public List<ProblemBean> problems;
    public ProblemAdapter adapter;

    public ProblemBean selectedProblem;

    @Override
    public ProblemRegisterPresenter createPresenter() {
        return new ProblemRegisterPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_privacy_setting_activity_0079;
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initView() {
        setTitle("马上加盟");
        setRightIcon(2131558641);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        problems = new ArrayList<>();
        adapter = new ProblemAdapter(getContext(), problems);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        LocationHelper.start(getContext());
    }

    @Override
    public void onClickIvRight() {
        openActivity(MineActivity.class);
    }

    @Override
    public void onRetry() {
        // If nothing has been selected yet, retry does nothing; otherwise it repeats the detail
        // request for the last selection.
        if (selectedProblem != null) {
            getPresenter().loadProblemDetail(selectedProblem);
        }
    }

    @Override
    public void refreshData() {
        getPresenter().loadProblemTypes();
        getPresenter().checkAppVersion();
    }

    @Override
    public void onItemClick(View view, int position) {
        // A non-empty URL opens the web page whatever the entry's type. Without one, "join_type"
        // entries are handled by title: "带车加盟" calls startAction(0) and "队长加盟" requests the
        // detail. "common_problem" entries request the detail, and other types and titles are
        // ignored.
        selectedProblem = problems.get(position);
        if (!TextUtils.isEmpty(selectedProblem.getUrl())) {
            WebActivity.start(this, selectedProblem.getTitle(), selectedProblem.getUrl());
        } else {
            switch (selectedProblem.getType()) {
                case "join_type":
                    switch (selectedProblem.getTitle()) {
                        case "带车加盟":
                            startAction(0);
                            break;
                        case "队长加盟":
                            getPresenter().loadProblemDetail(selectedProblem);
                            break;
                    }
                    break;
                case "common_problem":
                    getPresenter().loadProblemDetail(selectedProblem);
                    break;
            }
        }
    }

    @Override
    public void showProblems(List<ProblemBean> problems) {
        // A null or empty reply leaves the shown list untouched. Removal goes through the
        // iterator, which changes the caller's list in place and avoids the
        // ConcurrentModificationException that removing through the list inside the loop would
        // raise. Example: types [join_type, button, common_problem] reach the adapter as two
        // entries.
        if (problems != null && problems.size() > 0) {
            // Button entries are not listed on this screen
            for (Iterator<ProblemBean> iterator = problems.iterator(); iterator.hasNext(); ) {
                if (iterator.next().getType().equals("button")) {
                    iterator.remove();
                }
            }
            adapter.refresh(problems);
        }
    }

    @Override
    public void showProblemDetail(ProblemBean problem, ProblemDetailBean problemDetail) {
        // For "队长加盟" only the first info entry is read. A captain_status of 0 opens team
        // registration with that entry, any other value opens the tag registration screen, and an
        // empty info list does nothing. "带车加盟" and "common_problem" open the detail screen with
        // the whole detail.
        if (problemDetail.getInfo() != null) {
            switch (problem.getType()) {
                case "join_type":
                    switch (problem.getTitle()) {
                        case "带车加盟":
                            ProblemRegisterDetailActivity.startDetailActivity(this,problem,problemDetail);
                            break;
                        case "队长加盟":
                            if (problemDetail.getInfo().size() > 0) {
                                ProblemBean leaderProblem = problemDetail.getInfo().get(0);
                                if (leaderProblem.getCaptain_status() == 0) {
                                    TeamRegisterActivity.launch(this, leaderProblem);
                                } else {
                                    RegisterTagActivity.start(this, true, null);
                                }
                            }
                            break;
                    }
                    break;
                case "common_problem":
                    ProblemRegisterDetailActivity.startDetailActivity(this, problem, problemDetail);
                    break;
            }
        }
    }

    @Override
    public void showVersionDialog(String s) {
        // An empty version string shows no dialog.
        if (!StringUtils.isEmpty(s)) {
            showDialog(new VersionDialog(getContext(), s));
        }
    }
}
