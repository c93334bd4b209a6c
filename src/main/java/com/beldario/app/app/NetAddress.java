package com.beldario.app.app;

/*********************************************************************
 * @ Module       : 网络地址集
 **********************************************************************/
public class NetAddress {

    /** 服务端地址 */
    public static final String SERVER_URL = "http://app-server.example/api/app/";

    /** 更多界面h5界面 */
    public static final String QUESTION="http://app-server.example/app/wenti";
    /** 图片链接     */
    public static final String IMAGE_URL="";
    
    /**
     * 登录接口
     */
    public static final String SERVER_user_login = SERVER_URL + "user_login";
    
    /**
     * 获取验证码
     */
    public static final String SERVER_get_phone_code = SERVER_URL + "get_phone_code";

    /**
     * 注册
     */
    public static final String SERVER_reg = SERVER_URL + "reg";
    
    /**
     * 查询当前订单的状态
     */
    public static final String SERVER_get_order_info = SERVER_URL + "get_order_info";

    /**
     * 车辆品牌
     */
    public static final String SERVER_et_car_com = SERVER_URL + "get_car_com";

    /**
     * 品牌车型
     */
    public static final String SERVER_get_car_type = SERVER_URL + "get_car_type";

    /**
     * 车系
     */
    public static final String SERVER_get_basic_car = SERVER_URL + "get_basic_car";

    /**
     * 营运性质
     */
    public static final String SERVER_get_car_pattern = SERVER_URL + "get_car_pattern";

    /**
     * 获取城市列表
     */
    public static final String SERVER_get_city = SERVER_URL + "get_city";

    /**
     * 绑定司机完善资料
     */
    public static final String SERVER_driver_bind_unique = SERVER_URL + "drive/bind_unique";

    /**
     * 司机自己完善个人资料
     */
    public static final String SERVER_drive_basic = SERVER_URL + "drive/basic";
    
    /**
     * 一键解绑
     */
    public static final String SERVER_unBinding = SERVER_URL + "drive/unBinding";
    
    /**
     * 个人绑定的车辆
     */
    public static final String SERVER_car_list = SERVER_URL + "car_list";
    
    /**
     * 上传图片
     */
    public static final String SERVER_upload = SERVER_URL + "upload";

    /**
     * 检测司机是否已提交资料
     */
    public static final String SERVER_hasError = SERVER_URL + "hasError";
    
    /**
     * 已绑定司机的信息
     */
    public static final String SERVER_drive_info = SERVER_URL + "drive_info";
    
    /**
     * 移除
     */
    public static final String SERVER_remove = SERVER_URL + "remove";
    
    /**
     * 修改密码
     */
    public static final String SERVER_edit_drive_password = SERVER_URL + "edit_drive_password";
    
    /**
     * 车辆
     */
    public static final String SERVER_car = SERVER_URL + "car";
    
    /**
     * 车辆信息
     */
    public static final String SERVER_car_info = SERVER_URL + "car_info";
    
    /**
     * 订单接口
     */
    public static final String SERVER_order = SERVER_URL + "order";
    
    /**
     * 修改司机资料
     */
    public static final String SERVER_driveredit = SERVER_URL + "drive/edit";
    
    /**
     * 更新车辆资料
     */
    public static final String SERVER_caredit = SERVER_URL + "car/edit";
    
    /**
     * 设置订单状态
     */
    public static final String SERVER_set_order_status = SERVER_URL + "set_order_status";
    
    /**
     * 绑定银行卡
     */
    public static final String SERVER_add_bank = SERVER_URL + "drive/add_bank";
    
    /**
     * 银行卡信息
     */
    public static final String SERVER_bank = SERVER_URL + "drive/bank";

    /**
     * 账单
     */
    public static final String SERVER_bill = SERVER_URL + "bill";
    
    /**
     * 提现
     */
    public static final String SERVER_add_withdraw = SERVER_URL + "add_withdraw";
    
    /**
     * 车辆类型
     */
    public static final String SERVER_car_type = SERVER_URL + "car/car_type";
    
    /**
     * 版本更新
     */
    public static final String SERVER_version = SERVER_URL + "version";
    
    /**
     * 司机获取消息
     */
    public static final String SERVER_get_message = SERVER_URL + "get_message";
    
    /**
     * 获取消息详情
     */
    public static final String SERVER_get_message_info = SERVER_URL + "get_message_info";
    
    /**
     * 订单拒单
     */
    public static final String SERVER_can_car = SERVER_URL + "can_car";
    
    /**
     * 代驾提现
     */
    public static final String SERVER_withdraw = SERVER_URL + "withdraw";
    
    /**
     * 司机忘记密码
     */
    public static final String SERVER_password_reset = SERVER_URL + "password_reset";
    
    /**
     * 代驾司机实时抢单
     */
    public static final String SERVER_get_order_rush = SERVER_URL + "get_order_rush";

    /**
     * 抢单
     */
    public static final String SERVER_rush_b = SERVER_URL + "rush_b";
    
    /**
     * 查看所属的团队的数据
     */
    public static final String SERVER_get_team = SERVER_URL + "get_team";
    
    /**
     * 获取所属团队的电话
     */
    public static final String SERVER_get_team_phone = SERVER_URL + "get_team_phone";
    
    /**
     * 司机地理位置
     */
    public static final String SERVER_driver_location = SERVER_URL + "drive/location";

    /** 用户上传位置 */
    public static final String SERVER_upload_location = SERVER_URL + "upload_location";

    /** 微信登录,获取uid */
    public static final String SERVER_get_uid_for_unionid = SERVER_URL + "get_uid_for_unionid";

    /** 实时绑定极光推送 */
    public static final String SERVER_JPushBinding = SERVER_URL + "JPushBinding";
}
