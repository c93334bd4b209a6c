package core.common.app.net.api;

import com.beldario.app.bean.FloatBean;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The other generation's account calls, keyed by the login token.
 */
public interface AccountApi {

    @GET("drive-personal-withdrawal-service-fee")
    Observable<BaseResponse<FloatBean>> getServiceFee(@Query("token") String token, @Query("money") String money);
}
