package com.ixnonix.dmca.common.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    /**
     * Replaces the content of a container inside this fragment's own view.
     */
    protected void replaceChildFragment(Fragment fragment, int containerId, String tag) {
        getChildFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();
    }
}
