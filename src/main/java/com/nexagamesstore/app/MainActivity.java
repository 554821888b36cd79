package com.nexagamesstore.app;

import android.app.Activity;

/** The app's launcher activity, named in the manifest. */
public class MainActivity extends Activity {
}
