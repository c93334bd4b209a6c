/*
 * Shows a splash screen with a transparent status bar, the app version and a randomly chosen
 * background image, then opens GuideActivity after 2.5 seconds with a list of three other images
 * and finishes. setContentViewById supplies the layout and styles the window. initView binds the
 * views, and initData relies on those bound views to pick the images and schedule the hand-off.
 * onKeyDown keeps the default key handling out of the splash.
 */
package com.beldario.app.ui.activity.cover;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.ui.activity.base.BaseActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.view.StrokeTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public class FlashActivity extends BaseActivity {
    @BindView(R.id.flash_iv)
    ImageView flashIv;
    @BindView(R.id.text_tv_version)
    StrokeTextView textTvVersion;
    /**
     * Loop flag for the guide selection. It is set to false once the guide list is complete and is
     * never set back to true.
     */
    private boolean isImg = true;
    /**
     * Pool of five backgrounds. One is shown on the splash and two of the rest become guide pages.
     */
    private int[] app_imgs = new int[]{
            R.drawable.app_two,
            R.drawable.app_three,
            R.drawable.app_four,
            R.drawable.app_five,
            R.drawable.app_seven,
    };
    /**
     * Source of the final guide page, which is appended after the two picked from the pool.
     */
    private int[] last_img = new int[]{
            R.drawable.app_one,
            R.drawable.app_six,
    };
    private Bundle bundle;

    @Override
    protected int setContentViewById() {
        // On Lollipop and up, the translucent flag must be cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added for setStatusBarColor to take effect. The layout
        // flags let the content draw under the now transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //更改状态栏字体颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        //设置当前Activity的布局id
        return R.layout.activity_flash;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // If this activity is not the root of its task, it finishes at once, so the splash and
        // guide flow run only when it starts a task.
        if (!isTaskRoot()) {//判断该Activity是不是任务空间的源Activity
            finish();
        } else {
            // A failure to read the version name is only logged. The label keeps its layout text
            // and the splash continues.
            try {
                String version = CommonUtil.getLocalVersionName(FlashActivity.this);
                textTvVersion.setText("示例应用  v" + version);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //随机选一张作为背景
            Random random = new Random();
            // nextInt(5) returns 0 to 4, one value per entry of app_imgs. For example, i = 2 shows
            // app_four.
            int i = random.nextInt(5);
            flashIv.setBackgroundResource(app_imgs[i]);
            ArrayList<Integer> imgs = new ArrayList<>();
            for (int n = 0; n < app_imgs.length; n++) {
                imgs.add(app_imgs[n]);
            }
            // remove(int) removes by position, not by value. With i = 2, imgs becomes app_two,
            // app_three, app_five, app_seven.
            if (imgs != null && imgs.size() > 0) {
//                在集合中将已作为背景的图片删除掉
                imgs.remove(i);
            }

            ArrayList<Integer> guides = new ArrayList<>();
//            再次随机
            Random img_random = new Random();
//            判断剩余的元素集合是不是有元素还有
            if (imgs != null && imgs.size() > 0) {
                // The loop draws indexes 0 to 2 of the four remaining images until two different
                // ones are collected, and the set rejects repeats. With imgs as above, draws of 1,
                // 1, 0 give guides app_three then app_two.
                if (imgs != null && imgs.size() == 4) {
                    HashSet<Integer> integerHashSet = new HashSet<>();
                    while (isImg) {
                        int index = img_random.nextInt(3);
                        if (!integerHashSet.contains(index)) {
                            guides.add(imgs.get(index));
                            integerHashSet.add(index);
                        }
                        if (guides.size() == 2) {
                            //退出随机数
                            guides.add(last_img[new Random().nextInt(1)]);
                            isImg = false;
                        }
                    }
                    bundle = new Bundle();
                    if (guides == null || guides.size() <= 0) {
                        return;
                    }
                    bundle.putSerializable("imgs", guides);
                    // The Handler posts to the calling thread's looper. After 2500 ms it passes
                    // the list under the key "imgs" and finishes the splash, so Back from the
                    // guide does not return here.
                    new Handler().postDelayed(() -> {
                        startActivity(GuideActivity.class, bundle);
                        finish();
                    }, 2500);
                }
            }
        }
    }

    /**
     * Because super.onKeyDown is never called, the Activity's default key handling does not start
     * from here. Returning false reports the event as not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
//        拦截按键，不交给父类处理
        return false;
    }
}
