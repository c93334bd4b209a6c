/*
 * Fills and clears the three TextView fields of a NoticeAdapter.MyHodler. bind finds each view by
 * resource id through the ButterKnife finder and casts it to TextView; a missing id stops the
 * bind. unbind sets all three fields back to null.
 */
package com.beldario.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class NoticeAdapter$MyHodler$$ViewBinder<T extends NoticeAdapter.MyHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_tv_time, "field 'noticeTvTime'");
    target.noticeTvTime = (TextView) finder.castView(view, R.id.notice_tv_time, "field 'noticeTvTime'");
    view = finder.findRequiredView(source, R.id.notice_tv_content, "field 'noticeTvContent'");
    target.noticeTvContent = (TextView) finder.castView(view, R.id.notice_tv_content, "field 'noticeTvContent'");
    view = finder.findRequiredView(source, R.id.notice_tv_detail, "field 'noticeTvDetail'");
    target.noticeTvDetail = (TextView) finder.castView(view, R.id.notice_tv_detail, "field 'noticeTvDetail'");
  }

  /**
   * After this the holder's fields are null, so bind must run again before they are used.
   */
  @Override public void unbind(T target) {
    target.noticeTvTime = null;
    target.noticeTvContent = null;
    target.noticeTvDetail = null;
  }
}
