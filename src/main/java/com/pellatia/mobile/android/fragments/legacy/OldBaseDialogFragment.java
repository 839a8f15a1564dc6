/*
 * Abstract DialogFragment base that shows a titleless dialog built from a shared layout holding a
 * toolbar and a ViewStub. Subclasses supply the content layout id and the title, may supply a
 * menu, and receive onContentInflated once the stub has been replaced. MainTheme is applied only
 * when the listing flow is disabled. The toolbar's close icon hides the soft keyboard and then
 * routes through the dialog's back press. show() skips a second dialog when the manager already
 * holds a fragment with the same tag.
 */
package com.pellatia.mobile.android.fragments.legacy;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.utils.ListingFlowUtils;

/**
 * Base class for dialogs with a toolbar and an inflated content layout
 */
public abstract class OldBaseDialogFragment extends DialogFragment {

    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!ListingFlowUtils.isListingFlowEnabled(getContext())) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.MainTheme);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog's content is added, which is
        // why it is done right after creation.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Applies the Animations_Dialog_Bottom window animation style to this dialog.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_Dialog_Bottom;

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewStub stub = (ViewStub) view.findViewById(R.id.layout_stub);
        // The toolbar is set up before the stub is inflated, so onContentInflated already sees the
        // title and menu. The layout id and the listener must also be set before inflate() is
        // called.
        setupToolbar(view);
        stub.setLayoutResource(getContentLayoutId());
        stub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                // Subclasses receive the root dialog view, not the inflated content view.
                onContentInflated(view, savedInstanceState);
            }
        });
        stub.inflate();
    }

    private void setupToolbar(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        setTitle(getToolbarTitle());

        // 0 is the default and means no menu. A positive id is inflated, and its item clicks go to
        // onOptionsItemSelected.
        if (getMenuResId() > 0) {
            toolbar.inflateMenu(getMenuResId());
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return onOptionsItemSelected(item);
                }
            });
        }

        toolbar.setNavigationIcon(R.drawable.ic_close_grey600_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity window is set to keep the soft keyboard hidden before the dialog
                // handles the back press.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                getDialog().onBackPressed();
            }
        });
    }

    protected abstract void onContentInflated(View view, Bundle savedInstanceState);

    @Override
    public void show(FragmentManager manager, String tag) {
        Fragment prev = manager.findFragmentByTag(tag);
        // Repeated calls with a tag that is already present, such as a double tap, leave the
        // existing dialog in place.
        if (prev == null) {
            super.show(manager, tag);
        }
    }

    protected abstract int getContentLayoutId();

    protected abstract String getToolbarTitle();

    protected int getMenuResId() {
        return 0;
    }

    /**
     * Needs setupToolbar to have run first, because toolbar is null until onViewCreated.
     */
    public void setTitle(String title) {
        TextView titleView = (TextView) toolbar.findViewById(R.id.txtActivityTitle);
        titleView.setText(title);
    }
}
