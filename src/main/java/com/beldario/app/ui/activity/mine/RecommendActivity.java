/*
 * Referral reward screen with two states chosen by hasPrize. When it is true the screen shows a QR
 * code for a fixed text, a formatted reward amount and a three-column grid of three counters. When
 * it is false only the alternative layout is shown. The QR code is built on a new thread sized by
 * qrSize, then posted back to the UI thread to be shown.
 */
package com.beldario.app.ui.activity.mine;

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
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.AdapterBean;

import util.DensityUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends SimpleActivity {

    @BindView(R.id.ivBg)
    public ImageView ivBg;
    @BindView(R.id.ivCode)
    public ImageView ivCode;
    @BindView(R.id.tvMoney)
    public TextView tvMoney;
    @BindView(R.id.rvMoney)
    public RecyclerView rvMoney;
    @BindView(R.id.llYes)
    public LinearLayout llYes;
    @BindView(R.id.llNo)
    public LinearLayout llNo;

    /**
     * Nothing in this class assigns it, so it starts as false, and initData then shows llNo and
     * skips the QR code and grid.
     */
    public boolean hasPrize;
    public List<AdapterBean> rewardList;
    public int qrSize;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recommend;
    }

    @Override
    public void initListener() {
        setTitle("推荐有奖");
        setLeftIconVisible(true);
    }

    @Override
    public void initData() {
        ImageLoader.loadImage(getContext(), R.drawable.bg_recommend_prize, ivBg);
        if (hasPrize) {
            llYes.setVisibility(View.VISIBLE);
            llNo.setVisibility(View.GONE);
            // Must be set before createQrCodeAsync starts, because the background thread reads it
            // to size the bitmap; it is the screen width minus one normal margin on each side.
            qrSize = App.screenWidth - (getResources().getDimensionPixelSize(R.dimen.margin_normal) * 2);
            createQrCodeAsync("推荐有奖1234567890");
            String text = String.format(getResources().getString(R.string.recommend_prize_text), 10);
            tvMoney.setText(text);
            initRewardList();
            // Three columns fit the three items that initRewardList makes, so they show as one
            // row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            rvMoney.setLayoutManager(gridLayoutManager);
            RecommendAdapter adapter = new RecommendAdapter(getContext(), rewardList);
            rvMoney.setAdapter(adapter);
        } else {
            llYes.setVisibility(View.GONE);
            llNo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 异步创建二维码
     */
    public final void createQrCodeAsync(String content) {
        // Each call starts a new thread, because building the bitmap on the UI thread could stall
        // the screen.
        new Thread(() -> generateQrCode(content)).start();
    }

    private void generateQrCode(String content) {
        Bitmap logoBm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_outa);
        Bitmap bitmap = CodeUtils.createQRCode(content, qrSize, logoBm);
        // View changes have to happen on the UI thread, so the bitmap made on the worker thread is
        // handed back through runOnUiThread.
        runOnUiThread(() -> showQrCode(bitmap));
    }

    private void showQrCode(Bitmap bitmap) {
        ivCode.setImageBitmap(bitmap);
    }

    /**
     * Builds three counters in fixed order: two amounts in 元 and one count in 人, each starting at
     * "0".
     */
    public final void initRewardList() {
        rewardList = new ArrayList<>();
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
            rewardList.add(bean);
        }
    }

    public class RecommendAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public RecommendAdapter(Context context, List<AdapterBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.layout_recommend_money;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
            // Title, action and subtitle fill the number, unit and caption text views of one grid
            // cell.
            holder.setText(R.id.tvItemMoney, item.getTitle());
            holder.setText(R.id.tvMoneyAction, item.getAction());
            holder.setText(R.id.tvMoneyAno, item.getSubTitle());
        }

    }
}
