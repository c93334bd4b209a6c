/*
 * Shows the user's vehicle, or its pending change record, and enables the edit, change-car and
 * change-plate buttons according to that record. Each onResume calls refreshData, which asks the
 * presenter to load. The result returns through showVehicle, which refills the one-item cars list
 * behind VehicleAdapter and sets the reason text and button states. The buttons open
 * RegisterActivity with codes 2, 7 and 8, and the last two also pass carId. initListener must have
 * created cars and adapter before showVehicle runs.
 */
package com.beldario.app.ui.activity.mine.vehicle;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.CarBean;
import com.beldario.app.ui.activity.register.driver.RegisterActivity;

import app.util2.AppConstants;
import minevehiclecontract.MineVehicleView;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MineVehicleActivity extends BaseStateActivity<MineVehiclePresenter> implements MineVehicleView {

    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.btn_change_car)
    Button btnChangeCar;
    @BindView(R.id.btn_change_plate)
    Button btnChangePlate;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public VehicleAdapter adapter;
    public List<CarBean> cars;
    /**
     * Set only when the loaded vehicle carries change info; otherwise it keeps whatever an earlier
     * load left, starting as null.
     */
    public String carId;
    /**
     * Read from the start extra and only passed on to the edit flow.
     */
    public boolean vmEnabled;

    public static void start(Context context, boolean vmEnabled) {
        Intent intent = new Intent(context, MineVehicleActivity.class);
        intent.putExtra("isVmEnabled", vmEnabled);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scroll_vehicle;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // A missing extra defaults to true.
        vmEnabled = getIntent().getBooleanExtra("isVmEnabled", true);
        setTitle("车辆管理");
        setLeftIconVisible(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        cars = new ArrayList<>();
        adapter = new VehicleAdapter(getContext(), cars);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showVehicle(CarBean car) {
        // A null result leaves the screen as it was, including the footer and button states.
        if (car != null) {
            // 显示bottom bar first
            setFootVisible(true);

            // Cleared first so the list always holds exactly one entry after a load, either the
            // base car or its change record.
            cars.clear();
            boolean canChangeCar; // 是否允许变更车辆
            boolean canChangePlate; // 是否允许变更车牌
            String faultReason;

            CarBean changeCar = car.getChange_car_info();
            if (changeCar == null) {
                // 没有变更信息时显示原始车辆，允许变更车辆和车牌
                cars.add(car);
                faultReason = "";
                canChangeCar = true;
                canChangePlate = true;
            } else {
                // The change record is shown instead of the base car, and its id and message feed
                // carId and the reason text.
                cars.add(changeCar);
                carId = changeCar.getId();
                faultReason = changeCar.getMessage();
                int status = changeCar.getStatus();
                // Status 0 disables both changes; any status other than 0 or 2 enables both.
                // Status 2 enables only the button whose code matches the record's type: 7 is what
                // change car sends and 8 is what change plate sends. For example, status 2 with
                // type 8 enables only change plate.
                if (status == 0) {
                    canChangeCar = false;
                    canChangePlate = false;
                } else if (status == 2) {
                    // 只允许重新提交同类型的变更
                    int type = changeCar.getType();
                    canChangeCar = (type == 7);
                    canChangePlate = (type == 8);
                } else {
                    canChangeCar = true;
                    canChangePlate = true;
                }
            }

            // 更新车辆信息
            adapter.notifyDataSetChanged();
            // A blank reason hides the label, but the text is still set, so a later non-blank
            // reason shows correctly.
            tvReason.setVisibility(StringUtils.isBlank(faultReason) ? View.GONE : View.VISIBLE);
            tvReason.setText(faultReason);
            // 操作按钮
            btnEdit.setEnabled(true);
            btnChangeCar.setEnabled(canChangeCar);
            btnChangePlate.setEnabled(canChangePlate);
        }
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.include_vehicle_footer;
    }

    @Override
    public void refreshData() {
        getPresenter().loadVehicle();
    }

    @OnClick({R.id.btn_edit, R.id.btn_change_car, R.id.btn_change_plate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit: // 编辑信息
                RegisterActivity.startRegisterFormal(this, 2, vmEnabled);
                break;
            case R.id.btn_change_car: // 变更车辆
                RegisterActivity.startRegisterWithId(this, 7, carId);
                break;
            case R.id.btn_change_plate: // 变更车牌
                RegisterActivity.startRegisterWithId(this, 8, carId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Reloading on every resume means the screen shows the server state again after returning
        // from RegisterActivity.
        super.onResume();
        // 请求网络,刷新数据
        refreshData();
    }

    @Override
    public MineVehiclePresenter createPresenter() {
        return new MineVehiclePresenter(this);
    }

    /**
     * Draws each CarBean as a plate with a styled first character, a composed title and a color
     * image chosen from the color name.
     */
    public class VehicleAdapter extends BaseRecyclerAdapter<CarBean> {

        public Resources resources;

        public VehicleAdapter(Context context, List<CarBean> datas) {
            super(context, datas);
            this.resources = context.getResources();
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, CarBean car) {
            // The plate and color image are only set when their values are non-blank.
            if (!StringUtils.isBlank(car.getCar_number())) {
                holder.getTextView(R.id.tv_plate).setText(getSpannableString(car.getCar_number()));
            }

            // 车辆名称
            holder.setText(R.id.tv_car_name, buildCarTitle(car));
            // 车辆颜色值
            if (!StringUtils.isBlank(car.getCar_color())) {
                // AppConstants maps the color name to the drawable shown beside the title.
                int resId = AppConstants.getColorResId(car.getCar_color());
                holder.setImageResource(R.id.iv_car_color, resId);
            }
        }

        /**
         * 拼接车名、颜色和车型
         *
         * @param car 车辆
         * @return 车辆名称
         */
        public final String buildCarTitle(CarBean car) {
            // For name "A", color "B" and type "C" this gives "A（B）C"; a null part shows up as the
            // text "null" through string concatenation.
            return car.getCar_comment_name() + "（" + car.getCar_color() + "）" + car.getCar_type_name();
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_carinfo_item_text;
        }

        /**
         * 第一个字改变颜色和字号
         */
        public final Spannable getSpannableString(String text) {
            // Both spans cover index 0 to 1, only the first character. An empty string would make
            // setSpan throw, and convert calls this only after its isBlank check.
            Spannable span = new SpannableString(text);
            span.setSpan(new ForegroundColorSpan(resources.getColor(R.color.colorPrimaryDark)),
                    0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.fontSize_27)),
                    0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return span;
        }
    }
}
