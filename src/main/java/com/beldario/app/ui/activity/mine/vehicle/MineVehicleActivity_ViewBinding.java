/*
 * Finds the three buttons, the reason label and the recycler view in the source view and stores
 * them on MineVehicleActivity. Clicks on the buttons are routed to its onClick through
 * DebouncingOnClickListener. The button views are also kept in fields so unbind can detach their
 * listeners. unbind clears the activity's fields, removes the listeners, then runs the parent
 * unbind.
 */
package com.beldario.app.ui.activity.mine.vehicle;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class MineVehicleActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public MineVehicleActivity target;

  /**
   * Held only so unbind can remove this button's click listener.
   */
  public View editButtonView;

  public View changeCarButtonView;

  public View changePlateButtonView;

  @UiThread
  public MineVehicleActivity_ViewBinding(final MineVehicleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with this description if btn_edit is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    editButtonView = view;
    // The debouncing listener passes a click on to onClick only while no earlier click is still
    // being handled, so quick double taps don't each open RegisterActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_car, "field 'btnChangeCar' and method 'onClick'");
    target.btnChangeCar = Utils.castView(view, R.id.btn_change_car, "field 'btnChangeCar'", Button.class);
    changeCarButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_plate, "field 'btnChangePlate' and method 'onClick'");
    target.btnChangePlate = Utils.castView(view, R.id.btn_change_plate, "field 'btnChangePlate'", Button.class);
    changePlateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineVehicleActivity target = this.target;
    // Bindings can be cleared once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEdit = null;
    target.btnChangeCar = null;
    target.btnChangePlate = null;
    target.tvReason = null;
    target.recyclerView = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    changeCarButtonView.setOnClickListener(null);
    changeCarButtonView = null;
    changePlateButtonView.setOnClickListener(null);
    changePlateButtonView = null;

    super.unbind();
  }
}
