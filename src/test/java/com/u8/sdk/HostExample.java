/*
 * Walks through one full session in order and prints logs to stdout. The host sets up BzSDK and
 * inits TianshengSDK with APPID, GAMEID and APPKEY. A game then logs in by typing an account into
 * the dialog, submits role data, pays through the dialog's positive button, reports the purchase
 * through ReportAgent and logs out. Nothing is asserted; each idle() drains main-looper work so
 * that dialogs exist before they are read.
 */
package com.u8.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;

import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.SDKParams;
import com.bzsuper.sdk.UserExtraData;
import com.quavizo.sdk.ReportAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The start: a host loads the plug-in, then a game logs in, submits its role, pays, reports and
 * logs out. Run with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample
{
	@Test
	public void run()
	{
		// Sends Log output to the console so the run's results can be read.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// The host's part.
		BzSDK.getInstance().init(activity);
		Map<String, String> params = new HashMap<>();
		params.put("APPID", "1001");
		params.put("GAMEID", "2002");
		params.put("APPKEY", "example-app-key");
		TianshengSDK.getInstance().initSDK(activity, new SDKParams(params));
		// Drains whatever init queued on the main looper before onResume is forwarded.
		idle();
		BzSDK.getInstance().onResume();

		// As a game would.
		TianshengSDK.getInstance().login();
		idle();
		// Read after idle(), so the dialog shown by queued main-thread work is the latest one.
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(login).getView()).setText("player001");
		login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		UserExtraData role = new UserExtraData();
		role.setDataType(2);
		role.setServerID(1);
		role.setRoleName("Hero");
		role.setRoleLevel("12");
		TianshengSDK.getInstance().submitGameData(role);
		idle();

		PayParams pay = new PayParams();
		pay.setOrderID("20261216000000000000001");
		pay.setServerId("1");
		pay.setPrice(600);
		pay.setRoleName("Hero");
		pay.setProductName("60 gems");
		TianshengSDK.getInstance().pay(pay);
		idle();
		// No paid flag is set, so this answer is expected to come back unpaid.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		PackageInfo reportApp = new PackageInfo();
		reportApp.packageName = "com.tsdongyouxi.tsgame";
		// Installs the package that ReportAgentTest expects as the built-in target, so the report
		// has an app to open.
		shadowOf(activity.getPackageManager()).installPackage(reportApp);
		ReportAgent.getInstance().setAppInfo("Example", 1001);
		ReportAgent.getInstance().init(activity);
		ReportAgent.getInstance().reportPurchase("alipay", pay.getOrderID(), "6.00");
		// Prints the started Intent, or null when no report app was found.
		System.out.println("report launched: " + shadowOf(activity).getNextStartedActivity());

		TianshengSDK.getInstance().logout();
		idle();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
}
