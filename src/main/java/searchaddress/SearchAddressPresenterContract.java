/*
 * Address search presenter contract, typed to SearchAddressView; no methods.
 */
package searchaddress;

import com.beldario.app.base.IBasePresenter;

public interface SearchAddressPresenterContract extends IBasePresenter<SearchAddressView> {
}
