// Stand-in for the Crashlytics report sender's transform: a report as UTF-8 JSON bytes.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class DataTransportCrashlyticsReportSender {
    public static byte[] a(CrashlyticsReport report) {
        return new JSONObject(report.fields).toString().getBytes(StandardCharsets.UTF_8);
    }
}
