package app.util;

/**
 * 用户态常用字段收口与读写封装。
 */
public class AppSettings {

	/**
	 * Returns whether track service open.
	 *
	 */
	public static boolean isOpenTrackService() {
		// Read without an explicit default, so an unset switch takes whatever MmkvStore gives
		// for a missing boolean. resetServiceSwitches writes it back to false.
		return MmkvStore.getInstance().getBoolean(KEY_IS_OPEN_TRACK_SERVICE);
	}

	/**
	 * Sets start phone state.
	 *
	 */
	public static void setStartPhoneState(boolean startOn) {
		MmkvStore.getInstance().putObject(KEY_IS_START_PHONE_STATE, startOn);
	}

	/**
	 * Returns whether play tip.
	 *
	 */
	public static boolean isPlayTip() {
		// Defaults to true, so tips play until setPlayTip(false) has been stored.
		return MmkvStore.getInstance().getBoolean(KEY_IS_PLAY_TIP,true);
	}

	/**
	 * Sets swipe enabled.
	 *
	 */
	public static void setSwipeEnabled(boolean swipeEnable) {
		MmkvStore.getInstance().putObject(KEY_IS_SWIPE_ENABLE, swipeEnable);
	}

	/**
	 * Returns whether start audio.
	 *
	 */
	public static boolean isStartAudio() {
		return MmkvStore.getInstance().getBoolean(KEY_IS_START_AUDIO);
	}

	/**
	 * Sets upload face template.
	 *
	 */
	public static void setUploadFaceTemplate(boolean startOn) {
		MmkvStore.getInstance().putObject(KEY_IS_UPLOAD_FACE_TEMPLATE,startOn);
	}

	/**
	 * Returns whether start phone state.
	 *
	 */
	public static boolean isStartPhoneState() {
		// The explicit false default means the phone-state flag stays off until setStartPhoneState
		// stores a value.
		return MmkvStore.getInstance().getBoolean(KEY_IS_START_PHONE_STATE,false);
	}

	/**
	 * Sets white.
	 *
	 */
	public static void setWhite(boolean white) {
		MmkvStore.getInstance().putObject(KEY_IS_WHITE, white);
	}

	/**
	 * Returns whether swipe enabled.
	 *
	 */
	public static boolean isSwipeEnabled() {
		// Swipe stays off until setSwipeEnabled(true) is stored.
		return MmkvStore.getInstance().getBoolean(KEY_IS_SWIPE_ENABLE,false);
	}

	/**
	 * Sets login time.
	 *
	 */
	public static void setLoginTime(String loginTime) {
		MmkvStore.getInstance().putObject(KEY_LOGIN_TIME, loginTime);
	}

	/**
	 * Returns whether upload face template.
	 *
	 */
	public static boolean isUploadFaceTemplate() {
		return MmkvStore.getInstance().getBoolean(KEY_IS_UPLOAD_FACE_TEMPLATE);
	}

	/**
	 * Sets main location.
	 *
	 */
	public static void setMainLocation(boolean isMainLocation) {
		MmkvStore.getInstance().putObject(KEY_IS_MAIN_LOCATION, isMainLocation);
	}

	/**
	 * Returns whether white.
	 *
	 */
	public static boolean isWhite() {
		// The whitelist flag reads false until setWhite stores a value.
		return MmkvStore.getInstance().getBoolean(KEY_IS_WHITE,false);
	}

	/**
	 * Sets name.
	 *
	 */
	public static void setName(String name) {
		MmkvStore.getInstance().putObject(KEY_USER_NAME, name);
	}

	/**
	 * Returns whether main location.
	 *
	 */
	public static boolean isMainLocation() {
		// Defaults to true, unlike most switches here, so main location is on until
		// setMainLocation(false) is stored.
		return MmkvStore.getInstance().getBoolean(KEY_IS_MAIN_LOCATION,true);
	}

	/**
	 * Sets order id.
	 *
	 */
	public static void setOrderId(String orderId) {
		MmkvStore.getInstance().putObject(KEY_ORDER_ID, orderId);
	}

	/**
	 * Returns name.
	 *
	 */
	public static String getName() {
		return MmkvStore.getInstance().getString(KEY_USER_NAME);
	}

	/**
	 * Sets order retain distance.
	 *
	 */
	public static void setOrderRetainDistance(int distance) {
		MmkvStore.getInstance().putObject(KEY_ORDER_RETAIN_DISTANCE, distance);
	}

	/**
	 * Returns order id.
	 *
	 */
	public static String getOrderId() {
		return MmkvStore.getInstance().getString(KEY_ORDER_ID);
	}

	/**
	 * Sets other voice prompts.
	 */
	public static void setOtherVoicePrompts(String otherVoicePrompts) {
		// Voice prompt texts live in PreferenceStore, not MmkvStore. Each setter and its
		// getter must use the same store, and removing keys from one store leaves the other
		// untouched.
		PreferenceStore.getInstance().putString(KEY_OTHER_VOICE_PROMPTS, otherVoicePrompts);
	}

	/**
	 * Returns order retain distance.
	 *
	 */
	public static int getOrderRetainDistance() {
		return MmkvStore.getInstance().getInt(KEY_ORDER_RETAIN_DISTANCE);
	}

	/**
	 * Sets out register id.
	 *
	 */
	public static void setOutRegisterId(String registerId) {
		MmkvStore.getInstance().putObject(KEY_OUT_REGISTER_ID, registerId);
	}

	/**
	 * Returns other voice prompts.
	 */
	public static String getOtherVoicePrompts() {
		// Must read PreferenceStore to match setOtherVoicePrompts.
		return PreferenceStore.getInstance().getString(KEY_OTHER_VOICE_PROMPTS);
	}

	/**
	 * Sets out register id time.
	 *
	 */
	public static void setOutRegisterIdTime(long registerIdTime) {
		MmkvStore.getInstance().putObject(KEY_OUT_REGISTER_ID_TIME, registerIdTime);
	}

	/**
	 * Returns out register id.
	 *
	 */
	public static String getOutRegisterId() {
		return MmkvStore.getInstance().getString(KEY_OUT_REGISTER_ID);
	}

	/**
	 * Sets phone.
	 *
	 */
	public static void setPhone(String phone) {
		MmkvStore.getInstance().putObject(KEY_USER_PHONE, phone);
	}

	/**
	 * Returns out register id time.
	 *
	 */
	public static long getOutRegisterIdTime() {
		return MmkvStore.getInstance().getLong(KEY_OUT_REGISTER_ID_TIME);
	}

	/**
	 * Sets phone new.
	 *
	 */
	public static void setPhoneNew(String phoneNew) {
		MmkvStore.getInstance().putObject(KEY_USER_PHONE_NEW, phoneNew);
	}

	/**
	 * Returns phone.
	 *
	 */
	public static String getPhone() {
		return MmkvStore.getInstance().getString(KEY_USER_PHONE);
	}

	/**
	 * Sets phone safe.
	 *
	 */
	public static void setPhoneSafe(String phoneSafe) {
		MmkvStore.getInstance().putObject(KEY_USER_PHONE_SAFE, phoneSafe);
	}

	/**
	 * Returns phone new.
	 *
	 */
	public static String getPhoneNew() {
		return MmkvStore.getInstance().getString(KEY_USER_PHONE_NEW);
	}

	/**
	 * Sets phone service.
	 *
	 */
	public static void setPhoneService(String phoneService) {
		MmkvStore.getInstance().putObject(KEY_PHONE_SERVICE, phoneService);
	}

	/**
	 * Returns phone safe.
	 *
	 */
	public static String getPhoneSafe() {
		return MmkvStore.getInstance().getString(KEY_USER_PHONE_SAFE);
	}

	/**
	 * Sets realtime price interval.
	 *
	 */
	public static void setRealtimePriceInterval(int interval) {
		MmkvStore.getInstance().putObject(KEY_REALTIME_PRICE_INTERVAL, interval);
	}

	/**
	 * Returns phone service.
	 *
	 */
	public static String getServicePhone() {
		return MmkvStore.getInstance().getString(KEY_PHONE_SERVICE);
	}

	/**
	 * Sets register status.
	 *
	 */
	public static void setRegisterStatus(int isSuccess) {
		MmkvStore.getInstance().putObject(KEY_REGISTER_STATUS, isSuccess);
	}

	/**
	 * Returns punch health time.
	 *
	 */
	public static String getPunchHealthTime() {
		return MmkvStore.getInstance().getString(KEY_PUNCH_HEALTH_TIME);
	}

	/**
	 * Sets start voice prompts.
	 *
	 */
	public static void setStartVoicePrompts(String startVoicePrompts) {
		PreferenceStore.getInstance().putString(KEY_START_VOICE_PROMPT, startVoicePrompts);
	}

	/**
	 * Returns realtime price interval.
	 *
	 */
	public static int getRealtimePriceInterval() {
		// Gives 0 when no interval has ever been stored.
		return MmkvStore.getInstance().getInt(KEY_REALTIME_PRICE_INTERVAL, 0);
	}

	/**
	 * Sets status.
	 *
	 */
	public static void setStatus(String status) {
		MmkvStore.getInstance().putObject(KEY_USER_STATE, status);
	}

	/**
	 * Returns register status.
	 *
	 */
	public static int getRegisterStatus() {
		return MmkvStore.getInstance().getInt(KEY_REGISTER_STATUS);
	}

	/**
	 * Sets uid.
	 *
	 */
	public static void setUid(String uid) {
		MmkvStore.getInstance().putObject(KEY_UID, uid);
	}

	/**
	 * Returns start voice prompts.
	 */
	public static String getStartVoicePrompts() {
		// Reads PreferenceStore, the same store setStartVoicePrompts writes.
		return PreferenceStore.getInstance().getString(KEY_START_VOICE_PROMPT);
	}

	/**
	 * Sets vehicle detect time.
	 *
	 */
	public static void setVehicleDetectTime(String vehicleDetectTime) {
		MmkvStore.getInstance().putObject(KEY_VEHICLE_DETECT_TIME, vehicleDetectTime);
	}

	/**
	 * Returns status.
	 *
	 */
	public static String getStatus() {
		return MmkvStore.getInstance().getString(KEY_USER_STATE);
	}

	/**
	 * Performs reset service switches.
	 */
	public static void resetServiceSwitches() {
		// Writes both service switches off together, so isOpenTrackService and isOpenTTSService
		// then read false.
		setOpenTrackService(false);
		setOpenTTSService(false);
	}

	/**
	 * Returns uid.
	 *
	 */
	public static String getUid() {
		return MmkvStore.getInstance().getString(KEY_UID);
	}

	/**
	 * Returns vehicle detect time.
	 *
	 */
	public static String getVehicleDetectTime() {
		return MmkvStore.getInstance().getString(KEY_VEHICLE_DETECT_TIME);
	}

	/**
	 * Sets address.
	 *
	 */
	public static void setAddress(String address) {
		MmkvStore.getInstance().putObject(KEY_USER_ADDRESS, address);
	}

	/**
	 * 清理外部注册信息。
	 */
	public static void clearOutRegisterInfo() {
		// The id and its time are removed together so neither is left without the other. Both are
		// stored in MmkvStore by their setters.
		MmkvStore.getInstance().remove(KEY_OUT_REGISTER_ID);
		MmkvStore.getInstance().remove(KEY_OUT_REGISTER_ID_TIME);
	}

	/**
	 * Sets almost end voice prompts.
	 */
	public static void setAlmostEndVoicePrompts(String almostEndVoicePrompts) {
		PreferenceStore.getInstance().putString(KEY_ALMOST_END_VOICE_PROMPTS, almostEndVoicePrompts);
	}

	/**
	 * Returns address.
	 *
	 */
	public static String getAddress() {
		return MmkvStore.getInstance().getString(KEY_USER_ADDRESS);
	}

	/**
	 * Sets audio file path.
	 *
	 */
	public static void setAudioFilePath(String audioFilePath) {
		MmkvStore.getInstance().putObject(KEY_AUDIO_FILE_PATH, audioFilePath);
	}

	/**
	 * Returns almost end voice prompts.
	 */
	public static String getAlmostEndVoicePrompts() {
		// Reads PreferenceStore, matching setAlmostEndVoicePrompts.
		return PreferenceStore.getInstance().getString(KEY_ALMOST_END_VOICE_PROMPTS);
	}

	/**
	 * Sets chat order id.
	 *
	 */
	public static void setChatOrderId(String chatOrderId) {
		MmkvStore.getInstance().putObject(KEY_CHAT_ORDER_ID, chatOrderId);
	}

	/**
	 * Returns audio file path.
	 *
	 */
	public static String getAudioFilePath() {
		return MmkvStore.getInstance().getString(KEY_AUDIO_FILE_PATH);
	}

	/**
	 * Sets city.
	 *
	 */
	public static void setCity(String city) {
		MmkvStore.getInstance().putObject(KEY_USER_CITY, city);
	}

	/**
	 * Returns chat order id.
	 *
	 */
	public static String getChatOrderId() {
		return MmkvStore.getInstance().getString(KEY_CHAT_ORDER_ID);
	}

	/**
	 * Sets device info id.
	 *
	 */
	public static void setDeviceInfoId(String deviceInfoId) {
		MmkvStore.getInstance().putObject(KEY_DEVICE_INFO_ID, deviceInfoId);
	}

	/**
	 * Returns city.
	 *
	 */
	public static String getCity() {
		// An unset city reads as this fixed literal rather than the store's value for a missing
		// string.
		return MmkvStore.getInstance().getString(KEY_USER_CITY, "天津市");
	}

	/**
	 * Sets driving state.
	 *
	 */
	public static void setDrivingState(int drivingState) {
		MmkvStore.getInstance().putObject(KEY_DRIVING_STATE, drivingState);
	}

	/**
	 * Returns device info id.
	 *
	 */
	public static String getDeviceInfoId() {
		return MmkvStore.getInstance().getString(KEY_DEVICE_INFO_ID);
	}

	/**
	 * Sets end voice prompts.
	 */
	public static void setEndVoicePrompts(String endVoicePrompts) {
		PreferenceStore.getInstance().putString(KEY_END_VOICE_PROMPT, endVoicePrompts);
	}

	/**
	 * Returns driving state.
	 *
	 */
	public static int getDrivingState() {
		return MmkvStore.getInstance().getInt(KEY_DRIVING_STATE);
	}

	/**
	 * Sets face detect time.
	 *
	 */
	public static void setFaceDetectTime(String faceDetectTime) {
		MmkvStore.getInstance().putObject(KEY_FACE_DETECT_TIME, faceDetectTime);
	}

	/**
	 * Returns end voice prompts.
	 */
	public static String getEndVoicePrompts() {
		// Reads PreferenceStore, matching setEndVoicePrompts.
		return PreferenceStore.getInstance().getString(KEY_END_VOICE_PROMPT);
	}

	/**
	 * Sets face template tip.
	 */
	public static void setFaceTemplateTip(String faceTemplateTip) {
		PreferenceStore.getInstance().putString(KEY_FACE_TEMPLATE_TIP, faceTemplateTip);
	}

	/**
	 * Returns face detect time.
	 *
	 */
	public static String getFaceDetectTime() {
		return MmkvStore.getInstance().getString(KEY_FACE_DETECT_TIME);
	}

	/**
	 * Sets face verify uri.
	 *
	 */
	public static void setFaceVerifyUri(String faceVerifyUri) {
		MmkvStore.getInstance().putObject(KEY_FACE_VERIFY_URI, faceVerifyUri);
	}

	/**
	 * Returns face template tip.
	 */
	public static String getFaceTemplateTip() {
		// Reads PreferenceStore, matching setFaceTemplateTip.
		return PreferenceStore.getInstance().getString(KEY_FACE_TEMPLATE_TIP);
	}

	/**
	 * Sets heartbeat time.
	 *
	 */
	public static void setHeartbeatTime(long time) {
		MmkvStore.getInstance().putObject(KEY_HEARTBEAT_TIME, time);
	}

	/**
	 * Returns face verify uri.
	 *
	 */
	public static String getFaceVerifyUri() {
		return MmkvStore.getInstance().getString(KEY_FACE_VERIFY_URI);
	}

	/**
	 * Sets id.
	 *
	 */
	public static void setId(String id) {
		MmkvStore.getInstance().putObject(KEY_USER_ID, id);
	}

	/**
	 * Returns heartbeat time.
	 *
	 */
	public static long getHeartbeatTime() {
		return MmkvStore.getInstance().getLong(KEY_HEARTBEAT_TIME);
	}

	/**
	 * Sets agree privacy agreement.
	 *
	 */
	public static void setAgreePrivacyAgreement(boolean agreePrivacyAgreement) {
		MmkvStore.getInstance().putObject(KEY_IS_AGREE_PRIVACY_AGREEMENT, agreePrivacyAgreement);
	}

	/**
	 * Returns id.
	 *
	 */
	public static String getId() {
		return MmkvStore.getInstance().getString(KEY_USER_ID);
	}

	/**
	 * Sets agree register image.
	 *
	 */
	public static void setAgreeRegisterImage(boolean agreeRegisterImage) {
		MmkvStore.getInstance().putObject(KEY_IS_AGREE_REGISTER_IMAGE, agreeRegisterImage);
	}

	/**
	 * Returns whether agree privacy agreement.
	 *
	 */
	public static boolean isAgreePrivacyAgreement() {
		return MmkvStore.getInstance().getBoolean(KEY_IS_AGREE_PRIVACY_AGREEMENT);
	}

	/**
	 * Sets allow face.
	 *
	 */
	public static void setAllowFace(boolean allowFace) {
		MmkvStore.getInstance().putObject(KEY_IS_ALLOW_FACE, allowFace);
	}

	/**
	 * Returns whether agree register image.
	 *
	 */
	public static boolean isAgreeRegisterImage() {
		return MmkvStore.getInstance().getBoolean(KEY_IS_AGREE_REGISTER_IMAGE);
	}

	/**
	 * Sets allow health.
	 *
	 */
	public static void setAllowHealth(boolean allowHealth) {
		MmkvStore.getInstance().putObject(KEY_IS_ALLOW_HEALTH, allowHealth);
	}

	/**
	 * Returns whether allow face.
	 *
	 */
	public static boolean isAllowFace() {
		return MmkvStore.getInstance().getBoolean(KEY_IS_ALLOW_FACE);
	}

	/**
	 * Sets allow rank.
	 *
	 */
	public static void setAllowRank(boolean allowRank) {
		MmkvStore.getInstance().putObject(KEY_IS_ALLOW_RANK, allowRank);
	}

	/**
	 * Returns whether allow health.
	 *
	 */
	public static boolean isAllowHealth() {
		return MmkvStore.getInstance().getBoolean(KEY_IS_ALLOW_HEALTH);
	}

	/**
	 * Sets allow time out.
	 *
	 */
	public static void setAllowTimeOut(boolean allowTimeOut) {
		MmkvStore.getInstance().putObject(KEY_IS_ALLOW_TIME_OUT, allowTimeOut);
	}

	/**
	 * Returns whether allow rank.
	 *
	 */
	public static boolean isAllowRank() {
		return MmkvStore.getInstance().getBoolean(KEY_IS_ALLOW_RANK);
	}

	/**
	 * Sets allow vehicle.
	 *
	 */
	public static void setAllowVehicle(boolean allowVehicle) {
		MmkvStore.getInstance().putObject(KEY_IS_ALLOW_VEHICLE, allowVehicle);
	}

	/**
	 * Returns whether allow time out.
	 *
	 */
	public static boolean isAllowTimeOut() {
		return MmkvStore.getInstance().getBoolean(KEY_IS_ALLOW_TIME_OUT);
	}

	/**
	 * 浮窗验证
	 */
	public static void setAllowWindow(boolean allowVehicle) {
		// The parameter is named allowVehicle, but it writes the window switch that isAllowWindow
		// reads.
		MmkvStore.getInstance().putObject(KEY_IS_ALLOW_WINDOW, allowVehicle);
	}

	/**
	 * Returns whether allow vehicle.
	 *
	 */
	public static boolean isAllowVehicle() {
		return MmkvStore.getInstance().getBoolean(KEY_IS_ALLOW_VEHICLE);
	}

	/**
	 * Sets debug url.
	 *
	 */
	public static void setDebugUrl(boolean debugUrl) {
		MmkvStore.getInstance().putObject(KEY_IS_DEBUG_URL, debugUrl);
	}

	/**
	 * Returns whether allow window.
	 *
	 */
	public static boolean isAllowWindow() {
		return MmkvStore.getInstance().getBoolean(KEY_IS_ALLOW_WINDOW);
	}

	/**
	 * Sets emulator navi.
	 *
	 */
	public static void setEmulatorNavi(boolean emulatorNavi) {
		MmkvStore.getInstance().putObject(KEY_IS_EMULATOR_NAVI, emulatorNavi);
	}

	/**
	 * Returns whether debug url.
	 *
	 */
	public static boolean isDebugUrl() {
		// Until setDebugUrl stores a value, this follows LogUtils.isDebugEnabled(), so the
		// test-environment switch starts on whenever debug logging is on.
		return MmkvStore.getInstance().getBoolean(KEY_IS_DEBUG_URL, LogUtils.isDebugEnabled());
	}

	/**
	 * Sets open tts service.
	 *
	 */
	public static void setOpenTTSService(boolean openTTSService) {
		MmkvStore.getInstance().putObject(KEY_IS_OPEN_TTS_SERVICE, openTTSService);
	}

	/**
	 * Returns whether emulator navi.
	 *
	 */
	public static boolean isEmulatorNavi() {
		// Same rule as isDebugUrl: the stored value wins, and the default otherwise follows
		// LogUtils.isDebugEnabled().
		return MmkvStore.getInstance().getBoolean(KEY_IS_EMULATOR_NAVI, LogUtils.isDebugEnabled());
	}

	/**
	 * Sets open track service.
	 *
	 */
	public static void setOpenTrackService(boolean openTrackService) {
		MmkvStore.getInstance().putObject(KEY_IS_OPEN_TRACK_SERVICE, openTrackService);
	}

	/**
	 * Returns whether merged register.
	 *
	 */
	public static boolean isMergedRegister() {
		// Defaults to true when nothing has been stored under this key.
		return MmkvStore.getInstance().getBoolean(KEY_IS_MERGED_REGISTER, true);
	}

	/**
	 * Sets play tip.
	 *
	 */
	public static void setPlayTip(boolean isShow) {
		MmkvStore.getInstance().putObject(KEY_IS_PLAY_TIP, isShow);
	}

	/**
	 * Returns whether open tts service.
	 *
	 */
	public static boolean isOpenTTSService() {
		return MmkvStore.getInstance().getBoolean(KEY_IS_OPEN_TTS_SERVICE);
	}

	/**
	 * Sets start audio.
	 *
	 */
	public static void setStartAudio(boolean startOn) {
		MmkvStore.getInstance().putObject(KEY_IS_START_AUDIO, startOn);
	}

	// ==================== Key ====================

	/**
	 * 上次登录时间
	 */
	private static final String KEY_LOGIN_TIME = "loginTime";
	/**
	 * 上次心跳时间
	 */
	private static final String KEY_HEARTBEAT_TIME = "heartbeatTime";
	/**
	 * 轨迹服务开关
	 */
	private static final String KEY_IS_OPEN_TRACK_SERVICE = "isOpenTrackService";
	/**
	 * 播报服务开关
	 */
	private static final String KEY_IS_OPEN_TTS_SERVICE = "isOpenTTSService";
	/**
	 * 超时开关
	 */
	private static final String KEY_IS_ALLOW_TIME_OUT = "isAllowTimeOut";
	/**
	 * 车辆检测开关
	 */
	private static final String KEY_IS_ALLOW_VEHICLE = "isAllowVehicle";
	/**
	 * 人脸开关
	 */
	private static final String KEY_IS_ALLOW_FACE = "isAllowFace";
	/**
	 * 健康开关
	 */
	private static final String KEY_IS_ALLOW_HEALTH = "isAllowHealth";
	/**
	 * The key strings below are the names data is persisted under. Renaming one makes values
	 * already stored under the old name unreachable through these accessors.
	 */
	private static final String KEY_IS_ALLOW_RANK = "isAllowRank";
	/**
	 * 测试环境开关
	 */
	private static final String KEY_IS_DEBUG_URL = "isDebugUrl";
	/**
	 * 白名单开关
	 */
	private static final String KEY_IS_WHITE = "isWhite";

	/**
	 * 手机号
	 */
	private static final String KEY_USER_PHONE = "phone";
	/**
	 * 新手机号
	 */
	private static final String KEY_USER_PHONE_NEW = "phoneNew";
	/**
	 * 隐私号
	 */
	private static final String KEY_USER_PHONE_SAFE = "phoneSafe";
	private static final String KEY_PHONE_SERVICE = "phoneService";
	/**
	 * 用户姓名
	 */
	private static final String KEY_USER_NAME = "name";
	private static final String KEY_USER_ID = "id";
	private static final String KEY_USER_ADDRESS = "address";
	private static final String KEY_USER_CITY = "city";
	/**
	 * The user state is stored as a String under "status".
	 */
	private static final String KEY_USER_STATE = "status";
	private static final String KEY_ORDER_ID = "orderId";
	/**
	 * The stored name has no "is" prefix, unlike the other flags. It must stay as it is to keep
	 * reading existing data.
	 */
	private static final String KEY_IS_MAIN_LOCATION = "mainLocation";
	private static final String KEY_DEVICE_INFO_ID = "deviceInfoId";
	private static final String KEY_CHAT_ORDER_ID = "chatOrderId";
	private static final String KEY_UID = "uid";

	/**
	 * clearOutRegisterInfo removes both of these keys together.
	 */
	private static final String KEY_OUT_REGISTER_ID = "outRegisterId";
	private static final String KEY_OUT_REGISTER_ID_TIME = "outRegisterIdTime";

	private static final String KEY_REGISTER_STATUS = "registerStatus";

	private static final String KEY_IS_AGREE_PRIVACY_AGREEMENT = "isAgreePrivacyAgreement";
	private static final String KEY_IS_AGREE_REGISTER_IMAGE = "isAgreeRegisterImage";
	private static final String KEY_IS_START_AUDIO = "isStartAudio";
	private static final String KEY_AUDIO_FILE_PATH = "audioFilePath";
	private static final String KEY_IS_UPLOAD_FACE_TEMPLATE = "isUploadFaceTemplate"; //是否已上传人脸模板
	private static final String KEY_IS_START_PHONE_STATE = "isStartPhoneState"; //是否开启电话状态
	private static final String KEY_ORDER_RETAIN_DISTANCE = "orderRetainDistance";

	/**
	 * These four voice prompt keys are used only with PreferenceStore.
	 */
	private static final String KEY_START_VOICE_PROMPT = "startVoicePrompts";
	private static final String KEY_END_VOICE_PROMPT = "endVoicePrompts";
	private static final String KEY_ALMOST_END_VOICE_PROMPTS = "almostEndVoicePrompts";
	private static final String KEY_OTHER_VOICE_PROMPTS = "otherVoicePrompts";

	private static final String KEY_IS_SWIPE_ENABLE = "isSwipeEnabled";
	private static final String KEY_IS_EMULATOR_NAVI = "isEmulatorNavi";

	/**
	 * Read with a default of true.
	 */
	private static final String KEY_IS_MERGED_REGISTER = "isMergedRegister";


	/**
	 * Read with a default of true.
	 */
	private static final String KEY_IS_PLAY_TIP = "isPlayTip";
	private static final String KEY_DRIVING_STATE = "drivingState";

	/**
	 * 打卡时间
	 */
	private static final String KEY_PUNCH_HEALTH_TIME = "punchHealthTime";
	/**
	 * 人脸验证uri
	 */
	private static final String KEY_FACE_VERIFY_URI = "faceVerifyUri";

	/**
	 * 人脸模板上传提示
	 */
	private static final String KEY_FACE_TEMPLATE_TIP = "faceTemplateTip";

	/**
	 * 人脸检测的时间
	 */
	private static final String KEY_FACE_DETECT_TIME = "faceDetectTime";
	/**
	 * 浮窗开关
	 */
	private static final String KEY_IS_ALLOW_WINDOW = "isAllowWindow";
	/**
	 * 车辆检测的时间
	 */
	private static final String KEY_VEHICLE_DETECT_TIME = "vehicleDetectTime";

	/**
	 * Read with a default of 0.
	 */
	private static final String KEY_REALTIME_PRICE_INTERVAL = "realtimePriceInterval";


}
