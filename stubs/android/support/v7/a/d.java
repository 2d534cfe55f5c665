// Stand-in for the support library's activity base (appcompat), which no served package holds
// under this name. A plain Activity, so that the screens built on it run.
package android.support.v7.a;

import android.app.Activity;

public class d extends Activity {
}
