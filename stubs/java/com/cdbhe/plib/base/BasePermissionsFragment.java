// Stand-in for the maker's library com.cdbhe.plib (not served by any registry): only the members tjtour calls.
package com.cdbhe.plib.base;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public abstract class BasePermissionsFragment extends Fragment {

    public void requestPermission(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, requestCode);
                return;
            }
        }
        permissionSucceed(requestCode);
    }

    public void permissionSucceed(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (BaseActivity.allGranted(grantResults)) {
            permissionSucceed(requestCode);
        }
    }
}
