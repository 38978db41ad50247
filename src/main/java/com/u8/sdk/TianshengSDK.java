/*
 * Connects the BzSDK host framework to TsGameSDKApi. It reads config keys, initialises the
 * platform SDK on the main thread, and turns its login, pay, exit and relogin callbacks into BzSDK
 * results and calls. A lazily created singleton holds the Activity, the login credentials and an
 * SDKState that moves from default through initialised to logged in. initSDK(Activity, SDKParams)
 * must run first: it stores the activity that every later platform call receives, and it registers
 * lifecycle hooks that manage the float window. A successful login stores userName and token,
 * which submitGameData and pay attach to every request.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.widget.Toast;

import com.bzsuper.sdk.ActivityCallbackAdapter;
import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.SDKParams;
import com.bzsuper.sdk.SDKTools;
import com.bzsuper.sdk.UserExtraData;
import com.quavizo.sdk.callback.ExitCallBack;
import com.quavizo.sdk.callback.GameDataReFreshCallBack;
import com.quavizo.sdk.callback.InitCallBack;
import com.quavizo.sdk.callback.LoginCallBack;
import com.quavizo.sdk.callback.PayCallBack;
import com.quavizo.sdk.callback.ReLoginCallBack;
import com.quavizo.sdk.model.GameDataParams;
import com.quavizo.sdk.model.SDKModel;
import com.quavizo.sdk.platform.TsGameSDKApi;
import com.quavizo.sdk.ui.FloatWindowManager;

import org.json.JSONObject;

public class TianshengSDK 
{
	/**
	 * Created on first getInstance call, with no lock around the null check.
	 */
	private static TianshengSDK instance;
	
	public static TianshengSDK getInstance()
	{
		if(instance == null)
		{
			instance = new TianshengSDK();
		}
		
		return instance;
	}
	
	private String appId;
	private String gameId;
	private String appKey;
	private String secretKey;
	private String token;
	private String userName;

	/**
	 * Declaration order matters because login and isLogined compare ordinals: below StateInited
	 * means not yet initialised, and StateLogined or later means logged in.
	 */
	enum SDKState
	{
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined,
	}
	
	private Activity context;
	private SDKState state = SDKState.StateDefault;

	private TianshengSDK()
	{
	}
	
	public void initSDK(Activity activity, SDKParams sdkParams)
	{
		this.context = activity;
		// Parsing runs first so that the keys and context are set before the posted init Runnable
		// reads them.
		parseSDKParams(sdkParams);
		this.initSDK();
	}
	

	
	public void initSDK()
	{

	}
	
	private void parseSDKParams(SDKParams sdkParams)
	{
		appId = sdkParams.getString("APPID");
		gameId = sdkParams.getString("GAMEID");
		appKey = sdkParams.getString("APPKEY");
		secretKey = sdkParams.getString("secretKey");
		
		// StateIniting is set at once; StateInited is set only in onInitSuccess, so a failed init
		// leaves the state at StateIniting.
		state = SDKState.StateIniting;
		
		BzSDK.getInstance().runOnMainThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				TsGameSDKApi.getInstance().setLogger( true);//打开log
				TsGameSDKApi.getInstance().setFloatWindowLogger( true );//打开悬浮窗的log
				TsGameSDKApi.getInstance().init(context, appId, appKey, new InitCallBack()
				{

					@Override
					public void onInitFailure(String message)
					{
						
					}

					@Override
					public void onInitSuccess()
					{
						// Result code 1 tells the host that init succeeded.
						BzSDK.getInstance().onResult(1, "init success");

						state = SDKState.StateInited;
						
						// The relogin callback is registered only after a successful init.
						TsGameSDKApi.getInstance().registerReLoginCallBack(reLoginCallBack);
					}

					@Override
					public void onInitWarning(String warning)
					{
						
					}
				});
			}
		});
		
		// Lifecycle hooks are registered straight away, without waiting for init; each float
		// window step checks SDKModel.isInit itself.
		BzSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onResume() 
			{
				if (SDKModel.getInstance().isInit()) {
					// Shows the float window if the flag is on; otherwise it destroys any float
					// window already created.
					if (SDKModel.getInstance().isIsShowFloat()) {// 悬浮窗阀门状态为打开
						FloatWindowManager.getInstance(context).createFloat();// 创建悬浮窗
						FloatWindowManager.getInstance(context).showFloat();
					} else {
						FloatWindowManager.getInstance(context).destroyFloat(context); // 关闭悬浮窗，如果已经创建了悬浮窗则关闭
					}
				}
				
				TsGameSDKApi.getInstance().onStatResume(context);
			}
			
			@Override
			public void onStop() 
			{
				super.onStop();
				
				if (SDKModel.getInstance().isInit()) 
				{
					FloatWindowManager.getInstance(context).hideFloat();
				}
			}
			
			@Override
			public void onDestroy()
			{
				super.onDestroy();
				
				if (SDKModel.getInstance().isInit()) 
				{
					FloatWindowManager.getInstance(context).destroyFloat(context);
				}
			}
			
			@Override
			public void onPause()
			{
				super.onPause();
				
				// Passing 0, 0 turns off the transition animation on pause.
				context.overridePendingTransition(0, 0);
				TsGameSDKApi.getInstance().onStatPause(context);
			}
		});

	}

	
	public void login()
	{
		// When the state is default or still initialising, this calls the no-argument initSDK and
		// then goes on with login anyway.
		if (state.ordinal() < SDKState.StateInited.ordinal()) 
		{
			initSDK();
		}
		
		// The network is checked before any UI; code 0 reports it as unavailable.
		if(!SDKTools.isNetworkAvailable(BzSDK.getInstance().getContext()))
		{
			BzSDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}
		
		BzSDK.getInstance().runOnMainThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				TsGameSDKApi.getInstance().login(context, new LoginCallBack() {
					@Override
					public void onLoginFailure(String message) {
						// Failure goes back to StateInited and reports code 5 with the platform's
						// message.
						state = SDKState.StateInited;
						BzSDK.getInstance().onResult(5, "login failed.message:" + message);
					}

					@Override
					public void onLoginCancel() {
						// Cancelling starts login again at once, so the login UI comes back.
						login();//登录取消再登录
					}

					@Override
					public void onLoginSuccess(String userName, String token, int authentication, String birthday,
							String pi) {
						// On success the order is: set the state, show the float window, store the
						// credentials, then pass a JSON object with username, token,
						// authentication, birthday and pi to onLoginResult.
						state = SDKState.StateLogined;

						FloatWindowManager.getInstance(context).showFloat();
						TianshengSDK.this.userName = userName;
						TianshengSDK.this.token = token;
						
						JSONObject jObj = new JSONObject();
						// A failed put is printed, and the partly filled object is still
						// delivered.
						try {
							jObj.put("username", userName);
							jObj.put("token", token);
							jObj.put("authentication", authentication);
							jObj.put("birthday", birthday);
							jObj.put("pi", pi);
						} catch (Exception e) {
							e.printStackTrace();
						}
						BzSDK.getInstance().onLoginResult(jObj.toString());
					}
				});
			}
		});
	}

	public void switchLogin()
	{
		// Dropping to StateInited makes isLogined false, so pay refuses until the next login;
		// userName and token are not cleared.
		state = SDKState.StateInited;
		BzSDK.getInstance().runOnMainThread(new Runnable() 
		{
			@Override
			public void run() {
				BzSDK.getInstance().onLogout();
			}
		});
		
	}

	public void logout()
	{
		state = SDKState.StateInited;
		BzSDK.getInstance().runOnMainThread(new Runnable() 
		{
			@Override
			public void run() {
				BzSDK.getInstance().onLogout();
			}
		});	
    
	}
	
	public void showUserCenter() 
	{

	}
	
	/**
	 * 判断屏幕方向是否是垂直方向
	 */
	private boolean isScreenPORTRAIT() {
		// Square or undefined orientations count as not portrait.
		int ori = context.getResources().getConfiguration().orientation;

		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			return false;
		}
		if (ori == Configuration.ORIENTATION_PORTRAIT){
			return true;
		}else {
			return false;
		}
	}

	public void exit()
	{
		BzSDK.getInstance().runOnMainThread(new Runnable() 
		{
			@Override
			public void run() {
				// The platform exit dialog gets 1 for portrait and 0 otherwise.
				int isPortrait = 0;// 游戏是否竖屏
				if(isScreenPORTRAIT())
				{
					isPortrait = 1;
				}else{
					isPortrait = 0;
				}
				TsGameSDKApi.getInstance().exit(context, isPortrait, new ExitCallBack() {
					@Override
					public void onContinueGame() 
					{
					}
					
					@Override
					public void onExit() 
					{
						try
						{
							// Errors from finish are ignored, and then the process is terminated.
							context.finish();
						}catch (Exception e){}
						System.exit(0);
						android.os.Process.killProcess(android.os.Process.myPid());
					}

					@Override
					public void onCancel() 
					{
						
					}
				}, null);
			}
		});
	}
	
	public void submitGameData(UserExtraData data)
	{
		BzSDK.getInstance().runOnMainThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				try
				{
					// Maps UserExtraData onto GameDataParams. The role level string is parsed with
					// parseInt (for example, "12" becomes 12); a non-numeric level throws, the
					// catch prints it, and nothing is sent.
					GameDataParams gdp = new GameDataParams();
					gdp.setUsername(userName);
					gdp.setToken(token);
					gdp.setServerid(data.getServerID());
					gdp.setServername(data.getServerName());
					gdp.setRole_id(data.getRoleID());
					gdp.setRole_name(data.getRoleName());
					gdp.setOp(data.getDataType());	
					gdp.setGame_level(Integer.parseInt(data.getRoleLevel()));
					// The refresh result is not passed back to the host.
					TsGameSDKApi.getInstance().reFreshGameData(context, gdp, new GameDataReFreshCallBack() {
						@Override
						public void reFreshOk() 
						{
						}

						@Override
						public void reFreshFailure(String message)
						{
							
						}
					});
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
 
	public void pay(PayParams data)
	{
		// Checks run in order: logged in (code 2), network (code 0), then order ID (a toast, with
		// no result code).
		if(!isLogined())
		{
			BzSDK.getInstance().onResult(2, "The sdk is not logined.");
			return;
		}
		
		if(!SDKTools.isNetworkAvailable(BzSDK.getInstance().getContext()))
		{
			BzSDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}
		
		// The order ID must be non-empty and at least 23 characters long; a 22-character ID shows
		// the toast and returns.
		if("".equals(data.getOrderID()) || data.getOrderID().length() < 23)//订单号异常
		{
			BzSDK.getInstance().runOnMainThread(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(context, "订单号异常,请稍候重试", Toast.LENGTH_SHORT).show();
				}
			});
			return;
		}
		
		BzSDK.getInstance().runOnMainThread(new Runnable() 
		{
			
			@Override
			public void run() {
				try
				{
					// Before paying, game data is refreshed with op 4. If parsing the server ID
					// fails there, the catch prints it and payment still goes ahead.
					GameDataParams gdp = new GameDataParams();
					gdp.setUsername(userName);
					gdp.setToken(token);
					gdp.setServerid(Integer.parseInt(data.getServerId()));
					gdp.setServername(data.getServerName());
					gdp.setRole_id(data.getRoleId());
					gdp.setRole_name(data.getRoleName());
					gdp.setOp(4);	
					gdp.setGame_level(data.getRoleLevel());
					TsGameSDKApi.getInstance().reFreshGameData(context, gdp, new GameDataReFreshCallBack() {
						@Override
						public void reFreshOk() 
						{
						}

						@Override
						public void reFreshFailure(String message)
						{
							
						}
					});
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				
				com.quavizo.sdk.model.PayParams payParams = new com.quavizo.sdk.model.PayParams();
				payParams.extendsinfo = data.getOrderID();
				payParams.username = userName;
				payParams.token = token;
				// An empty server ID leaves serverid at its default.
				if(!"".equals(data.getServerId()))
					payParams.serverid = Integer.parseInt(data.getServerId());
				payParams.amount = data.getPrice();
				payParams.role_id = data.getRoleId();
				payParams.role_name = data.getRoleName();
				payParams.product_name = data.getProductName();
				payParams.servername = data.getServerName();
				// For example, order ID "X…" becomes "No.X…"; the raw order ID also goes in
				// extendsinfo.
				payParams.out_trade_no = "No." + data.getOrderID();
				
				TsGameSDKApi.getInstance().pay(context, payParams, new PayCallBack() 
	            {
					@Override
					public void onPaySuccess(String paramString)
					{
						// Pay outcomes map to host codes: 10 for success, 11 for failure, 33 for
						// cancel.
						BzSDK.getInstance().onResult(10, paramString);//paramString 提示信息
					}
					
					@Override
					public void onPayFailure(String paramString) 
					{
						BzSDK.getInstance().onResult(11, ""+paramString);//paramString 提示信息
					}
					
					@Override
					public void onPayCancel() 
					{
						BzSDK.getInstance().onResult(33, "支付取消");
					}
				});
			}
		});
		return;//异步
	}
	
	public boolean isLogined()
	{
		return state.ordinal() >= SDKState.StateLogined.ordinal();
	}
	
	/**
	 * On a platform relogin request, this switches to the main thread, resets the state, reports a
	 * logout to the host, then starts login.
	 */
	ReLoginCallBack reLoginCallBack = new ReLoginCallBack()
	{
		@Override
		public void onReLogin() {
			BzSDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					// Logout is reported before a new login starts.
					state = SDKState.StateInited;
					BzSDK.getInstance().onLogout();
					login();
				}
			});
		}
	};
}
