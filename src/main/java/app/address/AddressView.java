/*
 * Declares the callbacks a presenter uses to push a license URL, messages, province data and a
 * registration outcome to the address screen.
 */
package app.address;

import com.beldario.app.bean.AddressJsonBean;

import app.mvp.BaseView;

public interface AddressView extends BaseView {

    void showLicense(String url);

    void showMessage(String message);

    void showProvinces(AddressJsonBean.ProvinceData provinces);

    void onRegisterResult(boolean success);

}
