/*
 * Wires the change-password screen's views into its activity fields and clears them again. bind
 * looks up each of the thirteen views by resource id in the given source and assigns it, cast to
 * the field's type, straight into the target; unbind sets the same thirteen fields back to null.
 * The target fields are package-private in the same package, which is what lets this class assign
 * them directly.
 */
package com.beldario.app.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first requires the view to exist under the id, then casts it to the
   * declared field type. The quoted field name is only the description ButterKnife puts into the
   * error it raises when the view is missing or has the wrong type. A layout lacking any of these
   * ids therefore fails here rather than later with a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Reused as a scratch holder for each lookup until it is cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.changepassword_iv_one, "field 'changepasswordIvOne'");
    target.changepasswordIvOne = finder.castView(view, R.id.changepassword_iv_one, "field 'changepasswordIvOne'");
    view = finder.findRequiredView(source, R.id.changepassword_ed_one, "field 'changepasswordEdOne'");
    target.changepasswordEdOne = finder.castView(view, R.id.changepassword_ed_one, "field 'changepasswordEdOne'");
    view = finder.findRequiredView(source, R.id.changepassword_ll_one, "field 'changepasswordLlOne'");
    target.changepasswordLlOne = finder.castView(view, R.id.changepassword_ll_one, "field 'changepasswordLlOne'");
    view = finder.findRequiredView(source, R.id.changepassword_iv_two, "field 'changepasswordIvTwo'");
    target.changepasswordIvTwo = finder.castView(view, R.id.changepassword_iv_two, "field 'changepasswordIvTwo'");
    view = finder.findRequiredView(source, R.id.changepassword_ed_two, "field 'changepasswordEdTwo'");
    target.changepasswordEdTwo = finder.castView(view, R.id.changepassword_ed_two, "field 'changepasswordEdTwo'");
    view = finder.findRequiredView(source, R.id.changepassword_ll_two, "field 'changepasswordLlTwo'");
    target.changepasswordLlTwo = finder.castView(view, R.id.changepassword_ll_two, "field 'changepasswordLlTwo'");
    view = finder.findRequiredView(source, R.id.changepassword_iv_three, "field 'changepasswordIvThree'");
    target.changepasswordIvThree = finder.castView(view, R.id.changepassword_iv_three, "field 'changepasswordIvThree'");
    view = finder.findRequiredView(source, R.id.changepassword_ed_three, "field 'changepasswordEdThree'");
    target.changepasswordEdThree = finder.castView(view, R.id.changepassword_ed_three, "field 'changepasswordEdThree'");
    view = finder.findRequiredView(source, R.id.changepassword_ll_three, "field 'changepasswordLlThree'");
    target.changepasswordLlThree = finder.castView(view, R.id.changepassword_ll_three, "field 'changepasswordLlThree'");
    view = finder.findRequiredView(source, R.id.changepassword_tv_change, "field 'changepasswordTvChange'");
    target.changepasswordTvChange = finder.castView(view, R.id.changepassword_tv_change, "field 'changepasswordTvChange'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity stops holding references
   * to the views of the layout it was bound to; call it only after bind, and expect all thirteen
   * fields to be null afterwards.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.changepasswordIvOne = null;
    target.changepasswordEdOne = null;
    target.changepasswordLlOne = null;
    target.changepasswordIvTwo = null;
    target.changepasswordEdTwo = null;
    target.changepasswordLlTwo = null;
    target.changepasswordIvThree = null;
    target.changepasswordEdThree = null;
    target.changepasswordLlThree = null;
    target.changepasswordTvChange = null;
  }
}
