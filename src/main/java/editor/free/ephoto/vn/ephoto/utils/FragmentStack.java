package editor.free.ephoto.vn.ephoto.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * The fragments of one container view. setFragment replaces the content; push stacks a fragment
 * on the current one, so Back returns to it. A container id of 0 means a screen without
 * fragments: it holds no fragment.
 */
public class FragmentStack {
    private final FragmentManager fragmentManager;
    private final int containerId;

    /**
     * The activity is the host whose fragment manager is passed; the stack needs no more of it.
     */
    public FragmentStack(Activity activity, FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * The fragment in the container, or null when there is none.
     */
    public Fragment getFragment() {
        // Fragments added without a container (e.g. Glide's) have id 0, so 0 must not be looked up.
        if (containerId == 0) {
            return null;
        }
        return fragmentManager.findFragmentById(containerId);
    }

    /**
     * Shows fragment in the container in place of whatever it held, without a back-stack entry.
     */
    public void setFragment(Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commit();
    }

    /**
     * Shows fragment in the container. Over an existing fragment it is added to the back stack,
     * so Back returns to the previous one; into an empty container it goes as the first fragment.
     */
    public void push(Fragment fragment) {
        if (getFragment() == null) {
            setFragment(fragment);
        } else {
            fragmentManager.beginTransaction()
                    .replace(containerId, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }
}
