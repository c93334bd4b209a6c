/*
 * Shows one type of classroom list in a vertical RecyclerView with dividers, and opens the details
 * of a tapped classroom. The presenter loads the list for listType and calls back
 * showClassroomList. A tap sends the item id through ItemClickListener to the presenter, whose
 * reply reaches showClassroomInfo. An OK result for request code 99 reloads the list.
 */
package com.beldario.app.ui.fragment.classroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import classroom.ClassroomView;

import com.beldario.app.base.BaseStateFragment;
import com.beldario.app.bean.ClassroomInfoBean;
import com.beldario.app.bean.ClassroomListBean;
import com.beldario.app.ui.activity.classroom.ClassroomInfoActivity;
import com.beldario.app.ui.adpater.ClassroomListAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ClassroomListFragment extends BaseStateFragment<ClassroomListPresenter> implements ClassroomView {

   public int listType;

   public ClassroomListAdapter adapter;
   public List<ClassroomListBean> classroomList;

   /**
    * Stores the list type under the key "type" in the fragment arguments.
    */
   public static ClassroomListFragment newInstance(int listType) {
      Bundle args = new Bundle();
      args.putInt("type", listType);
      ClassroomListFragment fragment = new ClassroomListFragment();
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public ClassroomListPresenter createPresenter() {
      return new ClassroomListPresenter(this);
   }

   @Override
   public void initView(View view, Bundle savedInstanceState) {
      // Reads "type" from the saved state bundle and falls back to -1 when the key is absent;
      // loadData sends this value to the presenter unchanged.
      listType = savedInstanceState.getInt("type", -1);
      LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
      recyclerView.setLayoutManager(llm);
      DividerItemDecoration decoration = new DividerItemDecoration(getContext());
      recyclerView.addItemDecoration(decoration);
      // The adapter is built over this list instance before any data arrives, so it exists for
      // every later refresh or loadMore call.
      classroomList = new ArrayList<>();
      adapter = new ClassroomListAdapter(getContext(), classroomList);
      adapter.setOnClassroomItemClickListener(new ItemClickListener());
      recyclerView.setAdapter(adapter);
   }

   @Override
   public void loadData() {
      getPresenter().requestClassroomList(listType);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only successful results count, so a cancelled return for code 99 leaves the list as it is.
      if (resultCode == Activity.RESULT_OK) {
         switch (requestCode) {
            case 99:
               initData();
               break;

            default:
               break;
         }
      }
   }

   @Override
   public void showClassroomList(List<ClassroomListBean> classroomList) {
      // While loading more, the page is appended as given, even when empty. Otherwise a non-empty
      // page replaces the contents, and a null or empty one shows the empty state.
      if (isLoadingMore()) {
         adapter.loadMore(classroomList);
      } else {
         if (classroomList != null && classroomList.size() > 0) {
            adapter.refresh(classroomList);
         } else {
            showEmptyState();
         }
      }
   }

   @Override
   public void showClassroomInfo(ClassroomInfoBean classroomInfo) {
      // A null detail reply does nothing, so no screen opens for it.
      if (classroomInfo != null) {
         ClassroomInfoActivity.launch(this, classroomInfo);
      }
   }

   /**
    * Bridges adapter taps to the presenter; the detail request runs each time an item is tapped.
    */
   public class ItemClickListener implements ClassroomListAdapter.OnClassroomItemClickListener {

      @Override
      public void OnClassroomItemClick(String id) {
         getPresenter().requestClassroomInfo(id);
      }
   }
}
