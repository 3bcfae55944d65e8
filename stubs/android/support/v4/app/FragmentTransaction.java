// Stand-in for the support library's FragmentTransaction: add/replace operations run in order at commit().
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> operations = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerId, Fragment fragment) {
        operations.add(() -> manager.add(containerId, fragment));
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        operations.add(() -> {
            manager.remove(containerId);
            manager.add(containerId, fragment);
        });
        return this;
    }

    /** Runs the operations at once (not posted to the main loop). */
    public void commit() {
        // A second commit reruns these; the library throws instead.
        for (Runnable operation : operations) {
            operation.run();
        }
    }
}
