/*
 * Shows service points as a vertical, divider-separated list in a RecyclerView backed by
 * PointListAdapter. The factory packs the points into the arguments Bundle under "list". initView
 * fills the points field from the saved-state Bundle under that same key, or falls back to an
 * empty list. It then wires the layout manager, divider, adapter and click listener.
 */
package com.beldario.app.ui.fragment.point;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.SimpleFragment;
import com.beldario.app.bean.ServicePointsItemBean;
import com.beldario.app.ui.adpater.PointListAdapter;
import com.beldario.app.widget.decoration.LinearDividerItemDecoration;

import java.util.ArrayList;

public class PointListFragment extends SimpleFragment implements BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public PointListAdapter adapter;
    public ArrayList<ServicePointsItemBean> points;

    /**
     * Stores the given list as a Serializable in the fragment arguments under key "list".
     */
    public static PointListFragment newInstance(ArrayList<ServicePointsItemBean> point){
        Bundle args=new Bundle();
        args.putSerializable("list",point);
        PointListFragment fragment=new PointListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_point_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        if (savedInstanceState!=null){
            points=(ArrayList<ServicePointsItemBean>)savedInstanceState.getSerializable("list");
        }
        // The adapter never receives null: when nothing was restored, it starts from an empty
        // list.
        if (points==null){
            points=new ArrayList<>();
        }
        LinearLayoutManager manager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new LinearDividerItemDecoration(getContext()));
        adapter=new PointListAdapter(getContext(),points);
        // The fragment registers itself for item clicks, but onItemClick below has an empty body,
        // so taps have no effect.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
