// Stand-in for the support library's FragmentActivity: a platform Activity holding a stand-in FragmentManager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes fragments here; the support library does so later, from onPostResume.
        fragmentManager.setResumed(true);
    }

    @Override
    protected void onPause() {
        fragmentManager.setResumed(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.destroy();
        super.onDestroy();
    }
}
