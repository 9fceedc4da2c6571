/*
 * Builds one root tree node named "flirtxchange" on the first getInstance call and attaches a
 * fixed set of feature models to it. Each typed getter finds its model by the node name that model
 * passes to its own constructor and casts it, so the name strings here must match those
 * constructors. The node also carries location strings, connection and ready flags, a badge count
 * and the model currently in focus, all plain fields shared by whoever holds the instance.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

/**
 * Singleton root node that holds the application's models.
 */
public final class ModelRegistry extends TreeNode {

	/**
	 * Created lazily on the first getInstance call; nothing in this class clears it.
	 */
	private static ModelRegistry instance = null;
	
	private String appVersion = null;
	private String deviceToken = null;
	private String serverHost = null;
	private boolean connected = false;
	private boolean ready = false;
	/**
	 * Starts at zero rather than null, so getBadgeCount has a number before any update.
	 */
	private Integer badgeCount = Integer.valueOf(0);
	private BaseModel currentModel = null;
	
	/**
	 * Fourteen models are attached here; none is a login model, so one reaches this node only
	 * through setLoginModel.
	 */
	private ModelRegistry() {
		super("flirtxchange");
		addChild(new HotlistModel());
		addChild(new MemberModel());
		addChild(new GeolocateModel());
		addChild(new MessagesModel());
		addChild(new VenuesModel());
		addChild(new CallsModel());
		addChild(new SettingsModel());
		addChild(new NasModel());
		addChild(new QuizModel());
		addChild(new OperatorsModel());
		addChild(new GiftsModel());
		addChild(new VoiceMessagesModel());
		addChild(new WalletModel());
		addChild(new IapTransactionsModel());
	}
	
	public static ModelRegistry getInstance() {
		if (instance == null) {
			instance = new ModelRegistry();
		}
		return instance;
	}
		
	public final MemberModel getMemberModel() {
		return (MemberModel) findByName("member_model");
	}
	
	public final HotlistModel getHotlistModel() {
		return (HotlistModel) findByName("hotlist_model");
	}
	
	public final GeolocateModel getGeolocateModel() {
		return (GeolocateModel) findByName("geolocate_model");
	}
	
	public final LoginModel getLoginModel() {
		return (LoginModel) findByName("login_model");
	}
	
	/**
	 * Adds the given model as a child; getLoginModel then finds it by its "login_model" name.
	 */
	public final void setLoginModel(LoginModel model) {
		addChild(model);
	}
	
	public final MessagesModel getMessagesModel() {
		return (MessagesModel) findByName("messages_model");
	}
	
	public final VenuesModel getVenuesModel() {
		return (VenuesModel) findByName("venues_model");
	}
	
	public final CallsModel getCallsModel() {
		return (CallsModel) findByName("calls_model");
	}
	
	public final SettingsModel getSettingsModel() {
		return (SettingsModel) findByName("settings_model");
	}
	
	public final NasModel getNasModel() {
		return (NasModel) findByName("nas_model");
	}
		
	public final QuizModel getQuizModel() {
		return (QuizModel) findByName("quiz_model");
	}
	
	public final OperatorsModel getOperatorsModel() {
		return (OperatorsModel) findByName("operators_model");
	}
	
	public final VoiceMessagesModel getVoiceMessagesModel() {
		return (VoiceMessagesModel) findByName("voice_messages_model");
	}
	
	public final WalletModel getWalletModel() {
		return (WalletModel) findByName("wallet_model");
	}
	
	public final IapTransactionsModel getIapTransactionsModel() {
		return (IapTransactionsModel) findByName("iap_transactions_model");
	}
	
	/**
	 * The longitude is stored in the appVersion field and the latitude, below, in deviceToken;
	 * hasLocation checks those two fields.
	 */
	public final void setLongitude(final String longitude) {
		this.appVersion = longitude;
	}

	public final String getLongitude() {
		return appVersion;
	}
		
	public final void setLatitude(final String latitude) {
		this.deviceToken = latitude;
	}
	
	public final String getLatitude() {
		return deviceToken;
	}
	
	/**
	 * True once both the latitude and the longitude are set.
	 */
	public final boolean hasLocation() {
		// Only null is tested, so empty strings still count as a location.
		return deviceToken != null && appVersion != null;
	}
	
	public final void setConnected(boolean state) {
		this.connected = state;
	}
	
	public final boolean isConnected() {
		return this.connected;
	}
	
	public final void setReady(boolean ready) {
		this.ready = ready;
	}
	
	public final void setBadgeCount(Integer badgeCount) {
		this.badgeCount = badgeCount;		
	}
	
	public final Integer getBadgeCount() {
		return this.badgeCount;
	}
	
	public final BaseModel getCurrentModel() {
		return this.currentModel;
	}
	
	/**
	 * Holds a reference only; the model is not added to the tree.
	 */
	public final void setCurrentModel(final BaseModel currentModel) {
		this.currentModel = currentModel;
	} 
}
