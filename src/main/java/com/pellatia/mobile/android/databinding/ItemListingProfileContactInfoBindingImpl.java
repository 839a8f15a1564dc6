/*
 * Binds one contact card of a listing profile by pushing several settable values into a
 * LinearLayout, an included header binding, and a set of text and divider views. Each setter
 * stores its value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits, then updates only the views whose mask overlaps them. Bit
 * 0x100, set by invalidateAll, is part of every mask, so a full invalidation refreshes everything.
 * Header values are forwarded to the included binding, which is flushed at the end of the same
 * pass.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ContactInfoViewModel;
import com.pellatia.shared.models.listing.Company;
import com.pellatia.shared.models.listing.Vendor;

public class ItemListingProfileContactInfoBindingImpl extends ItemListingProfileContactInfoBinding  {

    /**
     * Describes one included layout inside the root (layout index 0): the header binding lands in
     * slot 10 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression; the request-tour background is mapped to
     * slot 11 so the parent class receives it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 12 to match the number of slots mapBindings fills for this layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"contact_card_header"},
            new int[] {10},
            new int[] {R.layout.contact_card_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_request_tour_background, 11);
    }
    /**
     * Bits are 0x1 handler, 0x2 contact text, 0x4 scam flag, 0x8 email, 0x10 presenter, 0x20
     * vendor, 0x40 phone, 0x80 title and 0x100 full refresh; the constructor's invalidateAll
     * replaces the initial -1 with 0x100.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives title, scam flag and presenter, and follows this binding's invalidation, lifecycle
     * owner and rebind pass.
     */
    @Nullable
    private final com.pellatia.mobile.android.databinding.ContactCardHeaderBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Views 3, 5 and 7 take the same visibility as tvCall, tvContactProperty and tvViewWebsite
     * respectively, so each action and its companion view appear or disappear together.
     */
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView7;
    /**
     * Shows the vendor's disclaimer text.
     */
    @NonNull
    private final android.widget.TextView mboundView8;

    public ItemListingProfileContactInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 12 slots, indexed as the private
        // constructor below expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemListingProfileContactInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the event handler is registered, as
        // local field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[11]
            );
        // Tags are cleared on each bound view once the views have been located through mapping.
        this.btnRequestTour.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.pellatia.mobile.android.databinding.ContactCardHeaderBinding) bindings[10];
        // Links the header binding to this one as its container.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvCall.setTag(null);
        this.tvContactProperty.setTag(null);
        this.tvViewWebsite.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it no view would show the initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 alone is enough: every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x100L;
        }
        // The header keeps its own flags, so it has to be invalidated separately.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, since executeBindings flushes it as part of this
        // binding's pass.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a variable id to its typed setter; an unknown id returns false and changes
        // nothing. A value of the wrong type throws ClassCastException, and a null for the
        // scam-warning id throws NullPointerException when unboxed to boolean.
        boolean variableSet = true;
        if (18 == variableId) {
            setContactInfo((String) variable);
        }
        else if (116 == variableId) {
            setShowScamsWarning((boolean) variable);
        }
        else if (40 == variableId) {
            setEmail((java.lang.Boolean) variable);
        }
        else if (94 == variableId) {
            setPresenter((com.pellatia.mobile.android.feature.listingprofile.viewmodels.ContactInfoViewModel.Presenter) variable);
        }
        else if (41 == variableId) {
            setEventHandler((com.pellatia.mobile.android.feature.listingprofile.viewmodels.ContactInfoViewModel) variable);
        }
        else if (144 == variableId) {
            setVendor((com.pellatia.shared.models.listing.Vendor) variable);
        }
        else if (91 == variableId) {
            setPhone((java.lang.String) variable);
        }
        else if (132 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock, notify
     * with the same id setVariable dispatches on, then request a rebind. Only the flag update is
     * synchronized, because executeBindings reads and clears the flags under that lock.
     */
    public void setContactInfo(@Nullable String ContactInfo) {
        this.mContactInfo = ContactInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setShowScamsWarning(boolean ShowScamsWarning) {
        this.mShowScamsWarning = ShowScamsWarning;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    public void setEmail(@Nullable Boolean Email) {
        this.mEmail = Email;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setPresenter(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.ContactInfoViewModel.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setEventHandler(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.ContactInfoViewModel EventHandler) {
        // Unlike the other setters, this one registers the handler as observed local field 0, so
        // later property changes on it reach onFieldChange.
        updateRegistration(0, EventHandler);
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setVendor(@Nullable com.pellatia.shared.models.listing.Vendor Vendor) {
        this.mVendor = Vendor;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes with the same lifecycle owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the handler registered in setEventHandler; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEventHandler((com.pellatia.mobile.android.feature.listingprofile.viewmodels.ContactInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventHandler(com.pellatia.mobile.android.feature.listingprofile.viewmodels.ContactInfoViewModel EventHandler, int fieldId) {
        // Only field id 0 sets the handler bit, which makes the next pass rebind the click
        // listeners; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter that runs during the pass sets
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so the whole pass works on one consistent set of
        // values.
        java.lang.String contactInfo = mContactInfo;
        boolean showScamsWarning = mShowScamsWarning;
        java.lang.Boolean email = mEmail;
        ContactInfoViewModel.Presenter presenter = mPresenter;
        ContactInfoViewModel eventHandler = mEventHandler;
        Vendor vendor = mVendor;
        java.lang.String phone = mPhone;
        java.lang.String title = mTitle;

        int mboundView3VISIBLETvCallVISIBLE = 0;
        int mboundView7VISIBLETvViewWebsiteVISIBLE = 0;
        int mboundView5VISIBLETvContactPropertyVISIBLE = 0;
        boolean emailBooleanValue = false;
        boolean phoneIsEmpty = false;
        boolean vendorGetVendorLinkIsEmpty = false;
        java.lang.String vendorGetVendorLink = null;
        java.lang.String vendorGetDisclaimer = null;
        Company vendorGetVendor = null;

        // Runs when the email changed or on a full refresh: 0x108 is email bit 0x8 plus 0x100.
        if ((dirtyFlags & 0x108L) != 0) {

                // read email.booleanValue(), null counts as false
                emailBooleanValue = ViewDataBinding.safeUnbox(email);
            if((dirtyFlags & 0x108L) != 0) {
                if(emailBooleanValue) {
                        // The branch bits 0x200 to 0x4000 in these blocks are set only in the
                        // local copy; mDirtyFlags is not touched.
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read email.booleanValue() ? View.VISIBLE : View.GONE
                mboundView5VISIBLETvContactPropertyVISIBLE = ((emailBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a company link of "" makes isEmpty true, so view 7 and tvViewWebsite become
        // GONE. A null vendor or company also leaves the disclaimer null, and that null is still
        // passed to setText below.
        if ((dirtyFlags & 0x120L) != 0) {

                if (vendor != null) {
                    // read vendor.getVendor()
                    vendorGetVendor = vendor.getVendor();
                }
                if (vendorGetVendor != null) {
                    vendorGetVendorLink = vendorGetVendor.getVendorLink();
                    vendorGetDisclaimer = vendorGetVendor.getDisclaimer();
                }
                if (vendorGetVendorLink != null) {
                    vendorGetVendorLinkIsEmpty = vendorGetVendorLink.isEmpty();
                }
            if((dirtyFlags & 0x120L) != 0) {
                if(vendorGetVendorLinkIsEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // only an empty link hides the website views; a missing one does not
                mboundView7VISIBLETvViewWebsiteVISIBLE = ((vendorGetVendorLinkIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: phone "" gives GONE for tvCall and view 3. A null phone skips isEmpty, so both
        // stay VISIBLE and tvCall's text is set from null.
        if ((dirtyFlags & 0x140L) != 0) {

                if (phone != null) {
                    // read phone.isEmpty()
                    phoneIsEmpty = phone.isEmpty();
                }
            if((dirtyFlags & 0x140L) != 0) {
                if(phoneIsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read phone.isEmpty() ? View.GONE : View.VISIBLE
                mboundView3VISIBLETvCallVISIBLE = ((phoneIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // The handler serves as the click listener for all four action views; a null handler
            // is passed straight through to each view.
            this.btnRequestTour.setOnClickListener(eventHandler);
            this.tvCall.setOnClickListener(eventHandler);
            this.tvContactProperty.setOnClickListener(eventHandler);
            this.tvViewWebsite.setOnClickListener(eventHandler);
        }
        // Each header value is re-sent only when its own bit or the full-refresh bit is set.
        if ((dirtyFlags & 0x104L) != 0) {
            this.mboundView01.setShowScamsWarning(showScamsWarning);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.mboundView01.setTitle(title);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, contactInfo);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.mboundView01.setPresenter(presenter);
        }
        // Phone text and both visibilities are applied in one block from the values computed under
        // mask 0x140.
        if ((dirtyFlags & 0x140L) != 0) {
            this.mboundView3.setVisibility(mboundView3VISIBLETvCallVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCall, phone);
            this.tvCall.setVisibility(mboundView3VISIBLETvCallVISIBLE);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.mboundView5.setVisibility(mboundView5VISIBLETvContactPropertyVISIBLE);
            this.tvContactProperty.setVisibility(mboundView5VISIBLETvContactPropertyVISIBLE);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.mboundView7.setVisibility(mboundView7VISIBLETvViewWebsiteVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vendorGetDisclaimer);
            this.tvViewWebsite.setVisibility(mboundView7VISIBLETvViewWebsiteVISIBLE);
        }
        // Flushes the header's pending bindings in this same pass, after its new values were set
        // above.
        executeBindingsOn(mboundView01);
    }
}
