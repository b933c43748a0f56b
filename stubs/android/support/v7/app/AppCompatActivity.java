/*
 * Stand-in for the support library's AppCompatActivity, which no registry here serves: a
 * FragmentActivity (support-v4) whose action bar, with the options menu, is the given Toolbar.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
