/*
 * Shows the referral page: a background image, a QR code for the returned url, the reward amount
 * and a three-cell statistics grid. initData starts the load through the presenter, which calls
 * showRecommend; only a non-empty url switches from the llNo layout to the llYes layout and builds
 * the rest. The QR bitmap is created on a new background thread and posted back to the UI thread
 * for display.
 */
package com.beldario.app.ui.activity.mine.reward;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.king.zxing.util.CodeUtils;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.bean.RewardRecommendBean;

import lib.shared.core.ui.contract.mine.reward.RewardRecommendView;
import lib.shared.core.util.ImageLoader;
import lib.shared.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐有奖
 */
public class RewardRecommendActivity extends BaseActivity<RewardRecommendPresenter>
        implements RewardRecommendView {

    @BindView(R.id.recommendIvBg)
    public ImageView ivBg;
    @BindView(R.id.ivCode)
    public ImageView ivCode;
    @BindView(R.id.llYes)
    public LinearLayout llYes;
    @BindView(R.id.llNo)
    public LinearLayout llNo;

    @BindView(R.id.recommendTvMoney)
    public TextView tvMoney;
    @BindView(R.id.recommendRvMoney)
    public RecyclerView rvMoney;

    /**
     * Built by initMoneyItems and shared with MoneyStatAdapter; replaced with a new list on each
     * call.
     */
    public List<AdapterBean> moneyItems;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_recommend;
    }

    @Override
    public RewardRecommendPresenter createPresenter() {
        return new RewardRecommendPresenter(this);
    }

    @Override
    public void showRecommend(RewardRecommendBean data) {
        // A null bean or an empty url changes nothing, so whichever of llYes and llNo the layout
        // already shows stays visible.
        if (data != null){
            String url = data.getUrl();
            if (!StringUtils.isEmpty(url)){
                llYes.setVisibility(View.VISIBLE);
                llNo.setVisibility(View.GONE);
                generateQrCode(url);
                // The recommend_money_text resource is formatted with the money value via
                // String.format, so its placeholder must suit the type getMoney returns.
                String tip = String.format(getResources().getString(R.string.recommend_money_text), data.getMoney());
                tvMoney.setText(tip);
                // 收益统计
                initMoneyItems();
                // Three columns for the three fixed items, giving a single row.
                GridLayoutManager gl = new GridLayoutManager(getContext(), 3);
                rvMoney.setLayoutManager(gl);
                MoneyStatAdapter mAdapter = new MoneyStatAdapter(getContext(), moneyItems);
                rvMoney.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void initData() {
        ImageLoader.load(getContext(), R.mipmap.bg_recommend, ivBg);
        getPresenter().loadRecommend();
    }

    @Override
    public void initView() {
        setTitle("推荐有奖");
        setBackEnabled(true);
    }

    /**
     * 生成二维码
     */
    public final void generateQrCode(final String url) {
        final int padding = getResources().getDimensionPixelSize(R.dimen.page_padding_small);
        // The code spans the screen width less the small page padding on each side, e.g. 1080 px
        // wide with 24 px padding gives 1032 px.
        final int size = App.screenWidth - padding * 2;
        // Building the code is slow, so it runs off the main thread; each call starts a new
        // thread.
        new Thread(() -> buildQrBitmap(url, size)).start();
    }

    /**
     * 生成二维码，耗时，在子线程中调用
     */
    private void buildQrBitmap(String url, int size) {
        // The app logo is decoded here and passed to CodeUtils with the url and size.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
        Bitmap code = CodeUtils.createQRCode(url, size, icon);
        // Views may only be touched on the main thread, so the finished bitmap is handed back
        // through runOnUiThread.
        runOnUiThread(() -> showQrBitmap(code));
    }

    /**
     * 显示二维码
     */
    private void showQrBitmap(Bitmap qrBitmap) {
        ivCode.setImageBitmap(qrBitmap);
    }

    public final void initMoneyItems() {
        moneyItems = new ArrayList<>();
        // Always three placeholder entries, all with value "0": credited and pending amounts in
        // yuan and the invite count in persons.
        for (int i = 0; i < 3; i++) {
            AdapterBean bean = new AdapterBean();
            switch (i) {
                case 0:
                    bean.setTitle("0");
                    bean.setAction("元");
                    bean.setSubtitle("已入账");
                    break;
                case 1:
                    bean.setTitle("0");
                    bean.setAction("元");
                    bean.setSubtitle("待入账");
                    break;
                case 2:
                    bean.setTitle("0");
                    bean.setAction("人");
                    bean.setSubtitle("成功邀请");
                    break;
            }
            moneyItems.add(bean);
        }
    }

    public class MoneyStatAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public MoneyStatAdapter(Context mContext, List<AdapterBean> dataList) {
            super(mContext, dataList);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.reward_record_item_money;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean bean) {
            // Title, action and subtitle carry the number, its unit and the label, matching how
            // initMoneyItems fills them.
            holder.setText(R.id.tvMoney, bean.getTitle());
            holder.setText(R.id.tvUnitMoney, bean.getAction());
            holder.setText(R.id.tvMoneyType, bean.getSubtitle());
        }
    }
}
