/*
 * Provides a base screen fragment that inflates the layout from getLayoutId(), records whether it
 * is being restored, and hands the view to populateView in onViewCreated. When the host activity
 * declares a manifest parent and has a support action bar, onCreate enables the Up arrow and
 * onOptionsItemSelected navigates up on the home item. The permission helpers return true only if
 * the permissions are already granted; otherwise they start a request whose answer comes later
 * through onRequestPermissionsResult. That callback maps request code 3 (camera and storage), 4
 * (read storage) and 5 (call phone) onto the onPermissionsGranted and onPermissionsFailed hooks.
 * The host must be an AppCompatActivity because several methods cast to it.
 */
package com.pellatia.shared.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pellatia.shared.ui.activities.BaseToolbarActivity;

import org.jetbrains.annotations.NotNull;

public abstract class BaseFragment extends Fragment {

    /**
     * Inflated against the container without attaching to it, as a fragment view requires.
     */
    protected abstract int getLayoutId();

    /**
     * Zero is the default and stands for no title.
     */
    @StringRes
    @IdRes
    public int getTitleResId() {
        return 0;
    }

    /**
     * Whether we restored from last instance of this fragment. Useful to determine
     * whether we should load saved data or not.
     */
    protected boolean isFromSavedState;

    private final static String TAG = "BaseFragment";

    /**
     * NavUtils reads the parent activity declared in the manifest, and null means no parent, so Up
     * stays disabled.
     */
    protected boolean canNavigateUpFromSameTask() {
        return NavUtils.getParentActivityName(getSupportActivity()) != null;
    }

    /**
     * The cast throws ClassCastException if the host is not an AppCompatActivity.
     */
    public AppCompatActivity getSupportActivity() {
        return (AppCompatActivity) getActivity();
    }

    @Nullable
    public ActionBar getActionBar() {
        // Can return null when the activity has no support action bar, which is why onCreate
        // checks it.
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Populates the view in the onViewCreated() method.
     */
    protected abstract void populateView(View rootView, @Nullable Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.canNavigateUpFromSameTask() && this.getActionBar() != null)
            this.getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Set before onViewCreated calls populateView, so subclasses can read it there; it is true
        // after a recreation such as rotation.
        isFromSavedState = savedInstanceState != null;
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateView(view, savedInstanceState);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item is consumed even without a parent, so it then does nothing rather than
            // reaching the activity.
            case android.R.id.home:
                if (this.canNavigateUpFromSameTask())
                    NavUtils.navigateUpFromSameTask(this.getSupportActivity());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sets the title in the toolbar of the hosting activity
     */
    protected void setTitle(int titleId) {
        ((BaseToolbarActivity) getActivity()).setToolbarTitle(titleId);
    }

    /**
     * Sets the title of the hosting activity
     */
    protected void setTitle(String title) {
        // Unlike the resource overload, which casts the host to BaseToolbarActivity, this works
        // with any activity.
        getActivity().setTitle(title);
    }

    /**
     * Request the call phone permission
     *
     * @return Whether the permission is granted
     */
    protected boolean hasCallPermissions() {
        // A false result only means a request was started; the outcome arrives as
        // onPermissionsGranted(5) or onPermissionsFailed(5).
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                    5);
            return false;
        }
        return true;
    }

    /**
     * Request the camera and storage permissions
     *
     * @return Whether the permissions are granted
     */
    public boolean hasCameraPermissions() {
        // If any one of the three is missing, all three are requested together under code 3.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    3);
            return false;
        }
        return true;
    }

    /**
     * Request the read storage permission
     *
     * @return Whether the permission is granted
     */
    protected boolean hasStoragePermissions() {
        // Requests under code 4, which onRequestPermissionsResult routes to the permission hooks.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    4);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // Codes other than 3, 4 and 5 reach neither hook.
        switch (requestCode) {
            case 3: {
                // Only the first result decides, which for code 3 is CAMERA; an empty array from a
                // cancelled request counts as failure.
                if (grantResult.length != 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionsGranted(3);
                } else {
                    onPermissionsFailed(3);
                }
                break;
            }
            case 4: {
                if (grantResult.length != 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionsGranted(4);
                } else {
                    onPermissionsFailed(4);
                }
                break;
            }
            case 5: {
                if (grantResult.length != 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionsGranted(5);
                } else {
                    onPermissionsFailed(5);
                }
                break;
            }

        }
    }

    /**
     * Override this method if you want to do something after permission request is granted
     */
    protected void onPermissionsGranted(int permissionRequestCode) {
        //Override if needed
    }

    /**
     * Override this method if you want to do something after permission request is failed
     */
    protected void onPermissionsFailed(int permissionRequestCode) {
        //Override if needed
    }

}
