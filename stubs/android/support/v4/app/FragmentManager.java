// Stand-in for the support library's FragmentManager: keeps the activity's fragments and runs their lifecycle itself.
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    /** Newest first. */
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        for (Fragment fragment : fragments) {
            if (fragment.containerId == id) {
                return fragment;
            }
        }
        return null;
    }

    /** No transaction here takes a tag, so no fragment has one. */
    public Fragment findFragmentByTag(String tag) {
        return null;
    }

    /**
     * onCreate, onCreateView (view added to the container), onViewCreated, onActivityCreated, and
     * onResume when the activity is resumed.
     */
    void add(int containerId, Fragment fragment) {
        // The whole lifecycle runs at once here, while the support library runs a committed
        // transaction later on the main thread.
        fragment.activity = activity;
        fragment.containerId = containerId;
        fragments.add(0, fragment);
        fragment.onCreate(null);
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        View view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (view != null) {
            fragment.view = view;
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
        fragment.onActivityCreated(null);
        if (resumed) {
            fragment.onResume();
        }
    }

    /** Takes the fragments of the container out: onPause, view removed, onDestroy. */
    void remove(int containerId) {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.containerId == containerId) {
                if (resumed) {
                    fragment.onPause();
                }
                ((ViewGroup) activity.findViewById(containerId)).removeView(fragment.view);
                fragment.onDestroy();
                fragments.remove(fragment);
            }
        }
    }

    void setResumed(boolean resumed) {
        this.resumed = resumed;
        for (Fragment fragment : fragments) {
            if (resumed) {
                fragment.onResume();
            } else {
                fragment.onPause();
            }
        }
    }

    void destroy() {
        for (Fragment fragment : fragments) {
            fragment.onDestroy();
        }
        fragments.clear();
    }
}
