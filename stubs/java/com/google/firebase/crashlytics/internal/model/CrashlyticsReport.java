// Stand-in for a Crashlytics report: its fields by name.
package com.google.firebase.crashlytics.internal.model;

import java.util.Map;

public final class CrashlyticsReport {
    public final Map<String, Object> fields;

    public CrashlyticsReport(Map<String, Object> fields) {
        this.fields = fields;
    }
}
