/*
 * Shows a two-column grid of colors loaded by ColorListPresenter and reports the tapped one to
 * whichever screen opened it. start puts the type and the current color name into the intent.
 * initListener reads them, sets the title and attaches an empty adapter. initData then asks the
 * presenter for one of two lists, which comes back through showColors. initData reads type, which
 * only initListener assigns, so initListener has to run first. The adapter highlights the row
 * whose name equals selectedName.
 */
package com.beldario.app.ui.activity.color;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.ColorBean;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import shared.app.core.ui.contract.color.ColorListView;
import app.util.RxBus;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of colors to pick from. Tapping one posts it on RxBus with the screen's type and
 * closes the screen, so the caller learns the choice only through that event.
 */
public class ColorListActivity extends BaseActivity<ColorListPresenter> implements ColorListView, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.rvColor)
    public RecyclerView recyclerView;
    /**
     * Chooses both the list to load and the RxBus event code sent on a tap, so a subscriber must
     * listen for the same value that was passed to start.
     */
    public int type;
    /**
     * May be null when the caller has no current color; convert treats null or empty as no row
     * selected.
     */
    public String selectedName;

    public ColorAdapter colorAdapter;
    /**
     * onItemClick indexes this list by adapter position, so taps only match the grid while the
     * adapter keeps its rows in this same list object.
     */
    public List<ColorBean> colorList;

    /**
     * selectedName may be null; type must be 100 for vehicle colors, and any other value means
     * plate colors.
     */
    public static void start(Activity activity, int type, String selectedName) {
        Intent intent = new Intent(activity, ColorListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", selectedName);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_color_list;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.surface)
                .navigationBarColor(R.color.surface)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        // A missing extra falls back to 100, so a screen started without a type shows vehicle
        // colors.
        type = intent.getIntExtra("type", 100);
        selectedName = intent.getStringExtra("name");

        // Type 100 selects a vehicle color, any other value a plate color
        if (type == 100) {
            tvTitle.setText("选择车辆颜色");
        } else {
            tvTitle.setText("选择车牌颜色");
        }

        // Two columns, so for example five colors fill three rows, and the last row has one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_vertical_grey1_4));
        colorList = new ArrayList<>();
        colorAdapter = new ColorAdapter(getContext(), colorList);
        colorAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(colorAdapter);

    }

    @Override
    public void initData() {
        // Uses the same 100 split as the title in initListener, so the loaded list always matches the
        // title.
        if (type == 100) {
            getPresenter().loadVehicleColors();
        } else {
            getPresenter().loadPlateColors();
        }
    }

    @OnClick({R.id.llBack})
    public void onClick() {
        finish();
    }

    @Override
    public void showColors(List<ColorBean> colors) {
        // Hands the whole loaded list to the adapter; it does not append to what is shown.
        colorAdapter.refresh(colors);
    }

    @Override
    public ColorListPresenter createPresenter() {
        return new ColorListPresenter(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The event carries the screen's own type as its code, for example 100 for a vehicle
        // color. finish follows at once, so no activity result is set.
        RxBus.getDefault().send(type, colorList.get(position));
        finish();
    }

    public class ColorAdapter extends BaseRecyclerAdapter<ColorBean> {

        public ColorAdapter(Context context, List<ColorBean> colors) {
            super(context, colors);
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, ColorBean data) {
            View rootView = holder.getView(R.id.llColor);
            TextView tvColor = holder.getTextView(R.id.tvColor);
            ImageView imageView = holder.getImageView(R.id.imageView);
            tvColor.setText(data.getName());
            // The empty check comes before equals, which also keeps a null selectedName from
            // throwing. Names must match exactly, including case.
            if (!StringUtils.isEmpty(selectedName) && selectedName.equals(data.getName())) {
                // The selected row gets the primary background, primary text and a visible check
                // image; every other row resets all three, because recycled holders keep the
                // previous row's state.
                rootView.setBackgroundResource(R.drawable.bg_rcm_corners_primary2);
                tvColor.setTextColor(getContext().getResources().getColor(R.color.primary));
                imageView.setVisibility(View.VISIBLE);
            } else {
                rootView.setBackgroundResource(R.drawable.bg_rcm_corners_grey2);
                tvColor.setTextColor(getContext().getResources().getColor(R.color.text_body));
                imageView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.list_item_color;
        }
    }
}
