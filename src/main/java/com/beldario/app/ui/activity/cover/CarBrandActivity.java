/*
 * Brand picker screen. initData sets up the title bar and a vertical list backed by
 * CarBrandAdapter, then getCarBrand posts to the brand endpoint and fills the adapter from the
 * response. The network-state methods inherited from AbsNetworkStateActivity switch the screen
 * between its success, loading and error states. executeRequestNetwork repeats the same request.
 * Picking a row hands its id and name back to the caller as the activity result and closes the
 * screen.
 */
package com.beldario.app.ui.activity.cover;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.adapter.CarBrandAdapter;
import com.beldario.app.bean.CardBrandBean;
import com.beldario.app.ui.activity.base.AbsNetworkStateActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 功能："租车-品牌页面"
 */
public class CarBrandActivity extends AbsNetworkStateActivity implements CarBrandAdapter.OnClickCarListener {
    @BindView(R.id.carbrand_rv)
    RecyclerView carbrandRv;
    private CarBrandAdapter carBrandAdapter;

    @Override
    protected int setContentViewById() {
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
        setTitle(CommonUtil.getString(R.string.carbrand));
        // The adapter is created, given this activity as its click listener and attached before
        // getCarBrand runs, so the response callback has an adapter to fill.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        carbrandRv.setLayoutManager(linearLayoutManager);
        carBrandAdapter = new CarBrandAdapter();
        carBrandAdapter.setListener(this);
        carbrandRv.setAdapter(carBrandAdapter);
        getCarBrand();
    }

    @Override
    public void executeRequestNetwork() {
        getCarBrand();
    }

    /*
    获取车辆品牌数据
    */
    public void getCarBrand() {
        // No content is set on this POST; the URL alone selects the data.
        OkhttpJsonUtils.post()
                .seturl("http://api.rental.example/api/app/get_car_com")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        networkErrorState();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null body or a null parse result is ignored, leaving the screen in
                        // whatever state it was already in.
                        if (response != null) {
                            CardBrandBean cardBrandBean = JsonUtil.parseJsonToBean(response, CardBrandBean.class);
                            if (cardBrandBean != null) {
                                int code = cardBrandBean.getResult().getCode();
                                String message = cardBrandBean.getResult().getMessage();
                                // Code 0 shows the server message and closes the picker without a
                                // result. Code 1 fills the list, code -1 shows the error state,
                                // and any other code changes nothing.
                                if (code == 0) {
                                    ToastUtils.showToast(message);
                                    finish();
                                } else if (code == 1) {
                                    List<CardBrandBean.GetCarComBean> get_car_com = cardBrandBean.getGet_car_com();
                                    // Only a non-empty list reaches the success state. For
                                    // example, code 1 with an empty or missing get_car_com list
                                    // shows the no-data toast and closes the screen instead.
                                    if (get_car_com != null && get_car_com.size() > 0) {
                                        if (carBrandAdapter != null) {
                                            carBrandAdapter.setData(get_car_com);
                                            networkSuccessState();
                                        }
                                    } else {
                                        networkLoadingState();
                                        ToastUtils.showToast(CommonUtil.getString(R.string.nodata));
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
    public void onClick(CardBrandBean.GetCarComBean bean) {
        Intent intent = new Intent();
        intent.putExtra("brandid", bean.getId() + "");//brandid
        intent.putExtra("cardbrand", bean.getName());//brandname
        setResult(Activity.RESULT_OK, intent);
        finishPage();
    }
}
