/*
 * Runs the join screen: one list of registration entries loaded from the server, a version check,
 * and a user icon that opens MineActivity. refreshData asks the presenter for both the entries and
 * the version. showProblems reshapes the entries before handing them to the adapter, and
 * onVersionUpdate decides whether to show an update dialog. Tapping an entry stores it in
 * selectedProblem and either opens its URL or requests its details, which onProblemDetail routes
 * by the stored entry's type and title.
 */
package com.beldario.app.ui.activity.register.problem;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.ProblemBean;
import com.beldario.app.bean.ProblemDetailBean;
import com.beldario.app.bean.VersionBean;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.ui.activity.register.driver.RegisterTagActivity;
import com.beldario.app.ui.activity.register.problem.detail.ProblemRegisterDetailActivity;
import com.beldario.app.ui.activity.register.team.TeamRegisterActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.ui.adpater.ProblemAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.dialog.VersionDialog;

import app.util.MmkvStore;
import app.util.StringUtils;
import push.PushHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import contract.ProblemView;

public class ProblemRegisterActivity extends BaseStateActivity<ProblemRegisterPresenter> implements ProblemView, BaseRecyclerAdapter.OnItemClickListener {

    public ProblemAdapter problemAdapter;
    /**
     * Handed to the adapter when it is created, and onItemClick reads the tapped entry from it by
     * position.
     */
    public List<ProblemBean> problems;
    public ProblemBean selectedProblem;

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initListener() {
        setTitle("马上加盟");
        setRightIconResource(R.drawable.icon_user);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(), R.dimen.divider_content_size, true, true, true, true));

        problems = new ArrayList<>();
        problemAdapter = new ProblemAdapter(getContext(), problems);
        problemAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(problemAdapter);

        PushHelper.setPhoneAlias(getContext());
    }

    @Override
    public void showProblems(List<ProblemBean> problemBeans) {
        // An empty or null response leaves the current list untouched.
        if (problemBeans != null && problemBeans.size() > 0) {
            boolean insert = false;
            // A ListIterator allows removing and inserting during the walk, and this changes the
            // caller's list in place.
            ListIterator<ProblemBean> iterator = problemBeans.listIterator();
            while (iterator.hasNext()) {
                ProblemBean problemBean = iterator.next();
                String type = problemBean.getType();
                switch (type) {
                    // Button entries are dropped from this list.
                    case "button":
                        iterator.remove();
                        break;
                    case "common_problem":
                        // Only the first common problem is preceded by a header. The header
                        // replaces it in place, and add puts the original back right after it,
                        // behind the cursor, so the loop goes on with the next element. For
                        // example, [join A, button B, common C, common D] becomes [join A, header,
                        // common C, common D].
                        if (!insert) {
                            ProblemBean bean = new ProblemBean();
                            bean.setTitle("常见问题");
                            bean.setType("common_problem_title");
                            iterator.set(bean);
                            iterator.add(problemBean);
                            insert = true;
                        }
                        break;
                }
            }
            problemAdapter.refresh(problemBeans);
        }
    }

    @Override
    public void refreshData() {
        getPresenter().fetchProblems();
        getPresenter().checkVersion();
    }

    @Override
    public void onClickIvRight() {
        jumpTo(MineActivity.class);
    }

    @Override
    public void onItemClick(View view, int pos) {
        selectedProblem = problems.get(pos);

        // A URL opens the entry as a web page. Otherwise its details are fetched and handled in
        // onProblemDetail.
        if (!TextUtils.isEmpty(selectedProblem.getUrl())) {
            WebActivity.start(ProblemRegisterActivity.this, selectedProblem.getTitle(), selectedProblem.getUrl());
        } else {
            getPresenter().fetchProblemDetail(selectedProblem.getId(), selectedProblem.getType());
        }
    }

    @Override
    public ProblemRegisterPresenter createPresenter() {
        return new ProblemRegisterPresenter(this);
    }


    @Override
    public void onVersionUpdate(VersionBean versionBean) {
        if (versionBean.isIs_force()) {//强制更新需要clear
            MmkvStore.getInstance().putObject("jump_version", "");
        }
        // jump_version holds the version not to prompt for again. A forced update has just cleared
        // it, so the dialog still shows in that case.
        String jump_version = MmkvStore.getInstance().getString("jump_version");
        if (jump_version.equals(versionBean.getVersion_number())) return;//不更新的版本不再弹出提示框

        // Clearing the key means the next check prompts again unless it is set afresh. A blank URL
        // shows no dialog.
        MmkvStore.getInstance().putObject("jump_version", "");
        if (!StringUtils.isBlank(versionBean.getUrl())) showDialog(new VersionDialog(getContext(), versionBean));
    }

    @Override
    public void onProblemDetail(ProblemDetailBean problemDetailBean) {
        if (problemDetailBean.getInfo() != null) {
            // selectedProblem is the entry from the latest tap, so a second tap before the
            // response arrives changes which branch handles it.
            switch (selectedProblem.getType()) {
                case "common_problem":
                    ProblemRegisterDetailActivity.launch(this, selectedProblem.getTitle(), problemDetailBean);
                    break;
                case "join_type":
                    switch (selectedProblem.getTitle()) {
                        case "带车加盟":
                            ProblemRegisterDetailActivity.launch(this, selectedProblem.getTitle(), problemDetailBean);
                            break;
                        case "队长加盟":
                            // Captain joining looks only at the first info entry. A captain_status
                            // of 0 opens team registration, any other value opens
                            // RegisterTagActivity, and an empty info list opens nothing.
                            List<ProblemBean> infos = problemDetailBean.getInfo();
                            if (infos.size() > 0) {
                                ProblemBean problemBean = infos.get(0);
                                int captain_status = problemBean.getCaptain_status();
                                if (captain_status == 0) {
                                    TeamRegisterActivity.start(this, problemBean);
                                } else {
                                    RegisterTagActivity.start(this, true);
                                }
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
