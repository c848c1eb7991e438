/*
 * Stand-in for XXPermissions (not served): the headless Fragment through which XXPermissions asks
 * the system for runtime permissions and receives the answer.
 */
package com.hjq.permissions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for permissions once it is added and removes itself when the answer arrives.
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x5e1;

    private String[] mPermissions;
    private Runnable mOnResult;

    /**
     * Adds a fragment to {@code activity} that requests {@code permissions} and runs
     * {@code onResult} on the main thread when the system answers.
     */
    static void request(FragmentActivity activity, String[] permissions, Runnable onResult) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mOnResult = onResult;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPermissions == null) {
            // Re-created by the system without a pending request.
            remove();
            return;
        }
        requestPermissions(mPermissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        remove();
        if (mOnResult != null) {
            Runnable onResult = mOnResult;
            mOnResult = null;
            onResult.run();
        }
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
