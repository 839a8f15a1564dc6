package com.pellatia.mobile.android.feature.addlisting.activities;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.ui.activities.BaseToolbarActivity;
import com.pellatia.shared.utils.KeyboardUtil;

/**
 * Activity hosting a single fragment.
 */
public abstract class SingleFragmentActivity extends BaseToolbarActivity {

	/**
	 * Kept so it can be saved through the fragment manager in onSaveInstanceState and restored
	 * under the same key.
	 */
	private Fragment fragment;

	@Override
	protected void setupView(Bundle savedInstanceState) {
		setTitle(getToolbarTitle());

		// createFragment runs only on a fresh start, with the intent's extras as arguments. After
		// recreation the fragment comes back from the saved bundle under TAG_FRAGMENT.
		if (savedInstanceState == null) {
			fragment = createFragment();
			FragmentManager fm = getSupportFragmentManager();
			fragment.setArguments(getIntent().getExtras());
			fm.beginTransaction().add(R.id.fragment_container, fragment, "TAG_FRAGMENT").commit();
		} else {
			fragment = getSupportFragmentManager().getFragment(savedInstanceState, "TAG_FRAGMENT");
		}
	}

	/**
	 * Method to create the fragment being instantiated by this activity
	 *
	 * @return {@link Fragment}
	 */
	protected abstract Fragment createFragment();

	/**
	 * Method that should return the title of the toolbar being initialized in this activity
	 *
	 * @return the title of the toolbar
	 */
	protected abstract String getToolbarTitle();

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_activity;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the soft keyboard whenever the activity leaves the foreground.
		KeyboardUtil.hideKeyboard(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		getSupportFragmentManager().putFragment(outState, "TAG_FRAGMENT", fragment);
	}

}
