/*
 * Robolectric tests of TianshengSDK driven as a game would drive it: init, login, logout,
 * role-data submission, pay, exit, and the lifecycle-driven float window and stats. Results are
 * read back from Log, under tag BzSDK for game callbacks and QuavizoSDK for platform traces, so
 * most assertions compare log lines. Dialogs are driven through ShadowAlertDialog. idle() must run
 * after each call that posts to the main looper. Singletons carry state across steps, so the order
 * of calls within a test matters.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.SDKParams;
import com.bzsuper.sdk.UserExtraData;
import com.quavizo.sdk.model.SDKModel;
import com.quavizo.sdk.platform.TsGameSDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TianshengSDKTest
{
	/**
	 * An order id the pay checks accept; "short-order" below is one they refuse.
	 */
	private static final String ORDER = "20261216000000000000001";

	/**
	 * Creates a fresh activity and inits; the key is a parameter so that a blank one can be
	 * tested.
	 */
	private Activity start(String appKey)
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BzSDK.getInstance().init(activity);
		Map<String, String> params = new HashMap<>();
		params.put("APPID", "1001");
		params.put("GAMEID", "2002");
		params.put("APPKEY", appKey);
		TianshengSDK.getInstance().initSDK(activity, new SDKParams(params));
		idle();
		return activity;
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> logs(String tag)
	{
		// ShadowLog keeps entries for the whole test, so earlier calls' lines are included unless
		// ShadowLog.clear runs.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private static String lastResult()
	{
		List<String> msgs = logs("BzSDK");
		// Latest BzSDK line; throws IndexOutOfBoundsException if nothing has been logged yet.
		return msgs.get(msgs.size() - 1);
	}

	/**
	 * Presses a button on the newest dialog and drains the looper so the callback's effects land
	 * before assertions; the dialog is returned for identity checks.
	 */
	private static AlertDialog click(int button)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle();
		return dialog;
	}

	private static void login(String account)
	{
		TianshengSDK.getInstance().login();
		idle();
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(account);
		click(AlertDialog.BUTTON_POSITIVE);
	}

	private static void noNetwork(Activity activity)
	{
		// A null active network is what SDKTools.isNetworkAvailable treats as offline.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	private static View floatView(Activity activity)
	{
		// A plain activity's content holds nothing but the float window.
		ViewGroup content = activity.findViewById(android.R.id.content);
		return content.getChildCount() == 0 ? null : content.getChildAt(0);
	}

	@Test
	public void initReportsSuccessAndBlankKeyIsRefused()
	{
		start("key");
		assertEquals("onResult 1 init success", lastResult());

		// Cleared so the first start's success line cannot hide the second start's silence.
		ShadowLog.clear();
		start("");
		// A blank key must produce no callback at all, not even a failure.
		assertTrue(logs("BzSDK").isEmpty());
	}

	@Test
	public void loginGivesAccountAndToken()
	{
		start("key");
		login("player001");
		// Only the prefix is fixed; the token after it varies between runs.
		assertTrue(lastResult().startsWith("onLoginResult {\"username\":\"player001\",\"token\":\""));
		assertTrue(TianshengSDK.getInstance().isLogined());
	}

	@Test
	public void loginRejections()
	{
		Activity activity = start("key");
		// The account is trimmed, so a single space counts as blank and fails with code 5.
		login(" ");
		assertEquals("onResult 5 login failed.message:account is blank", lastResult());

		TianshengSDK.getInstance().login();
		idle();
		// Cancelling login is expected to open a new login dialog instead of reporting anything.
		AlertDialog first = click(AlertDialog.BUTTON_NEGATIVE);
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		noNetwork(activity);
		TianshengSDK.getInstance().login();
		// The offline check comes before any dialog, so the result is logged synchronously,
		// without idle().
		assertEquals("onResult 0 The network now is unavailable", lastResult());
	}

	@Test
	public void logoutAndSwitchLoginReportLogout()
	{
		start("key");
		TianshengSDK.getInstance().logout();
		TianshengSDK.getInstance().switchLogin();
		idle();
		// logout and switchLogin each yield one onLogout, even without a prior login.
		assertEquals(List.of("onResult 1 init success", "onLogout", "onLogout"), logs("BzSDK"));
	}

	@Test
	public void submitGameDataReachesPlatformUnlessLevelIsNotNumeric()
	{
		start("key");
		login("player002");
		UserExtraData role = new UserExtraData();
		role.setDataType(3);
		role.setServerID(7);
		role.setRoleName("Mage");
		// A non-numeric level is expected to be dropped before it reaches the platform; only the
		// second submit appears in the log.
		role.setRoleLevel("abc");
		TianshengSDK.getInstance().submitGameData(role);
		idle();
		role.setRoleLevel("15");
		TianshengSDK.getInstance().submitGameData(role);
		idle();
		// Server name and role id were never set, so they print as null.
		assertEquals(List.of("reFreshGameData op=3 serverid=7 servername=null role_id=null role_name=Mage game_level=15"),
				logs("QuavizoSDK").stream().filter(msg -> msg.startsWith("reFresh")).collect(Collectors.toList()));
	}

	private static PayParams order(String orderId)
	{
		PayParams pay = new PayParams();
		pay.setOrderID(orderId);
		pay.setServerId("7");
		pay.setPrice(600);
		pay.setProductName("60 gems");
		return pay;
	}

	@Test
	public void payRejections()
	{
		Activity activity = start("key");
		TianshengSDK.getInstance().pay(order(ORDER));
		// Pay before login fails synchronously with code 2.
		assertEquals("onResult 2 The sdk is not logined.", lastResult());

		login("player003");
		TianshengSDK.getInstance().pay(order("short-order"));
		idle();
		// A refused order id only shows a toast; the last BzSDK line is still the login result, so
		// no pay callback fired.
		assertEquals("订单号异常,请稍候重试", ShadowToast.getTextOfLatestToast());
		assertTrue(lastResult().startsWith("onLoginResult"));

		noNetwork(activity);
		TianshengSDK.getInstance().pay(order(ORDER));
		assertEquals("onResult 0 The network now is unavailable", lastResult());
	}

	@Test
	public void payDialogAnswersUnpaidPaidAndCancelled()
	{
		start("key");
		login("player004");
		TianshengSDK.getInstance().pay(order(ORDER));
		idle();
		// The dialog text is the product name and price joined by a space.
		assertEquals("60 gems 600", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		click(AlertDialog.BUTTON_POSITIVE);
		// Failure code 11, with the order id appended after "No.".
		assertEquals("onResult 11 未支付 No." + ORDER, lastResult());

		TianshengSDK.getInstance().pay(order(ORDER));
		idle();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("onResult 33 支付取消", lastResult());

		TsGameSDKApi.getInstance().setPaid(true);
		TianshengSDK.getInstance().pay(order(ORDER));
		idle();
		click(AlertDialog.BUTTON_POSITIVE);
		// Reset before asserting, so a failing assertion cannot leave later tests paying.
		TsGameSDKApi.getInstance().setPaid(false);
		assertEquals("onResult 10 支付成功 No." + ORDER, lastResult());
	}

	@Test
	public void exitDialogContinueKeepsPlaying()
	{
		Activity activity = start("key");
		TianshengSDK.getInstance().exit();
		idle();
		click(AlertDialog.BUTTON_POSITIVE);
		// Continuing must not finish the activity.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void lifecycleDrivesFloatWindowAndStats()
	{
		Activity activity = start("key");
		SDKModel.getInstance().setInit(false);
		// With init false, onResume must not create the float window.
		BzSDK.getInstance().onResume();
		assertNull(floatView(activity));

		SDKModel.getInstance().setInit(true);
		BzSDK.getInstance().onResume();
		assertEquals(View.VISIBLE, floatView(activity).getVisibility());
		BzSDK.getInstance().onPause();
		BzSDK.getInstance().onStop();
		// After onPause and onStop the window is hidden but still attached; onDestroy then
		// detaches it.
		assertEquals(View.GONE, floatView(activity).getVisibility());
		BzSDK.getInstance().onDestroy();
		assertNull(floatView(activity));

		SDKModel.getInstance().setIsShowFloat(false);
		// With the float flag off, onResume adds nothing; the flag is restored before asserting so
		// later tests see it on.
		BzSDK.getInstance().onResume();
		SDKModel.getInstance().setIsShowFloat(true);
		assertNull(floatView(activity));
		// Three onResume calls plus one onPause give four, so stats are expected even when init is
		// false or the float is disabled.
		assertEquals(4, logs("QuavizoSDK").stream().filter(msg -> msg.startsWith("onStat")).count());
	}

	@Test
	public void floatClickLogsOutAndOpensLogin()
	{
		Activity activity = start("key");
		login("player005");
		AlertDialog loginDialog = ShadowAlertDialog.getLatestAlertDialog();
		// The click goes through the registered ReLoginCallBack and is expected to log out and
		// open a new login dialog.
		floatView(activity).performClick();
		idle();
		assertEquals("onLogout", lastResult());
		assertNotSame(loginDialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
