/*
 * Shows a list of car records in a RecyclerView, one inflated row per record, and reports taps on
 * two row actions to a single registered listener. setData swaps in the list and refreshes every
 * row. onBindViewHolder fills the row's text from the record and attaches the click handlers. A
 * null list counts as empty, so binding only happens once a list has been supplied.
 */
package com.beldario.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.bean.CarListsBean;

import java.util.List;

public class MyCarAdapter extends RecyclerView.Adapter<MyCarAdapter.MyAdapter>{
    /**
     * Starts null and is set only through setData; getItemCount turns null into zero rows.
     */
    private List<CarListsBean.GetCarBean> lists;
    private OnClickCarListener lisntener;
    @Override
    public MyAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_mycar, parent, false);
        return new MyAdapter(view);
    }
/**
 * The int argument tells which action was tapped: 0 comes from the change view and 1 from the
 * order view.
 */
public  interface OnClickCarListener{
    void  onclick(int type ,CarListsBean.GetCarBean carListsBean);
}
    public void setListener(OnClickCarListener lisntener){
        this.lisntener=lisntener;
    }
    /**
     * Keeps the caller's list reference rather than a copy, then redraws every row.
     */
    public  void setData(List<CarListsBean.GetCarBean> lists){
            this.lists=lists;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(MyCarAdapter.MyAdapter holder, final int position) {
        // Safe only while getItemCount is non-zero, which implies lists is non-null; a null
        // element skips all binding and click wiring for that row.
        CarListsBean.GetCarBean getCarBean = lists.get(position);
        if (null!=getCarBean){
            String car_id = getCarBean.getCar_id();
        // An exception while setting text is printed and swallowed, so the click handlers below
        // are still attached.
        try {

            holder.mycarTvLicence.setText(car_id);

            CarListsBean.GetCarBean.GetCarPatternBean get_car_pattern = getCarBean.getGet_car_pattern();
            // When the pattern is missing or its name empty, setText is skipped and a recycled
            // holder keeps whatever text it showed for an earlier row; the type and team checks
            // below behave the same way.
            if (null!=get_car_pattern&&!TextUtils.isEmpty(get_car_pattern.getName())){
                String car_pattern = get_car_pattern.getName();
                holder.mycarTvType.setText(car_pattern);
            }
            CarListsBean.GetCarBean.GetCarTypeBean get_car_type = getCarBean.getGet_car_type();
            if (null!=get_car_type&&!TextUtils.isEmpty(get_car_type.getName())){
                String car_type = get_car_type.getName();
                holder.mycarTvCartype.setText(car_type);
            }
            CarListsBean.GetCarBean.GetTeamBean get_team = getCarBean.getGet_team();
            if (null!=get_team&&!TextUtils.isEmpty(get_team.getName())){
                String team = get_team.getName();
                holder.mycarTvTeam.setText(team);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


            // The lambda reads lists.get(position) when tapped, not at bind time, so it sees
            // whatever list setData last installed, at the position captured here.
            holder.mycarTvChange.setOnClickListener(v->{
                if (null!=lisntener){
                    lisntener.onclick(0,lists.get(position));
                }
            });
            holder.mycarTvOrder.setOnClickListener(v->{
                if (null!=lisntener){
                    lisntener.onclick(1,lists.get(position));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return null != lists ? lists.size() : 0;
    }

    /**
     * The constructor's ButterKnife.bind call fills the annotated fields from the row view.
     */
    class MyAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.mycar_tv_licence)
        TextView mycarTvLicence;
        @BindView(R.id.mycar_tv_type)
        TextView mycarTvType;
        @BindView(R.id.mycar_tv_cartype)
        TextView mycarTvCartype;
        @BindView(R.id.mycar_tv_team)
        TextView mycarTvTeam;
        @BindView(R.id.mycar_tv_change)
        TextView mycarTvChange;
        @BindView(R.id.mycar_tv_order)
        TextView mycarTvOrder;

        public MyAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
