package core.common.app.net.api;

import com.beldario.app.bean.AgreementBean;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The other generation's shared look-ups (agreements, pick lists, uploads).
 */
public interface MiscApi {

    @GET("drive-setting-privacy-list")
    Observable<BaseResponse<AgreementBean>> getAgreement(@Query("type") String type);
}
