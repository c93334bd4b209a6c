/*
 * Runs a three-tab main screen: a ViewPager with pages from OrderFragment, RobFragment and
 * MyDataFragment, and a bottom bar whose selected tab and title follow the current page. A banner
 * for an order in service is fed from two paths, the OrderNoticeUtils callback getNotice and the
 * "com.ouya.ordernotice" broadcast handled by MyOrderNotice. Both store order_id and, when start,
 * end and id are all present, save the id, start the location service and reset
 * LocationStatusManager. onStart checks the "isServicePlan" preference: when it is set, it runs
 * the upgrade check and refreshes the notice; otherwise it opens ServicePlanActivity, whose OK
 * result closes this screen. initView binds the views, so initListener and initData depend on it
 * having run first.
 */
package com.beldario.app.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.locationservice.LocationStatusManager;
import com.beldario.app.ui.activity.base.BaseActivity;
import com.beldario.app.ui.activity.cover.ServicePlanActivity;
import com.beldario.app.ui.activity.order.OrderDetailsActivity;
import com.beldario.app.ui.fragment.MyDataFragment;
import com.beldario.app.ui.fragment.OrderFragment;
import com.beldario.app.ui.fragment.RobFragment;
import com.beldario.app.utils.CheckVersionUtils;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.CrashDataUtils;
import com.beldario.app.utils.OrderNoticeUtils;
import com.beldario.app.utils.PermissionListener;
import com.beldario.app.utils.PrefUtils;
import com.beldario.app.utils.ToastUtils;
import com.beldario.app.utils.UpDriverLoctionUtils;
import com.beldario.app.view.MainViewPager;

import java.util.Calendar;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, OrderNoticeUtils.OnNoticeListener{

    private static final String TAG = "MainActivity";
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_one)
    ImageView ivOne;
    @Bind(R.id.tv_one)
    TextView tvOne;
    @Bind(R.id.ll_one)
    LinearLayout llOne;
    @Bind(R.id.iv_two)
    ImageView ivTwo;
    @Bind(R.id.tv_two)
    TextView tvTwo;
    @Bind(R.id.ll_two)
    LinearLayout llTwo;
    @Bind(R.id.iv_three)
    ImageView ivThree;
    @Bind(R.id.tv_three)
    TextView tvThree;
    @Bind(R.id.ll_three)
    LinearLayout llThree;
    @Bind(R.id.main_vp)
    public MainViewPager mainVp;

    @Bind(R.id.order_tv_notice)
    TextView orderTvNotice;
    @Bind(R.id.order_ll_notice)
    LinearLayout orderLlNotice;

    @Bind(R.id.tv_right)
    TextView tvRight;
    /**
     * Registered in initData and unregistered in onDestroy, so each activity instance owns exactly
     * one registration.
     */
    private MyOrderNotice recriver;
    /**
     * Created in initData with this activity as its OnNoticeListener, so its results arrive in
     * getNotice; onStart guards it against null.
     */
    private OrderNoticeUtils noticeUtils;
    /**
     * Holds the id from the latest notice, whether from the callback or the broadcast. An empty
     * notice overwrites it too, which makes a banner tap do nothing.
     */
    private String order_id;  //订单id

    @Override
    protected int setContentViewById() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Fills every @Bind field through MainActivity$$ViewBinder; all other methods that touch
        // views need this to have run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        // All clickable bar items and the banner share onClick, which tells them apart by view id.
        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
        llThree.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        orderLlNotice.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        tvTitle.setText(CommonUtil.getString(R.string.myorder));
        //连接viewpager
        setSelectOne();
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        mainVp.setAdapter(myAdapter);
        // With only three pages, a limit of 3 keeps every page's fragment alive, so switching tabs
        // does not rebuild them.
        mainVp.setOffscreenPageLimit(3);
        mainVp.addOnPageChangeListener(this);

        //注册订单通知广播
        recriver = new MyOrderNotice();
        IntentFilter intentFilter = new IntentFilter();
        // This action string must match the one the sender of the order notice uses, or onReceive
        // is never called.
        intentFilter.addAction("com.ouya.ordernotice");
        registerReceiver(recriver,intentFilter);
        //实例化司机订单工具类
        noticeUtils = new OrderNoticeUtils(this);
        //实例化司机定位
        loctionUtils= new UpDriverLoctionUtils(this);
        // The map setup is what onDestroy later undoes through stopLocation.
        loctionUtils.initMap();

        //实例化版本检查工具类
        checkVersionUtils = new CheckVersionUtils(this);

        //程序闪退数据
        String app_exception = PrefUtils.getString(this,"crashdata",null);
        if(!TextUtils.isEmpty(app_exception)){
            CrashDataUtils crashDataUtils = new CrashDataUtils(this);
            crashDataUtils.setData(app_exception);
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_one:
                // setCurrentItem fires onPageSelected only when the page actually changes, and
                // that callback updates the bar; tapping the current tab does nothing visible.
                mainVp.setCurrentItem(0);

                break;
            case R.id.ll_two:
                mainVp.setCurrentItem(1);
                break;
            case R.id.ll_three:
                mainVp.setCurrentItem(2);
                break;
            case R.id.order_ll_notice:
                //跳转到订单详情
                if(!TextUtils.isEmpty(order_id)){
                    Intent intent = new Intent(this,OrderDetailsActivity.class);
                    intent.putExtra("order_id",order_id);
                    startActivity(intent);
                    //添加动画
                    overridePendingTransition(R.anim.intanim,R.anim.outanim);
                }

        }
    }

    //点击一选中
    private void setSelectOne() {
        // The title and all three bar groups are set together. Each setter writes all nine
        // selected states, so exactly one tab stays selected whichever setter ran before.
        tvTitle.setText(CommonUtil.getString(R.string.myorder));
        llOne.setSelected(true);
        llTwo.setSelected(false);
        llThree.setSelected(false);
        ivOne.setSelected(true);
        ivTwo.setSelected(false);
        ivThree.setSelected(false);
        tvOne.setSelected(true);
        tvTwo.setSelected(false);
        tvThree.setSelected(false);

    }
    //点击二选中
    private void setSelectTwo() {
        tvTitle.setText(CommonUtil.getString(R.string.tab_rob));
        llOne.setSelected(false);
        llTwo.setSelected(true);
        llThree.setSelected(false);
        ivOne.setSelected(false);
        ivTwo.setSelected(true);
        ivThree.setSelected(false);
        tvOne.setSelected(false);
        tvTwo.setSelected(true);
        tvThree.setSelected(false);

    }
    //点击三选中
    private void setSelectThree() {
        tvTitle.setText(CommonUtil.getString(R.string.tab_my));
        llOne.setSelected(false);
        llTwo.setSelected(false);
        llThree.setSelected(true);
        ivOne.setSelected(false);
        ivTwo.setSelected(false);
        ivThree.setSelected(true);
        tvOne.setSelected(false);
        tvTwo.setSelected(false);
        tvThree.setSelected(true);

    }

    /**
     * 取消广播接收器，停止定位
     */
    @Override
    protected void onDestroy() {
        // Guards the unregister, since unregisterReceiver throws IllegalArgumentException for a
        // receiver that was never registered.
        if (recriver != null) {
            unregisterReceiver(recriver);
        }
        if(loctionUtils!=null){
            // Stops the location helper started in initData, so it does not outlive the screen.
            loctionUtils.stopLocation();
        }
        super.onDestroy();
    }

    //viewpager选中监听
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 to 2 are the only ones the adapter produces, so no default case is needed.
        switch (position) {
            case 0:
                setSelectOne();
                break;
            case 1:
                setSelectTwo();
                break;
            case 2:
                setSelectThree();
                break;
        }
        //获取订单通知
        noticeUtils.getNotice();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onStart() {
        super.onStart();
        // The preference is read on every onStart, so ServicePlanActivity keeps being shown until
        // some code stores true under this key.
        boolean isServicePlan = PrefUtils.getBoolean(App.context,"isServicePlan",false);
        if(isServicePlan){
            //检查版本升级
            requestVersion();
            if(noticeUtils!=null){
                //获取订单通知
                noticeUtils.getNotice();
            }
        }else{
            //跳转服务套餐
            startActivityForResult(new Intent(this,ServicePlanActivity.class),1);
        }
    }

    /**
     * 回调获取订单通知
     * @param start_name
     * @param end_name
     * @param order_id
     */
    @Override
    public void getNotice(String start_name, String end_name, String order_id) {
        //判断当前有无数据返回
        try {
            //保存当前order_id
            this.order_id = order_id;
            // All three values must be non-empty; for example, a start and end with an empty id
            // hides the banner instead of showing a partial one.
            if(!TextUtils.isEmpty(start_name)&&!TextUtils.isEmpty(end_name)&&!TextUtils.isEmpty(order_id)){
                //有数据则显示底部通知
                orderLlNotice.setVisibility(View.VISIBLE);
                orderTvNotice.setText("有正在服务订单--"+start_name+"-"+end_name);
                //启动司机实时上传定位功能
                 PrefUtils.putString(App.context,"order_id",order_id);
                // The action-only intent is turned into an explicit one by
                // CommonUtil.getExplicitIntent before startService is called.
                Intent mIntent = new Intent();
                mIntent.setAction("com.amap.locationservicedemo.LocationService");
                Intent eintent = new Intent(CommonUtil.getExplicitIntent(this, mIntent));
                startService(eintent);
                // Resets the location status after each service start, so the status tracking
                // begins fresh for the new order.
                LocationStatusManager.getInstance().resetToInit(getApplicationContext());
            }else{
                // This path can run from a network callback, so the view is checked before it is
                // hidden.
                if(orderLlNotice!=null){
                    orderLlNotice.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }




    /**
     * 执行检测升级
     */
    CheckVersionUtils checkVersionUtils;
    private void requestVersion() {

        // Once CheckVersionUtils.isUpdata is true, later onStart calls skip both the permission
        // request and the check.
        if(!CheckVersionUtils.isUpdata){
            requestRunTimePermission(new String[]{CommonUtil.getString(R.string.WRITE_EXTERNAL_STORAGE)}, new PermissionListener() {
                @Override
                public void onGranted() {
                    // The Handler is bound to the looper of the thread that calls onGranted. The
                    // check therefore runs there 2000 ms later, using the checkVersionUtils
                    // created in initData.
                    Handler handler =  new Handler();
                    handler.postDelayed(() -> {
                        //检查当前版本是否需要升级
                        checkVersionUtils.setUpData();

                    },2000);
                }

                @Override
                public void onGranted(List<String> grantedPermission) {

                }

                // A denial runs nothing, so no upgrade check happens; the next onStart asks again
                // while isUpdata is still false.
                @Override
                public void onDenied(List<String> deniedPermission) {

                }

                @Override
                public void onDialogOnFail(int state) {

                }
            });
        }


    }

    /**
     * 回调ativity返回值
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 1 closes the screen. Any other result leaves it open,
        // and the next onStart reopens ServicePlanActivity if the preference is still false.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 1:
                    //关闭页面
                    finish();

                    break;
            }
        }
    }


    /**
     * An inner, non-static class, so onReceive can write the activity's order_id and views
     * directly.
     */
    public class MyOrderNotice extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            //获取订单广播返回值
            //判断当前有无数据返回
            String start_name  = intent.getStringExtra("start_name");
            String end_name = intent.getStringExtra("end_name");
            // The id is written before the check, so an incomplete broadcast also clears the id
            // used by banner taps.
            order_id   = intent.getStringExtra("order_id");

            if(!TextUtils.isEmpty(start_name)&&!TextUtils.isEmpty(end_name)&&!TextUtils.isEmpty(order_id)){
                //有数据则显示底部通知
                orderLlNotice.setVisibility(View.VISIBLE);
                orderTvNotice.setText("有正在服务订单--"+start_name+"-"+end_name);
                //启动司机实时上传定位功能
                PrefUtils.putString(App.context,"order_id",order_id);
                Intent mIntent = new Intent();
                mIntent.setAction("com.amap.locationservicedemo.LocationService");
                Intent eintent = new Intent(CommonUtil.getExplicitIntent(MainActivity.this, mIntent));
                startService(eintent);
                LocationStatusManager.getInstance().resetToInit(getApplicationContext());
            }else{
                orderLlNotice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 双击退出应用
     * 点击间隔时长
     */
    public  int MIN_CLICK_DELAY_TIME = 1500;
    private boolean isFinish = false;
    /**
     * Starts at 0, so the first back press always falls outside the window and only shows the
     * toast.
     */
    long lastClickTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For example, a press at 10000 ms is more than 1500 after 0, so it is stored and the
        // toast is shown. A second press at 10800 is 800 after it, so isFinish becomes false and
        // finish runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                ToastUtils.showToast("再次点击退出应用");
                isFinish = true;
            }else {
                isFinish = false;
            }
            if (!isFinish){
                finish();
            }
        }
        return false;
    }


    /**
     * Created in initData and stopped in onDestroy.
     */
    private UpDriverLoctionUtils loctionUtils;//定位工具类
    /**
     *  适配器
     */
    class MyAdapter extends FragmentPagerAdapter {
        /**
         * Passes the activity's support FragmentManager, which keeps the page fragments across tab
         * switches.
         */
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null only for positions outside 0 to 2, which getCount keeps the ViewPager
            // from asking for.
            Fragment fragment = null;
            if (position == 0) {
                fragment = new OrderFragment();
            } else if (position == 1) {
                fragment = new RobFragment();
            } else if (position == 2) {
                fragment = new MyDataFragment();
            }
            
            return fragment;
        }
        @Override
        public int getCount() {
            // Must match the positions built in getItem and the cases in onPageSelected.
            return 3;
        }
    }
}
