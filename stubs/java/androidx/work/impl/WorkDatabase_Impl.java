// Stand-in for the Room-generated WorkManager database: opens its file and hands the callbacks to Room's helper.
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.mixed.MixedHelper;

import c4.c_2;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import l1.l0_2;

import r3.g_2;

import v4.b_2;

public final class WorkDatabase_Impl extends WorkDatabase {
    public WorkDatabase_Impl(g_2 configuration, int version) {
        f = List.of(new b_2());
        MixedHelper helper = new MixedHelper(configuration, new l0_2(this));
        openHelper = new SQLiteOpenHelper(configuration.context, configuration.name, null, version) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                helper.onConfigure(new c_2(db));
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                try {
                    helper.onCreate(new c_2(db));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                try {
                    helper.onUpgrade(new c_2(db), oldVersion, newVersion);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onUpgrade(db, oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                try {
                    helper.onOpen(new c_2(db));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        };
    }
}
