package com.pellatia.renteronlineleasing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellatia.BR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FragmentApplicantsBindingImpl;
import unnamed.NewApplicantBindingImpl;

/**
 * Written in the form the data binding compiler generates: maps the binding layouts of the older
 * online-leasing screens to their binding classes and back. The three tables (layout id to local
 * number, the switch in getDataBinder, tag to layout id) list the same layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FRAGMENTAPPLICANTS = 1;

    private static final int LAYOUT_FRAGMENTNEWAPPLICANT = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_applicants, LAYOUT_FRAGMENTAPPLICANTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_applicant, LAYOUT_FRAGMENTNEWAPPLICANT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTAPPLICANTS: {
                    if ("layout/fragment_applicants_0".equals(tag)) {
                        return new FragmentApplicantsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_applicants is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNEWAPPLICANT: {
                    if ("layout/fragment_new_applicant_0".equals(tag)) {
                        return new NewApplicantBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_applicant is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/fragment_applicants_0", R.layout.fragment_applicants);
            sKeys.put("layout/fragment_new_applicant_0", R.layout.fragment_new_applicant);
        }
    }
}
