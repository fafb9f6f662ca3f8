/*
 * Connects the shared charging interface to the UC game SDK. Init reads the cpid and gameid from
 * the manifest metadata, registers the logout listener, sets the orientation and starts the SDK;
 * only a success code from that start creates and shows the floating button on the UI thread.
 * Login, Pay, Exit and the user center each pass the SDK a callback that maps its status codes
 * onto Brasaria_Statics, so their boolean returns only mean the request was issued. Two flags carry
 * state from a method into its callbacks: doNothingWhilePay for payments and mIsLoginSuccess for
 * logins. mActivity is set in Init and used by Exit and the floating button methods, so Init must
 * run before them.
 */
package brasaria.android.channels.Uc;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.HashMap;

import org.json.JSONObject;

import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Loading;
import brasaria.tools.android.logs.Logs;

public class Brasaria_Uc_Charging extends Brasaria_Base_Charging {
	private static final String userPlatformId = "0153";
	/**
	 * Stays true until a payment callback with a code other than -500 arrives, so closing the
	 * payment window reports a failure only when no other result has been reported.
	 */
	private boolean doNothingWhilePay=true;
	/**
	 * Set on code 0 so that a -600 arriving after a successful login is not reported as a login
	 * failure.
	 */
	private boolean mIsLoginSuccess=false;
	private Activity mActivity;

	@Override
	public void Init() {
		try {
			mActivity = Brasaria_Entry_Model.mActivity;
			
			// GET_META_DATA is needed for metaData to be filled in; any exception from here to
			// initSDK, including a null metaData, ends in Brasaria_InitFail(0) through the catch
			// below.
			ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(
					Brasaria_Entry_Model.mActivity.getPackageName(), PackageManager.GET_META_DATA);
			
			// A null-listener exception is handled inside setLogoutCallBack by reporting
			// LogoutFail(-1), so Init continues either way.
			setLogoutCallBack();
			
			//读取在 AndroidManifest.xml配置的 cpid 和 gameid
			int cpid = appInfo.metaData.getInt("uc_cpid");
			int gameid = appInfo.metaData.getInt("uc_gameid");
			Logs.i("info", "Init_UC, cpid == "+cpid+", gameid == "+gameid);

			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(cpid);
			gpi.setGameId(gameid);
			gpi.setServerId(0);							//渠道打包项 选填
			if (Brasaria_Statics.IsLANDSCAPE()) {
				UCGameSDK.defaultSDK().setOrientation(
						UCOrientation.LANDSCAPE);
			} else {
				UCGameSDK.defaultSDK().setOrientation(
						UCOrientation.PORTRAIT);
			}
			UCGameSDK.defaultSDK().initSDK(Brasaria_Entry_Model.mActivity, UCLogLevel.DEBUG, false, gpi, new UCCallbackListener<String>() {

						@Override
						public void callback(int code, String msg) {
							Logs.i("info", "UCInitSDK,msg == "+msg+",code == "+code+",debug == "+UCLogLevel.DEBUG);
							// Only -100 and 0 report an init result; every other code is logged
							// and ignored, so the caller hears nothing in that case.
							switch (code) {
							case -100:
								Brasaria_Statics.mCallBackListener.Brasaria_InitFail(0);
								break;

							case 0:
								Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
								// Creating and showing the button through runOnUiThread keeps it
								// on the UI thread whichever thread the SDK calls back on.
								mActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										createFloatButton();	//SDK 初始化成功后, 创建并显示悬浮按钮
										ShowFloatFrame();
									}
								});
								break;

							default:
								break;
							}
						}
			});
		} catch (Exception e) {
			e.printStackTrace();
			Brasaria_Statics.mCallBackListener.Brasaria_InitFail(0);
		}
	}
	//设置注销监听
	private void setLogoutCallBack() {
		try {
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String msg) {
							Logs.i("info", "uc logoutlistener, statuscode == "+statuscode+", msg == "+msg);
	
							// Only status 0 counts as success and hides the floating button before
							// LogoutSuccess; every other status reports LogoutFail(-1).
							switch (statuscode) {					
							case 0: // 注销成功
								CloseFloatFrame();
								Brasaria_Statics.LogoutSuccess();
								break;
	
							default:
								Brasaria_Statics.LogoutFail(-1);
								break;
							}
						}
			});
		} catch (UCCallbackListenerNullException e) {
			Brasaria_Statics.LogoutFail(-1);
		}
	}
	@Override
	public boolean Pay() {
		Log.i("info", "Pay start!!");
		// Reset for each payment so that a result from an earlier payment cannot suppress the
		// close-window failure of this one.
		doNothingWhilePay=true;
		Brasaria_Loading.show_Loading(Brasaria_Entry_Model.mActivity
				, Brasaria_Entry_Model.mActivity.getString(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_tip_paying", "string")), false);
		try {
			PaymentInfo pInfo = new PaymentInfo();
			pInfo.setAllowContinuousPay(false);
			pInfo.setCustomInfo(Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId()); // 设置支付参数透传字段

			pInfo.setServerId(0); // CP的服务器id
			pInfo.setRoleId(Brasaria_Entry_Model.getInstance().mGameInfo.getRoleId());//CP的角色id
			pInfo.setRoleName(Brasaria_Entry_Model.getInstance().mGameInfo.getRoleName());// CP的角色名
			// The combined price is divided by 100 to get the amount in yuan, so "600" becomes
			// 6.0f. A non-numeric price throws NumberFormatException, which the catch below does
			// not handle, so it leaves Pay.
			float amount = Float.parseFloat(Brasaria_Entry_Model.getInstance().mChargeInfo.getCombinePrice())/100.0f;
			Logs.i("info", "pay amount:" + amount);
			pInfo.setAmount(amount);// 金额，单位:元

			
			
			// 支付时的监听器
			UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
					@Override
					public void callback(int statuscode, OrderInfo orderInfo) {
						Logs.d("info", "UCCallbackListener statuscode:"+statuscode);
						
						// Example: if code 0 arrives and then -500, the flag is already false and
						// only success is reported; if -500 arrives alone, PaymentFail(-4) is
						// sent.
						if(statuscode != -500){
							doNothingWhilePay=false;
						}
						
						// -10, window close without an earlier result, and unknown codes all
						// report the same fail code -4.
						if (statuscode == -10) {
							Brasaria_Statics.PaymentFail(-4);
						} else if (statuscode == 0) { // 支付成功
							//到此，订单支付成功
							Brasaria_Statics.PaymentOrderSuccess();
						} else if (statuscode == -500) { // 退出当前支付窗口
							if(doNothingWhilePay){
								Brasaria_Statics.PaymentFail(-4);
							}
						} else { // 支付流程异常
							Brasaria_Statics.PaymentFail(-4);
						}
					}
			};
	
			// 调用支付接口发起支付
			UCGameSDK.defaultSDK().pay(Brasaria_Entry_Model.mActivity, pInfo,payResultListener);

				
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
			Brasaria_Statics.PaymentFail(-4);
		}
		
		// Always true; the payment outcome is delivered only through the callback.
		return true;
	}

	@Override
	public boolean Login() {
		Logs.d("info", "UC start login");
		// Cleared before each login so that a -600 is judged against this attempt only.
		mIsLoginSuccess=false;
		
		try {
			// 调用登录接口
			UCGameSDK.defaultSDK().login(Brasaria_Entry_Model.mActivity, new UCCallbackListener<String>() {
					@Override
					public void callback(int code, String msg) {
						Logs.d("info", String.format("UC login code:%s,msg:%s", code,msg));
						//登陆成功
						if(code == 0) {
							mIsLoginSuccess=true;
							String sid=UCGameSDK.defaultSDK().getSid();
							Logs.i("info","UCGameSDK login sid:"+sid);
							
							// A fresh map holding only the sid replaces any earlier one before
							// loginCheck runs with userPlatformId.
							Brasaria_Statics.mHashMap_Login=new HashMap<String, String>();
							Brasaria_Statics.mHashMap_Login.put("sid", sid);
							Brasaria_Statics.loginCheck(userPlatformId);
						}else if(code == -600){
							Logs.i("info","mIsLoginSuccess="+mIsLoginSuccess);
							if (!mIsLoginSuccess) {
								Brasaria_Statics.LoginFail(10);
							}	
						}else if(code == -10){
							Brasaria_Statics.LoginFail(10);
						}else{
							//登录失败
							Brasaria_Statics.LoginFail(10);
						}
					}
			});
			
			// Cleared only when login() returns without throwing; the catch path leaves IsExecute
			// unchanged.
			Brasaria_Statics.IsExecute=false;
		} catch (Exception e) {
			e.printStackTrace();
			Logs.d("info", "login error");
			Brasaria_Statics.LoginFail(10);
		}
		 
		return true;
	}

	@Override
	public void Destroyed() {
		destroyFloatButton();
	}
	@Override
	public boolean Exit() {
		Logs.i("info", "exit!!!");
		try {
			UCGameSDK.defaultSDK().exitSDK(mActivity, new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					Logs.i("info", "code=" + code + ", msg=" + msg);
					// Only -702 ends the game, and only when a listener is registered; other codes
					// are just logged, and exceptions from exitSDK are swallowed.
					if (code == -702 && Brasaria_Statics.mCallBackListener!=null) {
						Brasaria_Statics.mCallBackListener.Brasaria_ExitGame();
					}
				}
			});
		} catch (Exception e) {
		}
		
		return true;
	}


	@Override
	public void SwitchAccount() {
		// Only logs an error; no account switch takes place.
		Logs.e("info", "SwitchAccount() is invalid");
	}

	@Override
	public void Goto_UserCenter() {
		try {
			UCGameSDK.defaultSDK().enterUserCenter(Brasaria_Entry_Model.mActivity
					, new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String dumpdata) {
							Logs.d("info", String.format("UC enterUserCenter statuscode:%s，dumpdata：%s", statuscode,dumpdata));
						}
					});
		} catch (UCCallbackListenerNullException e) {
			//无UC用户中心回调监听器
		}
	}
	@Override
	public void logout() {
		// Logs the same message as SwitchAccount and performs no logout.
		Logs.e("info", "SwitchAccount() is invalid");
	}

	@Override
	public boolean Analysis_ChargrInfo(JSONObject data) {
		// Accepts any data without reading it.
		return true;
	}
	
	@Override
	public String GetEnableInterface() {
		String res=null;
		try {
			// If GetEnableInterface throws, res stays null and null is returned.
			res = Brasaria_Statics.GetEnableInterface(true, false, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
		Logs.i("info", "onResume");
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onStop() {
		Logs.i("info", "onStop");
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {		
	}
	
	 @Override
	public void sendRoleInfo(int type, String serverid, String rolename, String roleid) 
	    {
	        // Only type 2 submits role data; other types do nothing.
	        if (type == 2) 
	        {
	        	Logs.i("info", "sendRoleInfo, serverid == "+serverid+", rolename == "+rolename+", roleid == "+roleid
	        			+ ", roleLevel == " + Brasaria_Entry_Model.getInstance().mGameInfo.getRoleLv() + ", servername == " + Brasaria_Entry_Model.getInstance().mGameInfo.getGameServerName());
	        	try 
	        	{
					//上传游戏角色数据
					JSONObject jsonExData = new JSONObject();
					jsonExData.put("roleId", roleid);   					//角色ID
					jsonExData.put("roleName",rolename); 					//角色名字
					jsonExData.put("roleLevel", Brasaria_Entry_Model.getInstance().mGameInfo.getRoleLv()); 		//角色等级
					
					jsonExData.put("zoneId", serverid);   					//所在区ID
					jsonExData.put("zoneName", Brasaria_Entry_Model.getInstance().mGameInfo.getGameServerName()); //所在区名字

			        // A failure from put or submitExtendData is only printed and is never reported
			        // to the caller.
			        UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
					
				} 
	        	catch (Exception e) 
				{
					e.printStackTrace();
				}
	        }
	    }

	@Override
	public boolean Action_Pause() {
		// Always false.
		return false;
	}
	
	/**
	 * 初始化悬浮按钮
	 */
	private void createFloatButton() {
		Logs.i("info","createFloatButton() !!!");
		
		try {
			UCGameSDK.defaultSDK().createFloatButton(mActivity, new UCCallbackListener<String>() {
					@Override
					public void callback(int code, String msg) {
						Logs.i("info", "createFloatButton callback code:" + code + " msg:" + msg);
					}
			});	
		} catch (Exception e) {		//创建悬浮按钮时的异常只打印
			e.printStackTrace();
		}		
	}
	
	/**
	 * 显示悬浮按钮
	 */
	@Override
	public void ShowFloatFrame() {
		Logs.i("info","ShowFloatFrame() !!!");
		
		try {
			// Shows the button at 0f, 50f; CloseFloatFrame calls the same method with false to
			// hide it.
			UCGameSDK.defaultSDK().showFloatButton(mActivity, 0f, 50f, true);				//简单处理
		} catch (Exception e) {
			e.printStackTrace();	
		}
	}
	
	/**
	 * 隐藏悬浮按钮
	 */
	@Override
	public void CloseFloatFrame() {
		Logs.i("info","CloseFloatFrame() !!!");
		
		try {	
			UCGameSDK.defaultSDK().showFloatButton(mActivity, 0f, 50f, false);				//简单处理
		} catch (Exception e) {
			e.printStackTrace();
			Logs.e("info", "closeFloatButton e:"+e.toString());
		}
		
	}
	
	/**
	 * 销毁悬浮按钮
	 */
	public void destroyFloatButton() {
		Logs.i("info","destroyFloatButton() !!!");
		
		try {
			// Called from Destroyed; exceptions are only printed.
			UCGameSDK.defaultSDK().destoryFloatButton(mActivity);
		} catch (Exception e) {	
			e.printStackTrace();
		}
	}
}
