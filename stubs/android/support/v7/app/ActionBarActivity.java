// Stand-in for the support library's ActionBarActivity: the platform action bar set from a Toolbar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class ActionBarActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        onSupportContentChanged();
    }

    /** Called once the content view is set (RoboGuice injects the @InjectView fields here). */
    public void onSupportContentChanged() {
    }
}
