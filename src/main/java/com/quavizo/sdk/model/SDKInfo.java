package com.quavizo.sdk.model;

import java.util.List;

/**
 * SDK配置信息
 */
public class SDKInfo {

    // null until set: ReportAgent then falls back to its built-in package.
    private List<String> reportPackageList;

    public List<String> getReportPackageList() {
        return reportPackageList;
    }

    public void setReportPackageList(List<String> reportPackageList) {
        this.reportPackageList = reportPackageList;
    }
}
