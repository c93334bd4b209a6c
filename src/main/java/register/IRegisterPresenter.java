/*
 * Registration presenter contract, typed to RegisterView: it loads the register list per step,
 * cities, team and city, and the current city; recognizes certificates; uploads images and ID
 * cards; and submits a step's string map.
 */
package register;

import com.beldario.app.base.IBasePresenter;

import java.util.Map;

public interface IRegisterPresenter extends IBasePresenter<RegisterView> {
    void loadRegisterList(boolean edit, int step);

    void recognizeCertificate(String key, String picType, String deviceType, String url);

    void loadCities(String name);

    void loadTeamAndCity(String teamId);

    void observeRegisterResult(int position);

    void loadCurrentCity();

    void submitRegister(boolean edit, int step, Map<String, String> submitMap);

    void uploadImage(String url);

    void uploadIdCard(String driverType, String cardType, String url);
}
