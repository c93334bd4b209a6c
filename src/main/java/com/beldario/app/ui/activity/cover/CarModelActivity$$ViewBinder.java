/*
 * Binds CarModelActivity's single RecyclerView field to R.id.carbrand_rv, the list id of the
 * shared brand layout, and clears it again in unbind.
 */
package com.beldario.app.ui.activity.cover;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class CarModelActivity$$ViewBinder<T extends CarModelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.carbrand_rv, "field 'carbrandRv'");
    target.carbrandRv = (RecyclerView) finder.castView(view, R.id.carbrand_rv, "field 'carbrandRv'");
  }

  @Override public void unbind(T target) {
    target.carbrandRv = null;
  }
}
