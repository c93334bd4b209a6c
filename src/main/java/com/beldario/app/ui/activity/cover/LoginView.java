package com.beldario.app.ui.activity.cover;

/**
 * Callbacks from LoginModel to the login screen. onLoadingState(true) shows the loading indicator
 * and false hides it.
 */
public interface LoginView {

    /**
     * 登录成功跳转主页面
     */
    public void onSucceess(String uid);

    /**
     * 请求服务器失败
     */
    public void onError();

    /**
     * 请求服务器成功，返回错误提示
     * @param message
     */
    public void onFail(String message);

    /**
     * 加载动画
     * @param state
     */
    public void onLoadingState(Boolean state);

    /**
     * 返回第三方平台登录所得到的授权信息
     * @param uid
     */
    public void onOtherLogin(String uid,String iconurl);

    /**
     * 绑定账号
     * @param unionid
     * @param type
     */
    public void onBindUid(String unionid,String type,String iconurl);
}
