/*
 * Shows the user's referral screen. initData loads the header image and asks
 * RewardRecommendPresenter for referral data, which comes back through showRecommend. When that
 * data has a non-blank url, the screen hides llNo and shows llYes, and renders the url as a QR
 * code on a background thread. It also sets tvMoney from the get_money format string and fills a
 * three-column grid with the entries built by initMoneyList. A null bean or a blank url leaves the
 * layout as it was.
 */
package com.beldario.app.ui.activity.mine.reward.recommend;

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

import recommend.RecommendView;

import app.util.StringUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐有奖
 */
public class RewardRecommendActivity extends BaseActivity<RewardRecommendPresenter> implements RecommendView {

  public List<AdapterBean> adapterBeans; // 金额文本集合

  @BindView(R.id.ivBg)
  ImageView ivBg;
  @BindView(R.id.ivCode)
  ImageView ivCode;

  @BindView(R.id.tvMoney)
  TextView tvMoney;
  @BindView(R.id.rvMoney)
  RecyclerView rvMoney;
  @BindView(R.id.llYes)
  LinearLayout llYes;
  @BindView(R.id.llNo)
  LinearLayout llNo;

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_reward_friends;
  }

  @Override
  public void initData() {
    ImageLoader.loadResImage(getContext(), R.mipmap.my_reward_friends_pic_top, ivBg);

    getPresenter().loadRecommend();
  }

  @Override
  public void initListener() {
    setTitle("推荐有奖");
    setLeftIconVisible(true);
  }

  /**
   * 加载二维码图片
   *
   * @param contents 二维码内容
   */
  public final void loadQrCodeAsync(final String contents) {
    // The code spans the screen width minus spacing_16 on each side. For example, with a 1080 px
    // screen and spacing_16 of 48 px, the width is 1080 - 96 = 984 px.
    final int w = getResources().getDimensionPixelSize(R.dimen.spacing_16);
    final int imageWidth = App.screenWidth - w * 2; // 获得图片宽度
    // Encoding runs on a new thread so the main thread is not blocked. createQrCode posts the
    // result back itself.
    new Thread(() -> createQrCode(contents, imageWidth)).start();
  }

  /**
   * 生成二维码图片
   *
   * @param contents    二维码内容
   * @param qrCodeWidth 二维码宽度,高度和宽度等大
   */
  private void createQrCode(String contents, int qrCodeWidth) {
    // The decoded icon_share_log bitmap is passed as the logo. The code is square, qrCodeWidth on
    // each side.
    Bitmap bitmap = CodeUtils.createQRCode(contents, qrCodeWidth,
        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_log));
    // Views can only be changed on the main thread, so the bitmap is handed back through
    // runOnUiThread.
    runOnUiThread(() -> showQrCode(bitmap));
  }

  /**
   * 显示二维码
   *
   * @param qrCodeBitmap 二维码bitmap
   */
  private void showQrCode(Bitmap qrCodeBitmap) {
    ivCode.setImageBitmap(qrCodeBitmap);
  }

  /**
   * 金额列表
   */
  public final void initMoneyList() {
    // Rebuilt on every call, so each showRecommend gives the grid a fresh list of exactly three
    // entries. title holds the amount, action the unit and subtitle the label, and every amount is
    // the literal "0".
    adapterBeans = new ArrayList<>();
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
      adapterBeans.add(bean);
    }
  }

  @Override
  public void showRecommend(RewardRecommendBean bean) {
    if (bean != null) {
      String url = bean.getUrl();
      // A blank url returns before any view changes, so llYes and llNo keep their layout
      // visibility.
      if (StringUtils.isBlank(url)) return;
      llYes.setVisibility(View.VISIBLE);
      llNo.setVisibility(View.GONE);

      loadQrCodeAsync(url); // 加载二维码图片

      // bean.getMoney() fills the format specifiers of the get_money string through String.format.
      String money = String.format(getResources().getString(R.string.get_money),
          bean.getMoney());
      tvMoney.setText(money);
      initMoneyList();
      // Three columns for three entries places them all on one row.
      GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 3);
      rvMoney.setLayoutManager(linearLayoutManager);
      RecommendAdapter levelAdapter = new RecommendAdapter(getContext(), adapterBeans);
      rvMoney.setAdapter(levelAdapter);
    }
  }

  @Override
  public RewardRecommendPresenter createPresenter() {
    return new RewardRecommendPresenter(this);
  }

  /**
   * Inner class that binds each AdapterBean into item_reward_recommend: tvAmount gets the title,
   * tvHaiBi the action and tvMsgDetail the subtitle.
   */
  public class RecommendAdapter extends BaseRecyclerAdapter<AdapterBean> {

    public RecommendAdapter(Context mContext, List<AdapterBean> data) {
      super(mContext, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
      return R.layout.item_reward_recommend;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
      holder.setText(R.id.tvAmount, item.getTitle());
      holder.setText(R.id.tvHaiBi, item.getAction());
      holder.setText(R.id.tvMsgDetail, item.getSubtitle());
    }

  }

}
