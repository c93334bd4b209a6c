/*
 * Generic RecyclerView adapter that maps a list of T onto rows, with at most one header at adapter
 * position 0 and one footer at the last position. Positions from RecyclerView include the header,
 * so getDataPosition and getAdapterPosition shift by one whenever a header exists. getItemViewType
 * reserves its own types for the header and footer before asking getDataItemViewType. Subclasses
 * supply getItemLayoutId and convert; onCreateViewHolder inflates rows and attaches the click
 * listener, and onBindViewHolder passes the row's item to convert.
 */
package com.beldario.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底层adapter，要做三件事情<br>
 * 1，绑定数据<br>
 * 2，拓展ItemType，目前实现了添加Header和添加Footer功能，其他type通过重写getDataItemViewType(int position)实现<br>
 * 3，归纳RecycleView.Adapter<BaseRecyclerViewHolder>的常见方法，减少必须重写的方法
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    /**Data*/
    private       List<T>       mData;
    /**
     * Kept only so subclasses can reach it through getContext().
     */
    private       Context       mContext;
    private       LayoutInflater mInflater;

    /**item types*/
    private static final int ADAPTER_TYPE_NORMAL = 1000;
    /**
     * The header and footer types are reserved: a data type returned by getDataItemViewType that
     * equals 1001 or 1002 would make onCreateViewHolder hand back the header or footer view
     * instead of inflating a row.
     */
    private static final int ADAPTER_TYPE_HEADER = 1001;
    private static final int ADAPTER_TYPE_FOOTER = 1002;

    /**headers and footers*/
    private View mHeaderView;
    /**
     * One View instance each, wrapped directly by any holder created for the header or footer type
     * instead of being inflated.
     */
    private View mFooterView;

    /**Listeners*/
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    /**TAG*/
    private static final String TAG = "BaseRecyclerAdapter";

    /*************************************Core******************************************/
    public BaseRecyclerAdapter(Context context) {
        this(context, null);
        LogUtils.logError("当前进入页面~~Adapter~~"+getClass().getSimpleName());
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        // A null list becomes a new empty list; a non-null list is kept by reference, so changes
        // made outside show after a notify.
        mData = data == null ? new ArrayList<T>() : data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        LogUtils.logError("当前进入页面~~Adapter~~"+getClass().getSimpleName());
    }

    //@formatter:off
    /**创建ViewHolder；
     * 创建View，在这里，根据viewType确定layoutId，然后去创建与布局对应得视图，具体实现遵循，生成convertView，获取holder，返回holder的逻辑
     * 如果要处理onLongClickListener，就在这统一处理
     * */
    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        //@formatter:on
        View itemView;
        // The header and footer skip inflation and the item click listener, so clicks on them
        // never reach onItemClick.
        if (viewType == ADAPTER_TYPE_HEADER) {
            itemView = mHeaderView;
            return new BaseRecyclerViewHolder(itemView);
        }
        if (viewType == ADAPTER_TYPE_FOOTER) {
            itemView = mFooterView;
            return new BaseRecyclerViewHolder(itemView);
        }
        int layoutId = getItemLayoutId(viewType);
        itemView = mInflater.inflate(layoutId, parent, false);
        final BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(itemView);

        // 处理onClickListener
        if (mOnItemClickListener != null) {
            // Attached only if a listener was set before this holder was created; the field itself
            // is read at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position includes the header offset; callers use getDataPosition to
                    // index the data list.
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

        return holder;
    }

    //@formatter:off
    /**
     * 绑定数据；
     * 如果是headerView或者footerView直接跳过，用getItem(int adapterPosition)获取数据实体，
     * 把holder和数据实体放到convert(holder, position, item)中初始化viewHolder的“内容”；
     * 没有数据时，传入的数据实体为null
     * */
    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        //@formatter:on
        int viewType2 = getItemViewType(position);
        // The header and footer have fixed content and are never passed to convert.
        if (viewType2 == ADAPTER_TYPE_HEADER) {
            return;
        } else if (viewType2 == ADAPTER_TYPE_FOOTER) {
            return;
        } else if (getDataCount() > 0) {
            //转化为实际数据的position
            T item = getItem(position);
            // position is still the adapter position; getItem already did the conversion. Example:
            // with a header, position 3 gives data index 2.
            convert(holder, position, item);
        } else {
            convert(holder, position, null);
        }
    }

    //@formatter:off
    /**获取viewType，这里主要是根据position来确定type的
     * 1，先判headerView和footerView；
     * 2，再判用getDataItemViewType(position)，传入的是adapterPosition（index），即包含header的偏移量
     * */
    @Override
    public int getItemViewType(int position) {
        //@formatter:on
        if (isHeaderView(position)) {
            return ADAPTER_TYPE_HEADER;
        }
        if (isFooterView(position)) {
            return ADAPTER_TYPE_FOOTER;
        }
        // The position passed on includes the header offset, so overrides must call
        // getDataPosition before indexing data.
        return getDataItemViewType(position);
    }

    /**获取item的个数
     * 1，有header，+1；
     * 2，有footer，+1；
     * */
    @Override
    public int getItemCount() {
        // Example: 5 items with a header and a footer gives 7.
        int count = mData.size();
        if (haveHeaderView()) {
            count++;
        }
        if (haveFooterView()) {
            count++;
        }
        return count;
    }


    /**设置点击整个item的监听
     * */
    public void setOnItemClickListener(OnItemClickListener onItemClick) {
        mOnItemClickListener = onItemClick;
    }
    //@formatter:off
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        //@formatter:on
        mOnItemLongClickListener = listener;
    }

    /***********************************Helper*******************************************/
    //@formatter:off
    /**获取viewType，如果用到了多种布局，在此处动态加载
     *
     * @param position recyclerView中的position，包含了注入的headerView和footerView
     * */
    public int getDataItemViewType(int position) {
        //@formatter:on
        return ADAPTER_TYPE_NORMAL;
    }

    //@formatter:off
    /**获取数据实体的实际position
     *
     * @param allPosition 在加上headers和footers后的实际position
     * */
    //@formatter:on
    public int getDataPosition(int allPosition) {
        // Example: with a header, adapter position 1 is data index 0; without one, positions
        // match.
        return haveHeaderView() ? allPosition - 1 : allPosition;
    }

    //@formatter:off
    /**数据位置转换为adapter中的位置*/
    public int getAdapterPosition(int position) {
        return haveHeaderView() ? position + 1 : position;
    }

    public Context getContext() {
        return mContext;
    }

    /**返回数据源的Item个数（去除header和footer）*/
    public int getDataCount() { return mData.size(); }

    /**获取数据实体*/
    public T getItem(int allPosition) { return mData.get(getDataPosition(allPosition)); }

    /**获取数据*/
    public List<T> getData() { return mData; }

    /**添加到某个位置*/
    public void add(int allPosition, T newData) {
        // allPosition is an adapter position; the data index is found first so the header offset
        // is not double-counted in the list.
        int dataIndex = getDataPosition(allPosition);
        mData.add(dataIndex, newData);
        notifyItemInserted(allPosition);
    }

    /**删除*/
    public void delete(int allPosition) {
        int dataIndex = getDataPosition(allPosition);
        mData.remove(dataIndex);
        notifyItemRemoved(allPosition);
        // Rows after the removed one are rebound so that the positions convert receives stay
        // current.
        notifyItemRangeChanged(allPosition, getItemCount() - allPosition);
    }

    public void refresh(List<T> data) {
        // When the caller passes mData itself, clearing first would empty both before addAll, so
        // the copy is skipped and only a redraw happens.
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /***********************************Header Footer*******************************************/
    /**判断是否有headerView*/
    public boolean haveHeaderView() {return mHeaderView != null;}

    /**判断是否有footerView*/
    public boolean haveFooterView() {return mFooterView != null;}

    /**初始化headerView，使得list.width适配*/
    public void addHeaderView(View header) {
        // Only one header is supported; a second call throws rather than replacing it.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        }
        //setting up a new LayoutParams for header,here use  ViewGroup.LayoutParams is ok
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderView = header;
        // The header always occupies adapter position 0.
        notifyItemInserted(0);
    }

    /**初始化footerview*/
    public void addFooterView(View footer) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        }
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterView = footer;
        // getItemCount already counts the new footer, so the footer sits at the last index.
        notifyItemInserted(getItemCount() - 1);
    }

    /**判断一个position是否为headerView*/
    public boolean isHeaderView(int position) {
        return (haveHeaderView() && position == 0);
    }

    /**判断一个position是否为footerView*/
    public boolean isFooterView(int position) {
        // Computed from getItemCount, so the footer's position moves as data is added or removed.
        return (haveFooterView() && position == getItemCount() - 1);
    }
    /**
     * 分页加载时使用该方法追加数据，区别于refresh(List<T> data)，后者会先清空原有数据
     * @param data 要添加的集合
     */
    public void loadMore(List<T> data) {
        // Appends to the current list, unlike refresh, and redraws everything.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /*************************************Abstract****************************************/
    public abstract void convert(BaseRecyclerViewHolder holder, int position, T item);
    public abstract int getItemLayoutId(int viewType);

    /***********************************interface*******************************************/
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
    }
}
