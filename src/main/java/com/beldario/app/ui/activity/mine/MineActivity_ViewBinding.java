/*
 * Connects MineActivity to its inflated layout: the constructor looks up each required view, casts
 * and stores it in the activity's fields, and attaches click listeners to the four clickable
 * views. It then loads the two menu title arrays from resources. unbind reverses this by nulling
 * the fields and detaching the listeners, and it may run only once per binding.
 */
package com.beldario.app.ui.activity.mine;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class MineActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  public MineActivity target;

  /**
   * These view references are kept only so that unbind can remove their click listeners.
   */
  public View viewHead;

  public View viewInfor;

  public View viewVm;

  public View viewPreClick;

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string is the text used in butterknife's error when a required view is
    // missing from the layout.
    target.preContainerView = Utils.findRequiredView(source, R.id.view_mine_pre_login, "field 'preContainerView'");
    target.formalContainerView = Utils.findRequiredView(source, R.id.view_mine_formal_user, "field 'formalContainerView'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvPhone'", TextView.class);
    View view;
    // The head view serves as both the ivHead field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'ivHead' and method 'OnClick'");
    target.ivHead = Utils.castView(view, R.id.iv_mine_head, "field 'ivHead'", ImageView.class);
    viewHead = view;
    // Each listener forwards to target.OnClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_infor, "field 'tvInfor' and method 'OnClick'");
    target.tvInfor = Utils.castView(view, R.id.tv_mine_infor, "field 'tvInfor'", TextView.class);
    viewInfor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_vm, "field 'tvVm' and method 'OnClick'");
    target.tvVm = Utils.castView(view, R.id.tv_mine_vm, "field 'tvVm'", TextView.class);
    viewVm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvName'", TextView.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_mine_tags, "field 'rvTag'", RecyclerView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_mine_team, "field 'tvTeam'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_car_number, "field 'tvCarNum'", TextView.class);
    target.tvCarContent = Utils.findRequiredViewAsType(source, R.id.tv_mine_car_content, "field 'tvCarContent'", TextView.class);
    target.ivCarColor = Utils.findRequiredViewAsType(source, R.id.iv_mine_car_color, "field 'ivCarColor'", ImageView.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_mine_home, "field 'rvHome'", RecyclerView.class);
    target.rvTool = Utils.findRequiredViewAsType(source, R.id.rv_mine_tools, "field 'rvTool'", RecyclerView.class);
    // This button is bound only for clicks and is stored in no activity field.
    view = Utils.findRequiredView(source, R.id.tv_mine_pre_click, "method 'OnClick'");
    viewPreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    // The string arrays are read from the source view's resources, so the menu titles follow the
    // current configuration.
    Resources res = source.getContext().getResources();
    target.homeTitles = res.getStringArray(com.beldario.app.R.array.mine_home_titles);
    target.toolTitles = res.getStringArray(com.beldario.app.R.array.mine_tool_titles);
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // Calling unbind twice throws instead of silently clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preContainerView = null;
    target.formalContainerView = null;
    target.tvPhone = null;
    target.ivHead = null;
    target.tvInfor = null;
    target.tvVm = null;
    target.tvName = null;
    target.rvTag = null;
    target.tvTeam = null;
    target.tvCarNum = null;
    target.tvCarContent = null;
    target.ivCarColor = null;
    target.rvHome = null;
    target.rvTool = null;

    // Listeners are detached so that the views no longer call into the released activity.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewInfor.setOnClickListener(null);
    viewInfor = null;
    viewVm.setOnClickListener(null);
    viewVm = null;
    viewPreClick.setOnClickListener(null);
    viewPreClick = null;

    // The parent unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
