/*
 * Base screen for the step-by-step registration flow; subclasses supply the step number and react
 * to picks from a list in a right-hand drawer. initialize prepares the drawer and chooses the
 * title from edit and the step. It builds the step indicator only for a new registration when
 * merged registration is off, then sets the footer label. edit has to be set before initialize
 * runs, because the title, the indicator choice and the footer text all read it. A tap in the
 * drawer list is turned into the matching CommonBean and passed to onSideItemSelected.
 */
package com.beldario.app.ui.activity.register.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.StepBean;
import com.beldario.app.ui.adpater.CommonAdapter;
import com.beldario.app.widget.decoration.LinearDividerItemDecoration;
import com.beldario.app.widget.myview.NoTouchRecyclerView;
import com.beldario.app.widget.stepview.CommonStepView;

import app.util.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册
 */
public abstract class BaseRegisterActivity<P extends BaseRxPresenter> extends BaseStateActivity<P> implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * True when the screen edits existing data. Read in initialize and updateSubmitButton, so a
     * later change does not update the title or footer by itself.
     */
    public boolean edit;

    @BindView(R.id.register_drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.register_rv_side)
    RecyclerView rvSide;
    @BindView(R.id.register_rv)
    public NoTouchRecyclerView recyclerView;

    /**
     * Assigned only in initSteps, so it stays null when editing or when merged registration is on.
     */
    public CommonStepView stepView;
    public List<CommonBean> commonBeans;
    public CommonAdapter sideAdapter;

    @BindArray(R.array.register_steps)
    String[] stepStrs;

    public abstract int getStep();

    public void setDrawerOpen(boolean isOpen) {
        if (isOpen) {
            drawerLayout.openDrawer(GravityCompat.END);
        } else {
            drawerLayout.closeDrawer(GravityCompat.END);
        }
    }

    public boolean getEdit() {
        return this.edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /**
     * Only touch handling is toggled; scrolling is switched on in both cases.
     */
    public void setTouchEnabled(boolean isTouchEnabled) {
        recyclerView.setNoTouchEvent(!isTouchEnabled);
        recyclerView.setScrollingEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_register_activity_006e;
    }

    @Override
    public void initialize() {
        super.initialize();
        setLeftIconVisible(true);
        setFootVisible(true);
        initDrawer();
        if (edit) {
            // When editing, only steps 1 to 3 have a title; any other step leaves the title
            // unchanged.
            switch (getStep()) {
                case 1:
                    setTitle("个人信息");
                    break;
                case 2:
                    setTitle("车辆信息");
                    break;
                case 3:
                    setTitle("合规认证");
                    break;
            }
        } else {
            setTitle("示例车主注册");
            // With merged registration initSteps is skipped, so stepView is not created.
            if (!AppSettings.isMergedRegister()) {
                initSteps();
            }
        }
        updateSubmitButton();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_base_register_activity_008d;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes commonBeans, the list given to the adapter in initDrawer.
        CommonBean commonBean = commonBeans.get(position);
        onSideItemSelected(commonBean);
    }

    public final void updateSubmitButton() {
        // Edit mode or merged registration gives "提交". Otherwise step 3 gives "提交审核" and any other
        // step gives "下一步"; for example a new, non-merged registration on step 2 shows "下一步". The
        // button always starts disabled.
        String footText = (edit || AppSettings.isMergedRegister()) ? "提交" : (getStep() == 3) ? "提交审核" : "下一步";
        setFootText(footText);
        setFootEnabled(false);
    }

    public final void initDrawer() {
        // Locked closed, so swipes cannot open the drawer; only setDrawerOpen opens it. The
        // listener unlocks it while it is open so it can be swiped shut, and locks it again once
        // it closes.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        LinearLayoutManager lm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvSide.setLayoutManager(lm);
        rvSide.addItemDecoration(new LinearDividerItemDecoration(getContext()));
        commonBeans = new ArrayList<>();
        sideAdapter = new CommonAdapter(getContext(), commonBeans, 0);
        sideAdapter.setOnItemClickListener(this);
        rvSide.setAdapter(sideAdapter);
    }

    public final void initSteps() {
        List<StepBean> stepList = new ArrayList<>();
        // Only entries 0 to 2 get icons; any further entries of register_steps keep just their
        // title.
        for (int k = 0; k < stepStrs.length; k++) {
            StepBean stepBean = new StepBean();
            stepBean.setTitle(stepStrs[k]);
            switch (k) {
                case 0:
                    stepBean.setImageId(R.mipmap.mipmap_base_register_activity_0147);
                    stepBean.setImageFinishedId(R.mipmap.mipmap_base_register_activity_0148);
                    break;
                case 1:
                    stepBean.setImageId(R.mipmap.mipmap_base_register_activity_0145);
                    stepBean.setImageFinishedId(R.mipmap.mipmap_base_register_activity_0146);
                    break;
                case 2:
                    stepBean.setImageId(R.mipmap.mipmap_base_register_activity_0149);
                    stepBean.setImageFinishedId(R.mipmap.mipmap_base_register_activity_014a);
                    break;
                default:
                    break;
            }
            stepList.add(stepBean);
        }
        stepView = new CommonStepView(getContext());
        stepView.setStepList(stepList);
        // The indicator marks getStep() as selected, so a subclass's step number must fit the
        // indicator's numbering.
        stepView.setSelectedStep(getStep());
    }

    public abstract void onSideItemSelected(CommonBean commonBean);

    public void setSideData(List<CommonBean> dataList) {
        sideAdapter.refresh(dataList);
    }
}
