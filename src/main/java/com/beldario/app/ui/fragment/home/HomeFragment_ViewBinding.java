/*
 * Connects the home fragment's fields to the views of its layout, routes clicks to its onClick,
 * and later clears those links. The constructor first lets the base binding do its part. It then
 * finds each required view by id and stores it on the target, wraps six views in debouncing click
 * listeners that all forward to the same target.onClick, and loads two title arrays from
 * resources. unbind can run once after the constructor; it nulls the fields and listeners and then
 * calls the base unbind.
 */
package com.beldario.app.ui.fragment.home;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateFragment_ViewBinding;
import com.beldario.app.widget.banner.Banner;

public class HomeFragment_ViewBinding extends BaseStateFragment_ViewBinding {

   /**
    * Set only between construction and unbind; a null value marks the bindings as cleared.
    */
   public HomeFragment target;

   /**
    * The six clickable views are kept here so unbind can detach their listeners; four of them have
    * no field on the target at all.
    */
   public View viewContainerNotice;
   public View viewContainerOrderNotice;
   public View viewRemindMore;
   public View viewPaymentMore;
   public View viewOrderMore;
   public View viewRewardMore;

   @UiThread
   public HomeFragment_ViewBinding(final HomeFragment target, View source) {
      // The base binding is set up before this class's own views are looked up.
      super(target, source);

      this.target = target;

      // findRequiredView throws when the id is not in the layout, and the quoted text names the
      // field in that error message.
      target.containerTop = Utils.findRequiredView(source, R.id.container_top, "field 'containerTop'");
      target.containerTopTxt = Utils.findRequiredView(source, R.id.container_top_txt, "field 'containerTopTxt'");
      // The AsType variant also checks that the found view is of the given class, here
      // RecyclerView.
      target.rvTopTxt = Utils.findRequiredViewAsType(source, R.id.rv_top_txt, "field 'rvTopTxt'", RecyclerView.class);
      target.rvTopImg = Utils.findRequiredViewAsType(source, R.id.rv_top_img, "field 'rvTopImg'", RecyclerView.class);
      target.containerBanner = Utils.findRequiredView(source, R.id.container_banner, "field 'containerBanner'");
      target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
      // This view is both a target field and a click source, so it is stored in both places and
      // its description names both.
      viewContainerNotice = Utils.findRequiredView(source, R.id.container_notice, "field 'containerNotice' and method 'onClick'");
      target.containerNotice = viewContainerNotice;
      // Every listener forwards to the single target.onClick, so that method has to tell the views
      // apart by the view it receives.
      viewContainerNotice.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
      target.tvNoticeSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_sub_title, "field 'tvNoticeSubTitle'", TextView.class);
      target.rvRemind = Utils.findRequiredViewAsType(source, R.id.rv_remind, "field 'rvRemind'", RecyclerView.class);
      target.containerPayment = Utils.findRequiredView(source, R.id.container_payment, "field 'containerPayment'");
      target.rvPayment = Utils.findRequiredViewAsType(source, R.id.rv_payment, "field 'rvPayment'", RecyclerView.class);
      viewContainerOrderNotice = Utils.findRequiredView(source, R.id.container_order_notice, "field 'containerOrderNotice' and method 'onClick'");
      target.containerOrderNotice = viewContainerOrderNotice;
      viewContainerOrderNotice.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      target.tvOrderNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_notice_title, "field 'tvOrderNoticeTitle'", TextView.class);
      target.tvOrderNoticeSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_notice_sub_title, "field 'tvOrderNoticeSubTitle'", TextView.class);
      target.containerOrder = Utils.findRequiredView(source, R.id.container_order, "field 'containerOrder'");
      target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
      target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
      target.cntainerReward = Utils.findRequiredView(source, R.id.cntainer_reward, "field 'cntainerReward'");
      target.tvRewardTip = Utils.findRequiredViewAsType(source, R.id.tv_reward_tip, "field 'tvRewardTip'", TextView.class);
      target.rvReward = Utils.findRequiredViewAsType(source, R.id.rv_reward, "field 'rvReward'", RecyclerView.class);
      // These four icons are bound only for clicks and get no field on the target.
      viewRemindMore = Utils.findRequiredView(source, R.id.iv_remind_more, "method 'onClick'");
      viewRemindMore.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      viewPaymentMore = Utils.findRequiredView(source, R.id.iv_payment_more, "method 'onClick'");
      viewPaymentMore.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      viewOrderMore = Utils.findRequiredView(source, R.id.iv_order_more, "method 'onClick'");
      viewOrderMore.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      viewRewardMore = Utils.findRequiredView(source, R.id.iv_reward_more, "method 'onClick'");
      viewRewardMore.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });

      // The title arrays are read from the source view's context once, at bind time, and unbind
      // does not clear them.
      Resources res = source.getContext().getResources();
      target.topTxtTitles = res.getStringArray(R.array.home_top_txt_titles);
      target.topImgTitles = res.getStringArray(R.array.home_top_img_titles);
   }

   @Override
   public void unbind() {
      HomeFragment target = this.target;
      // A second unbind finds target null and throws, so each binding can be unbound only once.
      if (target == null)
         throw new IllegalStateException("Bindings already cleared.");
      // Cleared before anything else, so any later unbind fails at the check above.
      this.target = null;

      target.containerTop = null;
      target.containerTopTxt = null;
      target.rvTopTxt = null;
      target.rvTopImg = null;
      target.containerBanner = null;
      target.banner = null;
      target.containerNotice = null;
      target.tvNoticeTitle = null;
      target.tvNoticeSubTitle = null;
      target.rvRemind = null;
      target.containerPayment = null;
      target.rvPayment = null;
      target.containerOrderNotice = null;
      target.tvOrderNoticeTitle = null;
      target.tvOrderNoticeSubTitle = null;
      target.containerOrder = null;
      target.tvOrderTitle = null;
      target.rvOrder = null;
      target.cntainerReward = null;
      target.tvRewardTip = null;
      target.rvReward = null;

      // Listeners are detached before the references are dropped, so the views no longer hold
      // callbacks into the target.
      viewContainerNotice.setOnClickListener(null);
      viewContainerNotice = null;
      viewContainerOrderNotice.setOnClickListener(null);
      viewContainerOrderNotice = null;
      viewRemindMore.setOnClickListener(null);
      viewRemindMore = null;
      viewPaymentMore.setOnClickListener(null);
      viewPaymentMore = null;
      viewOrderMore.setOnClickListener(null);
      viewOrderMore = null;
      viewRewardMore.setOnClickListener(null);
      viewRewardMore = null;

      // The base fields are cleared last, after this class's own.
      super.unbind();
   }
}
