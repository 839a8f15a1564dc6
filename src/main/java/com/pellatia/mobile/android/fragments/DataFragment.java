/*
 * Holds arbitrary objects by string key in a fragment retained across configuration changes, so
 * values stored with saveState can be read back after the activity is recreated. containsKey
 * separates a stored null from a missing key, because getSavedState returns null for both.
 */
package com.pellatia.mobile.android.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class DataFragment extends Fragment
{
    public static final String TAG = DataFragment.class.getSimpleName();
    private Map<String, Object> map = new HashMap<>();

    public boolean containsKey(String key)
    {
        return map.containsKey(key);
    }

    @Nullable
    public Object getSavedState(String key)
    {
        return map.get(key);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setRetainInstance(true);
    }

    public void saveState(String key, @Nullable Object value)
    {
        map.put(key, value);
    }
}
