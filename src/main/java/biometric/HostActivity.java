package biometric;

import android.app.Activity;

/** The activity a biometric prompt is shown in. */
public final class HostActivity extends Activity {
}
