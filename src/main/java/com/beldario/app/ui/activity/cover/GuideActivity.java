/*
 * Shows a three-page full-screen guide whose page images arrive as an Integer list in the intent's
 * "imgs" extra, with a row of dots that follows the current page. The adapter, the dot builder and
 * the last-page check all assume exactly three pages, so these must change together. On the last
 * page an enter image appears. Tapping it or the text asks for fine location; once that is
 * granted, the activity opens the main screen if a uid is stored, else login, and finishes.
 */
package com.beldario.app.ui.activity.cover;

import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.beldario.app.ui.activity.base.BaseActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.PermissionListener;
import com.beldario.app.utils.PrefUtils;
import com.beldario.app.utils.ToastUtils;
import com.beldario.app.view.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements PermissionListener, ViewPager.OnPageChangeListener {
    private static final String TAG = "GuideActivity";
    private ViewPager guideVp;
    private ImageView guideIv;
    private TextView guideTv;
    private LinearLayout guideLl;

    /**
     * Index of the dot that is currently enabled. onPageSelected disables this one before enabling
     * the new one, so it starts at 0 to match the dot that setRing enables first.
     */
    private int preposition = 0;

    /**
     * Holds only the most recently built dot, because each pass of setRing overwrites it; the dots
     * themselves live as children of guideLl.
     */
    private View ovalView;

    /**
     * Stays null if reading the version fails, and each page's version label is then set to an
     * empty string.
     */
    private String localVersionName;

    @Override
    protected int setContentViewById() {
        // Android accepts requestWindowFeature only before content is added, so this must run
        // before the returned layout id is used as the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        guideVp = (ViewPager) findViewById(R.id.guide_vp);
        guideIv = (ImageView) findViewById(R.id.guide_iv);
        guideTv = (TextView) findViewById(R.id.guide_tv);
        guideLl = (LinearLayout) findViewById(R.id.guide_ll);
    }

    @Override
    protected void initListener() {
        guideVp.addOnPageChangeListener(this);
        guideIv.setOnClickListener(this);
        guideTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The enter image starts hidden and is shown by onPageSelected only when page 2, the last,
        // is selected.
        guideIv.setVisibility(View.GONE);
        //获取上一个activity传入的图片集合
        ArrayList<Integer> imgs = (ArrayList<Integer>) getIntent().getSerializableExtra("imgs");
        guideVp.setAdapter(new MyAdapter(imgs));

        // Needs guideLl found by initView; builds three dots with the first enabled to match page
        // 0.
        setRing();

        try {
            localVersionName = CommonUtil.getLocalVersionName(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initClick(View v) {
        switch (v.getId()) {
            case R.id.guide_iv:
            case R.id.guide_tv:
                // The enter image and the text both start the same location request with this
                // activity as listener, so the outcome arrives in onGranted or onDialogOnFail.
                requestRunTimePermission(new String[]{CommonUtil.getString(R.string.ACCESS_FINE_LOCATION)}, this);
                break;
            default:
                break;
        }
    }


    /**
     * 权限申请成功
     * 进入app
     */
    @Override
    public void onGranted() {
        // A non-empty stored uid counts as logged in and goes straight to the main screen; an
        // empty or missing one goes to login.
        String uid = PrefUtils.getUid(this);
        if (!TextUtils.isEmpty(uid)){
            startActivity(new Intent(this, MainActivity.class));
        }else {
            startActivity(new Intent(this,LoginActivity.class));
        }
        // Finishing drops the guide from the back stack, and the override applies the custom enter
        // and exit animations to this switch.
        finish();
        overridePendingTransition(R.anim.intanim, R.anim.outanim);
    }

    /**
     * 权限申请成功
     *
     * @param grantedPermission
     */
    @Override
    public void onGranted(List<String> grantedPermission) {

    }

    /**
     * 权限申请失败
     *
     * @param deniedPermission
     */
    @Override
    public void onDenied(List<String> deniedPermission) {

    }

    /**
     * 权限申请失败的提示
     *
     * @param state
     */
    @Override
    public void onDialogOnFail(int state) {
        // Only shows a toast; the user stays on the guide and can tap again to repeat the request.
        ToastUtils.showToast(CommonUtil.getString(R.string.toast_loction_five));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 to 2 index the three dots directly. Example: moving from page 0 to 1
        // disables dot 0, enables dot 1 and stores 1.
        if (guideLl != null && guideLl.getChildCount() > 0) {
            //把前一个圆点状态设置为false
            guideLl.getChildAt(preposition).setEnabled(false);
            //把当前的圆点状态设置为true
            guideLl.getChildAt(position).setEnabled(true);
            //意味着把当前状态(现在显示的)变成前一个状态
            preposition = position;
            //如果当position=2,说明已经达到最后一个页面 ，显示出“点击进入”图片
            if (position == 2) {
                guideIv.setVisibility(View.VISIBLE);
            } else {
                //如果不是最后一个页面，将“点击进入”图片设置为不显示
                guideIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ViewPager的滑动状态监听
     *
     * @param state
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 监听手机上返回按钮的点击
     *
     * @param keyCode
     * @param event
     * @return
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the guide without moving on to main or login.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    class MyAdapter extends PagerAdapter {
        private ArrayList<Integer> imgs;

        public MyAdapter(ArrayList<Integer> imgs) {
            this.imgs = imgs;
        }

        //返回要显示的条目数量
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own view: instantiateItem returns the view it added and
            // destroyItem removes that same object.
            return view == object;
        }

        /**
         *
         * @param container view的容器,其实就是ViewPager自身
         * @param position  当前要显示的条目的位置
         * @return
         */

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(container.getContext(), R.layout.item_guide, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.guide_iv);
            StrokeTextView tv_version = (StrokeTextView) view.findViewById(R.id.text_tv_version);

            //设置当前iamgeView对象的图片
            imageView.setBackgroundResource(imgs.get(position));
            // With version 1.2 the label reads "示例应用  v1.2"; with no version it is blank.
            tv_version.setText(!TextUtils.isEmpty(localVersionName) ? "示例应用  v" + localVersionName : "");
            container.addView(view);
            return view;
        }

        /**
         * 销毁条目
         *
         * @param container ViewPager本身
         * @param position  要销毁的条目的位置
         * @param object    要销毁的条目对象
         */

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 设置圆点导航
     */
    private void setRing() {
        // One dot per guide page. The 15 by 15 size and the 20 left margin are raw pixels, since
        // LayoutParams takes pixels.
        for (int i = 0; i < 3; i++) {
            try {
                ovalView = new View(this);
                ovalView.setBackgroundResource(R.drawable.oval_selecter);
                // Every dot starts disabled and only index 0 is re-enabled, so exactly one dot is
                // enabled at the start.
                ovalView.setEnabled(false);
                //默认是第一张图片，所以第一张图片设置为enabled
                if (i == 0) {
                    ovalView.setEnabled(true);
                }
                //实例化布局参数
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
                //设置每个圆点的左端外侧边距(margin)
                params.leftMargin = 20;
                ovalView.setLayoutParams(params);
                guideLl.addView(ovalView);
            } catch (Exception e) {
                // Any failure ends the loop, so fewer than three dots may be added.
                e.printStackTrace();
                break;
            }
        }
    }
}
