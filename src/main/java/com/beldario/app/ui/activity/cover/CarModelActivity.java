/*
 * Model picker for one brand. initData reads the brand id from the "brandid" extra and builds a
 * vertical list with CarModelAdapter in the layout shared with the brand screen. getCarModels then
 * posts that id as car_com to fetch the brand's models. Response codes drive the inherited network
 * states the same way as on the brand screen, and executeRequestNetwork repeats the request.
 * Picking a row returns its id and name as the activity result.
 */
package com.beldario.app.ui.activity.cover;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.beldario.app.R;
import com.beldario.app.adapter.CarModelAdapter;
import com.beldario.app.bean.CarModelsBean;
import com.beldario.app.bean.CardBrandParamsBean;
import com.beldario.app.ui.activity.base.AbsNetworkStateActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 功能："租车-车辆型号"
 */
public class CarModelActivity extends AbsNetworkStateActivity implements CarModelAdapter.OnClickCarListener {
    @BindView(R.id.carbrand_rv)
    RecyclerView carbrandRv;
    private CarModelAdapter carBrandAdapter;
    /**
     * The brand id string taken from the "brandid" extra. It is the only request input; when it is
     * null or empty, no request is made at all.
     */
    private String id;

    @Override
    protected int setContentViewById() {
        // This is the same layout the brand screen uses, which is why the list is bound through
        // R.id.carbrand_rv.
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
        setTitle(CommonUtil.getString(R.string.carmodel));
        // The id is read before getCarModels is called at the end of this method, which needs it
        // to be set.
        id = getIntent().getStringExtra("brandid");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        carbrandRv.setLayoutManager(linearLayoutManager);
        carBrandAdapter = new CarModelAdapter();
        carBrandAdapter.setListener(this);
        carbrandRv.setAdapter(carBrandAdapter);
        getCarModels();
    }

    @Override
    public void executeRequestNetwork() {
        getCarModels();
    }

    /*
    获取车辆型号数据
    请求参数 car_com 品牌id
     */
    private void getCarModels() {
        // Without a brand id the method simply returns. The list stays unfilled and no network
        // state is set here.
        if (!TextUtils.isEmpty(id)){
            // The bean carries the brand id and becomes the JSON request body through Gson.
            CardBrandParamsBean bean = new CardBrandParamsBean();
            bean.setCar_com(id);
            OkhttpJsonUtils.post()
                    .seturl("http://api.rental.example/api/app/get_car_pattern")
                    .setcontent(new Gson().toJson(bean))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            networkErrorState();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response != null) {
                                // A null body or a null parse result is ignored and leaves the
                                // current state.
                                CarModelsBean carModelsBean = JsonUtil.parseJsonToBean(response, CarModelsBean.class);
                                if (carModelsBean != null) {
                                    int code = carModelsBean.getResult().getCode();
                                    String message = carModelsBean.getResult().getMessage();
                                    // Code 0 shows the server message and closes without a result.
                                    // Code 1 fills the list, code -1 shows the error state, and
                                    // any other code does nothing.
                                    if (code == 0) {
                                        ToastUtils.showToast(message);
                                        finish();
                                    } else if (code == 1) {
                                        List<CarModelsBean.GetCarPatternBean> get_car_pattern = carModelsBean.getGet_car_pattern();
                                        // A code 1 reply with an empty or missing get_car_pattern
                                        // list shows the no-data toast and closes the picker
                                        // instead of showing an empty list.
                                        if (get_car_pattern != null && get_car_pattern.size() > 0) {
                                            if (carBrandAdapter != null) {
                                                carBrandAdapter.setData(get_car_pattern);
                                                networkSuccessState();
                                            }
                                        } else {
                                            networkLoadingState();
                                            ToastUtils.showToast("暂无数据");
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
    }

    @Override
    public void onClick(CarModelsBean.GetCarPatternBean bean) {
        Intent intent = new Intent();
        intent.putExtra("modelid", bean.getId() + "");//modelid
        intent.putExtra("carmodel", bean.getName());//modelname
        setResult(Activity.RESULT_OK, intent);
        finishPage();
    }
}
