/*
 * Shows the personal centre in one of two states, chosen by whether AppSettings holds a non-blank
 * uid. Without a uid, only the pre-registration block with the stored phone number is visible.
 * With a uid, the formal block is shown with two four-column menu grids built from string arrays,
 * and MinePresenter is asked to load personal info and to listen for refresh events. Loaded info
 * returns through showPersonalInfo, which fills the head image, name, team, tags and car details
 * and stores two flags that later clicks pass to the register and vehicle screens. Menu clicks are
 * routed by item title.
 */
package com.beldario.app.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.bean.CarBean;
import com.beldario.app.bean.ClassroomConfigBean;
import com.beldario.app.bean.PersonalBean;
import com.beldario.app.ui.activity.classroom.ClassroomConfigActivity;
import com.beldario.app.ui.activity.dialog.ImageDialogActivity;
import com.beldario.app.ui.activity.main.RankActivity;
import com.beldario.app.ui.activity.map.heat.HeatMapActivity;
import com.beldario.app.ui.activity.map.rental.RentalCarActivity;
import com.beldario.app.ui.activity.mine.account.MineAccountActivity;
import com.beldario.app.ui.activity.mine.home.DriveDataActivity;
import com.beldario.app.ui.activity.mine.home.ServicePointsActivity;
import com.beldario.app.ui.activity.mine.itinerary.MineItineraryActivity;
import com.beldario.app.ui.activity.mine.reward.main.RewardActivity;
import com.beldario.app.ui.activity.mine.vehicle.MineVehicleActivity;
import com.beldario.app.ui.activity.mine.violation.ViolationActivity;
import com.beldario.app.ui.activity.order.selector.OrderSelectorActivity;
import com.beldario.app.ui.activity.register.driver.RegisterActivity;
import com.beldario.app.ui.activity.register.problem.ProblemCommonActivity;
import com.beldario.app.ui.activity.setting.FeedbackActivity;
import com.beldario.app.ui.activity.setting.SettingActivity;
import com.beldario.app.ui.adpater.MineAdater;
import com.beldario.app.ui.adpater.PersonalTagListAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;

import app.util.AppSettings;
import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.StringUtils;
import app.util2.AppConstants;
import contract.MineView;

import java.util.ArrayList;
import java.util.List;

/**
 * Its presenter comes from createPresenter and is handed this activity as its MineView, so every
 * presenter result calls back into the methods below.
 */
public class MineActivity extends BaseStateActivity<MinePresenter> implements MineView {

    /**
     * 标题数据
     */
    @BindArray(com.beldario.app.R.array.mine_home_titles)
    String[] homeTitles;
    /**
     * 标题数据
     */
    @BindArray(com.beldario.app.R.array.mine_tool_titles)
    String[] toolTitles;

    /**
     * 待注册用户布局
     */
    @BindView(R.id.view_mine_pre_login)
    View preContainerView;
    /**
     * 正式用户布局
     */
    @BindView(R.id.view_mine_formal_user)
    View formalContainerView;

    /**
     * Holds the phone number from AppSettings and is filled only by showPreLogin.
     */
    @BindView(R.id.tv_mine_phone)
    TextView tvPhone;
    
    /**
     * Clicking it opens headUrl in ImageDialogActivity, but only once a non-blank URL has been
     * loaded.
     */
    @BindView(R.id.iv_mine_head)
    ImageView ivHead;
    
    /**
     * Both this entry and the pre-registration button lead to gotoRegister; showPersonalInfo
     * enables it after data arrives.
     */
    @BindView(R.id.tv_mine_infor)
    TextView tvInfor;
    /**
     * Opens vehicle management with carInfoUpdated; showPersonalInfo enables it after data
     * arrives.
     */
    @BindView(R.id.tv_mine_vm)
    TextView tvVm;
    @BindView(R.id.tv_mine_name)
    TextView tvName;
    /**
     * Gets its layout manager and adapter lazily on the first setTags call.
     */
    @BindView(R.id.rv_mine_tags)
    RecyclerView rvTag;
    @BindView(R.id.tv_mine_team)
    TextView tvTeam;


    /**
     * Set only through showCarNumber, which styles its first character.
     */
    @BindView(R.id.tv_mine_car_number)
    TextView tvCarNum;
    @BindView(R.id.tv_mine_car_content)
    TextView tvCarContent;
    /**
     * Its image comes from AppConstants.getColorResId applied to the car colour string.
     */
    @BindView(R.id.iv_mine_car_color)
    ImageView ivCarColor;
    
    /**
     * 首页菜单
     */
    @BindView(R.id.rv_mine_home)
    RecyclerView rvHome;
    /**
     * 工具菜单
     */
    @BindView(R.id.rv_mine_tools)
    RecyclerView rvTool;

    /**
     * Set from each personal-info result; the head click checks it for blank before opening the
     * dialog.
     */
    public String headUrl;
    /**
     * Stays null until the first setTags call, which also creates the flexbox layout.
     */
    public PersonalTagListAdapter tagAdapter;
    /**
     * Kept as the same instance across refreshes so the adapter built on it can simply be
     * notified.
     */
    public List<PersonalBean.PersonalTagBean> tagList;

    /**
     * Both lists are rebuilt by initMenuItems; the click listeners index them by the adapter
     * position, so each list must be the one its adapter shows.
     */
    public List<AdapterBean> homeItems;
    public List<AdapterBean> toolItems;

    /**
     * Both flags are false until personal info has loaded, and each becomes true only when the
     * matching server field equals 1.
     */
    public boolean driveInfoUpdated;//司机是否可以修改信息
    public boolean carInfoUpdated;//车辆是否可以修改信息

    @Override
    public int getLayoutId() {
        return R.layout.layout_mine_activity_0044;
    }

    /**
     * 登录状态下加载数据
     */
    @Override
    public void initData() {
        //登录状态才有数据
        if(StringUtils.isBlank(AppSettings.getUid())) {
            //无操作
        } else {
            // Both presenter calls send the uid, so they run only when one is stored; the refresh
            // listener is registered before the first load.
            getPresenter().listenLoginRefresh();
            getPresenter().loadPersonalInfo();
        }
    }

    @Override
    public void initListener() {

        setTitle("个人中心");
        setLeftIconVisible(true);
        // The right-hand icon leads to SettingActivity through onClickIvRight.
        setRightIconResource(2131230991);

        // The same uid test as initData decides which block is shown, so the two methods stay
        // consistent.
        if(StringUtils.isBlank(AppSettings.getUid())) {
            //未注册显示
            showPreLogin();
        } else {
            initRecyclerViews();
        }
    }

    /**
     * Description: 待注册用户展示的内容，注册手机号
     */
    public final void showPreLogin() {
        // The pre-registration and formal blocks are shown one at a time, never together.
        preContainerView.setVisibility(View.VISIBLE);
        formalContainerView.setVisibility(View.GONE);
        String phone = AppSettings.getPhone();
        tvPhone.setText(phone);
    }

    /**
     * Description: 初始化presenter
     */
    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void refreshData() {
        // Reloads the same info as initData; isRefreshEnabled keeps this off when there is no uid.
        getPresenter().loadPersonalInfo();
    }

    /**
     * Description: 展示车牌信息，第一个字符单独设置颜色和字号
     */
    public final void showCarNumber(String carNumber) {
        // The spans cover index 0 up to 1, so carNumber needs at least one character; both callers
        // skip blank values. For example, in "A12345" only the "A" gets the orange colour and the
        // larger size.
        Spannable installSpan = new SpannableString(carNumber);
        installSpan.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.orange_middle)),
                0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        installSpan.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_mine_activity_01d5)),
                0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvCarNum.setText(installSpan);
    }

    /**
     * Description: 展示个人标签
     */
    public final void setTags(List<PersonalBean.PersonalTagBean> datas) {

        // The list is cleared and refilled in place instead of replaced, so a later
        // notifyDataSetChanged sees the new contents.
        if (tagList == null) {
            tagList = new ArrayList<>();
        } else {
            tagList.clear();
        }
        // A null or empty list leaves tagList empty, which clears the row of tags.
        if(datas != null && datas.size() > 0) {
            tagList.addAll(datas);
        }

        // The first call builds the flex layout and adapter; later calls only notify.
        if (tagAdapter == null) {
            //流式布局
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);   //主轴为水平方向，起点在左端
            // NOWRAP keeps every tag on a single row instead of wrapping to new lines.
            layoutManager.setFlexWrap(FlexWrap.NOWRAP);
            rvTag.setLayoutManager(layoutManager);
            tagAdapter = new PersonalTagListAdapter(getContext(), tagList);
            rvTag.setAdapter(tagAdapter);
        } else {
            tagAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(value = {R.id.tv_mine_pre_click, R.id.tv_mine_infor, //待注册（未注册）用户
            R.id.tv_mine_vm, R.id.iv_mine_head})
    public void OnClick(View view) {
        // Drops the click when ClickThrottle.isFastClick reports it as too quick, before any
        // navigation starts.
        if(ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_mine_pre_click:
            // The pre-registration button and the info entry share one path, and gotoRegister
            // picks the screen by uid.
            case R.id.tv_mine_infor: {
                gotoRegister();
                break;
            }
            case R.id.tv_mine_vm: {
                //进入车辆管理
                MineVehicleActivity.start(this, carInfoUpdated);
                break;
            }
            case R.id.iv_mine_head: {
                // A blank headUrl, including before the first load, makes the head click do
                // nothing.
                if (!StringUtils.isBlank(headUrl)) {
                    ImageDialogActivity.openWithUrl(getContext(), headUrl);
                }
                break;
            }
        }
    }

    /**
     * Description: 展示个人信息
     */
    @Override
    public void showPersonalInfo(PersonalBean result) {
        //头像
        headUrl = result.getHead_img_url();
        // With a blank URL no load is started, so ivHead keeps whatever it showed before.
        if (!StringUtils.isBlank(headUrl)) {
            ImageLoader.loadUrlImage(getContext(), headUrl, ivHead);
        }

        //司机信息
        String driveName = result.getDrive_name();
        // The name is stored in AppSettings as well as shown on screen.
        AppSettings.setName(driveName);
        // The same name is later read back from tvName by the team-contact menu item.
        tvName.setText(driveName);
        tvTeam.setText(result.getTeam_name());
        //标签
        setTags(result.getTag_list());
        //车辆信息
        CarBean carBeanNew = result.getChange_car_info();
        // A non-null change_car_info means a pending change exists, and its car values are shown
        // instead of the current ones.
        if (carBeanNew == null) {
            //未提交修改申请
            if (!StringUtils.isBlank(result.getCar_number())) {
                showCarNumber(result.getCar_number());
            }
            // Text is built as comment name, the colour inside full-width brackets, then type
            // name.
            tvCarContent.setText(result.getCar_comment_name()
                    + "（" + result.getCar_color() + "）" + result.getCar_type_name());
            if (!StringUtils.isBlank(result.getCar_color())) {
                ivCarColor.setImageResource(AppConstants.getColorResId(result.getCar_color()));
            }
        } else {
            if (!StringUtils.isBlank(carBeanNew.getCar_number())) {
                showCarNumber(carBeanNew.getCar_number());
            }
            tvCarContent.setText(carBeanNew.getCar_comment_name()
                    + "（" + carBeanNew.getCar_color() + "）" + carBeanNew.getCar_type_name());
            if (!StringUtils.isBlank(carBeanNew.getCar_color())) {
                ivCarColor.setImageResource(AppConstants.getColorResId(carBeanNew.getCar_color()));
            }
        }
        //显示更新申请是否可操作
        driveInfoUpdated = result.getIs_update_drive_info() == 1;
        // Any value other than 1 leaves the flag false, and MineVehicleActivity and
        // RegisterActivity receive that false.
        carInfoUpdated = result.getIs_update_car_info() == 1;
        // The two entries are enabled only here, once a personal-info result has been shown.
        tvInfor.setEnabled(true);
        tvVm.setEnabled(true);
    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is allowed only for users with a uid, matching the checks in initData
        // and initListener.
        return !StringUtils.isBlank(AppSettings.getUid());
    }

    /**
     * Description: 司机课堂数据展示
     */
    @Override
    public void showClassroomConfigs(List<ClassroomConfigBean> result) {
        // A null or empty list shows a message that all courses are completed instead of opening
        // the classroom screen.
        if(result != null && result.size() > 0) {
            ClassroomConfigActivity.start(this, result);
        } else {
            showMessage("您已完成所有学习课程！");
        }
    }

    /**
     * Description: 已登录用户进入信息修改页面，否则进入注册页面
     */
    public final void gotoRegister() {
        // A stored uid opens the formal edit form with driveInfoUpdated; otherwise the plain
        // register screen opens with mode 1.
        if(!StringUtils.isBlank(AppSettings.getUid())) {
            RegisterActivity.startRegisterFormal(this, 1, driveInfoUpdated);
        } else {
            RegisterActivity.startRegister(this, 1);
        }
    }

    /**
     * Description: 首页菜单的点击事件监听
     */
    public class HomeItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        /**
         * Routes by the item's title text, not by position, so a title that matches no case does
         * nothing.
         */
        @Override
        public void onItemClick(View itemView, int position) {
            //跳转页面
            String title = homeItems.get(position).getTitle();
            switch (title) {
                case "行程": {
                    jumpTo(MineItineraryActivity.class);
                    break;
                }
                case "账户": {
                    jumpTo(MineAccountActivity.class);
                    break;
                }
                case "数据看板": {
                    jumpTo(DriveDataActivity.class);
                    break;
                }
                case "服务分": {
                    jumpTo(ServicePointsActivity.class);
                    break;
                }

            }
        }
    }

    /**
     * Description: 工具菜单的点击事件监听
     */
    public class ToolItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View itemView, int position) {
            //跳转页面
            String title = toolItems.get(position).getTitle();
            // Matching by title keeps routing correct after initMenuItems removes the rank item
            // and shifts later positions.
            switch (title) {
                case "一键报备": {
                    jumpTo(OrderSelectorActivity.class);
                    break;
                }
                case "听单监测": {
                    // Request code 1 is the one onActivityResult checks to close this screen.
                    startActivityForResult(new Intent(MineActivity.this, ListeningTestActivity.class), 1);
                    break;
                }
                case "热力图": {
                    jumpTo(HeatMapActivity.class);
                    break;
                }
                case "司机课堂" : {
                    // Nothing opens here; the presenter's result arrives in showClassroomConfigs,
                    // which opens the screen or shows a message.
                    getPresenter().loadClassroomConfigs();
                    break;
                }
                case "合规认证": {
                    RegisterActivity.startRegister(MineActivity.this, 3);
                    break;
                }
                case "排行榜": {
                    jumpTo(RankActivity.class);
                    break;
                }
                case "联系队长": {
                    // Passes the driver name shown in tvName, which showPersonalInfo fills; before
                    // that, tvName still holds the layout's text.
                    ContactTeamActivity.start(MineActivity.this, tvName.getText().toString());
                    break;
                }
                case "常见问题": {
                    jumpTo(ProblemCommonActivity.class);
                    break;
                }
                case "司机租车": {
                    jumpTo(RentalCarActivity.class);
                    break;
                }
                case "违规查询": {
                    jumpTo(ViolationActivity.class);
                    break;
                }
                case "意见反馈": {
                    jumpTo(FeedbackActivity.class);
                    break;
                }
                case "奖励活动": {
                    jumpTo(RewardActivity.class);
                    break;
                }
            }
        }
    }

    @Override
    public void onClickIvRight() {
        // Reached from the right-hand title icon set in initListener.
        jumpTo(SettingActivity.class);
    }

    //听单监测页面返回成功后关闭当前页面
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 1 closes this activity, and any other result leaves it
        // open.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public String getLogTag() {
        return MineActivity.class.getSimpleName();
    }

    /**
     *  显示菜单数据
     */
    public final void initRecyclerViews() {
        // Called only when a uid exists, so the formal block replaces the pre-registration one
        // here.
        preContainerView.setVisibility(View.GONE);
        formalContainerView.setVisibility(View.VISIBLE);
        // AppSettings.isAllowRank decides whether the rank item appears in the tool menu.
        initMenuItems(AppSettings.isAllowRank());
        // Both grids use four columns, so for example eight tool items fill two rows.
        GridLayoutManager homeLayoutManager = new GridLayoutManager(getContext(), 4);
        rvHome.setLayoutManager(homeLayoutManager);
        rvHome.addItemDecoration(new DividerItemDecoration2(getContext(),
                R.dimen.dimen_mine_activity_00b5, true, true, true, true));
        BaseRecyclerAdapter<AdapterBean> homeAdapter = new MineAdater(getContext(), homeItems);
        homeAdapter.setOnItemClickListener(new HomeItemClickListener());
        rvHome.setAdapter(homeAdapter);
        GridLayoutManager toolLayoutManager = new GridLayoutManager(getContext(), 4);
        rvTool.setLayoutManager(toolLayoutManager);
        rvTool.addItemDecoration(new DividerItemDecoration2(getContext(),
                R.dimen.dimen_mine_activity_00b5, true, true, true, true));
        BaseRecyclerAdapter<AdapterBean> toolAdapter = new MineAdater(getContext(), toolItems);
        toolAdapter.setOnItemClickListener(new ToolItemClickListener());
        rvTool.setAdapter(toolAdapter);
    }

    /**
     * 创建菜单的子项数据
     */
    public final void initMenuItems(boolean showRanks) {
        homeItems = new ArrayList<>();
        // Icons come from each title's index in the array, so array order and the icon switch must
        // line up.
        for (int i = 0; i < homeTitles.length; i++) {
            AdapterBean itemBean = new AdapterBean();
            itemBean.setImageId(getHomeIconRes(i));
            itemBean.setTitle(homeTitles[i]);
            homeItems.add(itemBean);
        }

        toolItems = new ArrayList<>();
        for (int i = 0; i < toolTitles.length; i++) {
            AdapterBean itemBean = new AdapterBean();
            itemBean.setImageId(getToolIconRes(i));
            itemBean.setTitle(toolTitles[i]);

            // The icon is picked before filtering, so each remaining item keeps the icon of its
            // array index. For example, if the rank title is at index 5 and is dropped, the item
            // at index 6 moves to position 5 but still uses getToolIconRes(6).
            if (toolTitles[i].equals("排行榜") && !showRanks) {
                //排行榜无权限显示
            } else {
                toolItems.add(itemBean);
            }
        }
    }

    /**
     * Description: 获取首页的图标
     */
    public final int getHomeIconRes(int position) {
        // Positions other than 0 to 3 return 0 as the resource id.
        int resId = 0;
        switch (position) {
            case 0: {
                resId = R.mipmap.mipmap_mine_activity_010e;
                break;
            }
            case 1: {
                resId = R.mipmap.mipmap_mine_activity_010f;
                break;
            }
            case 2: {
                resId = R.mipmap.mipmap_mine_activity_0110;
                break;
            }
            case 3: {
                resId = R.mipmap.mipmap_mine_activity_0111;
                break;
            }
        }
        return resId;
    }

    /**
     * Description: 获取工具菜单的图标
     */
    public final int getToolIconRes(int position) {
        // Positions outside 0 to 11 fall back to the same icon as position 0.
        int resId = R.mipmap.mipmap_mine_activity_0112;
        switch (position) {
            case 0: {
                resId = R.mipmap.mipmap_mine_activity_0112;
                break;
            }
            case 1: {
                resId = R.mipmap.mipmap_mine_activity_0116;
                break;
            }
            case 2: {
                resId = R.mipmap.mipmap_mine_activity_0117;
                break;
            }
            case 3: {
                resId = R.mipmap.mipmap_mine_activity_0118;
                break;
            }
            case 4: {
                resId = R.mipmap.mipmap_mine_activity_0119;
                break;
            }
            case 5: {
                resId = R.mipmap.mipmap_mine_activity_011a;
                break;
            }
            case 6: {
                resId = R.mipmap.mipmap_mine_activity_011b;
                break;
            }
            case 7: {
                resId = R.mipmap.mipmap_mine_activity_011c;
                break;
            }
            case 8: {
                resId = R.mipmap.mipmap_mine_activity_011d;
                break;
            }
            case 9: {
                resId = R.mipmap.mipmap_mine_activity_0113;
                break;
            }
            case 10: {
                resId = R.mipmap.mipmap_mine_activity_0114;
                break;
            }
            case 11: {
                resId = R.mipmap.mipmap_mine_activity_0115;
                break;
            }
        }

        return resId;
    }
}
