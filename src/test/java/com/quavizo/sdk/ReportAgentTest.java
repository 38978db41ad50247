/*
 * Robolectric tests for how ReportAgent launches a report activity in another installed app. Each
 * test installs fake packages, sets the report package list in the shared SDKModel, configures
 * ReportAgent and inits it on a fresh activity. It then reads the started Intent back from the
 * activity's shadow. The tests pin down the intent's extras, the fallback package used when the
 * list is null, and which listed package wins.
 */
package com.quavizo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.quavizo.sdk.model.SDKModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportAgentTest {

    /**
     * Setup shared by every test; SDKModel and ReportAgent are singletons, so each call overwrites
     * what an earlier test or call left.
     */
    private Activity start(List<String> reportPackages, String... installed) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String pkg : installed) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        SDKModel.getInstance().getSDKInfo().setReportPackageList(reportPackages);
        ReportAgent.getInstance().setAppInfo("Game", 1001);
        ReportAgent.getInstance().setUmengAppKey("umeng-key");
        ReportAgent.getInstance().init(activity);
        return activity;
    }

    @Test
    public void purchaseLaunchesBuiltInReportPackage() {
        // A null list exercises the built-in fallback package, which is installed here.
        Activity activity = start(null, "com.tsdongyouxi.tsgame");
        Bundle metaData = new Bundle();
        // Stored as an int, to check that a numeric TGID reaches the intent as the text "42".
        metaData.putInt("TGID", 42);
        // Metadata is set after init, so the test expects the tgid to be read when the report is
        // made.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        SDKModel.getInstance().setToutiaoLimitAmount(30);

        ReportAgent.getInstance().reportPurchase("wechat", "order-1", "6.00");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.tsdongyouxi.tsgame/com.quavizo.app.core.view.ReportTouTiaoDataActivity",
                intent.getComponent().flattenToString());
        assertEquals("purchase", intent.getStringExtra("action"));
        assertEquals("wechat", intent.getStringExtra("pay_way"));
        assertEquals("order-1", intent.getStringExtra("purchase_order_id"));
        assertEquals("6.00", intent.getStringExtra("purchase_order_amount"));
        // Mirrors the limit amount of 30 set on SDKModel above.
        assertEquals(30, intent.getIntExtra("limit_amount", -1));
        assertEquals("sdk_" + activity.getPackageName(), intent.getStringExtra("sdk_tag"));
        assertEquals("42", intent.getStringExtra("sdk_tgid"));
    }

    @Test
    public void jsonLaunchesWithJsonData() {
        Activity activity = start(null, "com.tsdongyouxi.tsgame");

        ReportAgent.getInstance().reportJson("{\"event\":\"level_up\"}");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("{\"event\":\"level_up\"}", intent.getStringExtra("json_data"));
        // With no TGID metadata, the extra is expected to be present but blank.
        assertEquals("", intent.getStringExtra("sdk_tgid"));
    }

    @Test
    public void firstInstalledPackageInListOrderAndNothingWhenNoneInstalled() {
        // List order decides, not install order: the missing package is skipped, and second is
        // taken even though third was installed first.
        Activity activity = start(List.of("com.report.missing", "com.report.second", "com.report.third"),
                "com.report.third", "com.report.second");
        ReportAgent.getInstance().reportJson("{}");
        assertEquals("com.report.second", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // Exactly one activity is started per report.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The built-in package is installed but not listed, so a non-null list fully replaces the
        // fallback and nothing launches.
        activity = start(List.of("com.report.missing"), "com.tsdongyouxi.tsgame");
        ReportAgent.getInstance().reportPurchase("alipay", "order-2", "1.00");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
