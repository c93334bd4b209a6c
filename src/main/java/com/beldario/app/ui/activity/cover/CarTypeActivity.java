/*
 * Vehicle type picker. initData sets the title bar and a vertical list backed by CarTypeAdapter,
 * then getCarTypes posts to the type endpoint and loads the returned list into the adapter. The
 * inherited network-state methods reflect the outcome, and executeRequestNetwork repeats the same
 * parameterless request. Picking a row returns its id and name as the activity result and closes
 * the screen.
 */
package com.beldario.app.ui.activity.cover;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.adapter.CarTypeAdapter;
import com.beldario.app.bean.CarTypeBean;
import com.beldario.app.ui.activity.base.AbsNetworkStateActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 功能："租车-车辆类型"
 */
public class CarTypeActivity extends AbsNetworkStateActivity implements CarTypeAdapter.OnClickCarListener {
    @BindView(R.id.carbrand_rv)
    RecyclerView carbrandRv;
    private CarTypeAdapter carTypeAdapter;

    @Override
    protected int setContentViewById() {
        // Reuses the brand picker's layout, so the list view is the one with id carbrand_rv.
        return R.layout.activity_carbrand;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleState(true);
        setLeftState(true);
        setTitle(CommonUtil.getString(R.string.cartype));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        carbrandRv.setLayoutManager(linearLayoutManager);
        carTypeAdapter = new CarTypeAdapter();
        carTypeAdapter.setListener(this);
        carbrandRv.setAdapter(carTypeAdapter);
        // The request starts only after the adapter is attached, because the success branch calls
        // setData on it directly.
        getCarTypes();
    }

    @Override
    public void executeRequestNetwork() {
        // The request has no parameters, so every repeat sends exactly the same call.
        getCarTypes();
    }

    /*
        获取车辆类型数据
         */
    private void getCarTypes() {
        // No content is set on this POST; the URL alone selects the data.
        OkhttpJsonUtils.post()
                .seturl("http://api.rental.example/api/app/get_car_type")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        networkErrorState();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null body or a null parse result is ignored and the screen keeps its
                        // current state.
                        if (response != null) {
                            CarTypeBean carTypeBean = JsonUtil.parseJsonToBean(response, CarTypeBean.class);
                            if (carTypeBean != null) {
                                int code = carTypeBean.getResult().getCode();
                                String message = carTypeBean.getResult().getMessage();
                                // Code 0 shows the server message and closes without a result.
                                // Code 1 loads the list, code -1 shows the error state, and any
                                // other code changes nothing.
                                if (code == 0) {
                                    ToastUtils.showToast(message);
                                    finish();
                                } else if (code == 1) {
                                    List<CarTypeBean.GetCarTypeBean> get_car_type = carTypeBean.getGet_car_type();
                                    // Only a non-empty list reaches the success state. Code 1 with
                                    // an empty or missing get_car_type list shows the no-data
                                    // toast and closes the screen.
                                    if (get_car_type != null && get_car_type.size() > 0) {
                                        carTypeAdapter.setData(get_car_type);
                                        networkSuccessState();
                                    } else {
                                        networkLoadingState();
                                        ToastUtils.showToast(CommonUtil.getString(com.beldario.app.R.string.nodata));
                                        finish();
                                    }
                                } else if (code == -1) {
                                    networkErrorState();
                                }
                            }
                        }
                    }
                });
    }


    @Override
    public void onClick(CarTypeBean.GetCarTypeBean bean) {
        Intent intent = new Intent();
        intent.putExtra("typeid", bean.getId() + "");//typeid
        intent.putExtra("cartype", bean.getName());//typename
        setResult(Activity.RESULT_OK, intent);
        finishPage();
    }
}
