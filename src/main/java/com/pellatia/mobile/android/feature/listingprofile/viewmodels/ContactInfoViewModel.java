/*
 * Presents a listing's contact card. It stores the vendor, phone number and flags, builds a
 * contact text from company and agent names, and pushes all of it to the binding in onBind. Clicks
 * on the card's call, tour, contact and website views come back through onClick, which records the
 * lead-form location and then forwards to the Presenter. updateVendor swaps the vendor and
 * rebuilds the text, and the view shows it on the next bind.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pellatia.logger.LoggingUtility;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ItemListingProfileContactInfoBinding;
import com.pellatia.mobile.android.util.LeadFormAnalytics;
import com.pellatia.mobile.android.util.LocationType;
import com.pellatia.repository.ExtensionsKt;
import com.pellatia.shared.models.listing.Company;
import com.pellatia.shared.models.listing.Vendor;
import com.pellatia.shared.viewmodel.BindingViewModel;

public class ContactInfoViewModel extends BindingViewModel<ItemListingProfileContactInfoBinding>
                                                        implements View.OnClickListener {

    private static final String TAG = "ContactInfoViewModel";
    private final Presenter mPresenter;
    private final boolean mShowScamsWarning;

    private final String mCompanyName;

    private  String mContactInfo;

    private Vendor mCompany;

    private final Boolean mEmail;

    private final String mPhoneNumber;

    public ContactInfoViewModel(@NonNull final Presenter presenter, final Vendor company, final String phoneNumber, final boolean showScamsWarning, final boolean isEmailAvailable) {
        mPresenter = presenter;

        mCompany = company;
        mShowScamsWarning = showScamsWarning;
        // A null phone number becomes an empty string, so the binding never receives null.
        mPhoneNumber = phoneNumber == null ? "" : phoneNumber;
        mEmail = isEmailAvailable;

        mCompanyName = company.getVendor().getName();


        // Built once here from mCompanyName and the agent names; it changes only through
        // updateVendor.
        mContactInfo = getContactInfo();

        LoggingUtility.d(TAG, "email: "+mEmail);
    }

    /**
     * Joins the company name, the agent first name after a newline and the agent last name after a
     * space through prependIfNonEmptyThenAppend; a null last name is passed as an empty string.
     * When the vendor object is null the result is empty. The company name comes from
     * mCompanyName, read in the constructor, so updateVendor does not change it.
     */
    @NonNull
    private String getContactInfo() {
        StringBuilder contactInfo = new StringBuilder();

        if (mCompany.getVendor() != null){

            ExtensionsKt.prependIfNonEmptyThenAppend(contactInfo,null ,mCompanyName);
            ExtensionsKt.prependIfNonEmptyThenAppend(contactInfo,"\n",mCompany.getVendor().getAgentFirstName());
            ExtensionsKt.prependIfNonEmptyThenAppend(contactInfo," ",
            mCompany.getVendor().getAgentLastName() == null? "":mCompany.getVendor().getAgentLastName());

        }

        LoggingUtility.d(TAG,"contact info: " + contactInfo.toString());
        return contactInfo.toString();
    }

    /**
     * True when a company exists and any one of phone, contact email, agent first name, agent last
     * name or company name is non-empty; for example a company with only a contact email passes
     * even with a null phone.
     */
    public static boolean isDataValid(Company company,String phoneNumber){
        if(company == null) return false;
        return !TextUtils.isEmpty(phoneNumber) || !TextUtils.isEmpty(company.contactEmail)
                ||!TextUtils.isEmpty(company.getAgentFirstName())|| !TextUtils.isEmpty(company.getAgentLastName()) || !TextUtils.isEmpty(company.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_contact_info;
    }

    /**
     * The title is read from resources at bind time; the other values are those stored at
     * construction or by the last updateVendor.
     */
    @Override
    public void onBind(ItemListingProfileContactInfoBinding viewDataBinding) {
        final Resources res = viewDataBinding.getRoot().getContext().getResources();
        viewDataBinding.setTitle(res.getString(R.string.details_lbl_contact_info));
        viewDataBinding.setShowScamsWarning(mShowScamsWarning);
        viewDataBinding.setContactInfo(mContactInfo);
        viewDataBinding.setEmail(mEmail);
        viewDataBinding.setPhone(mPhoneNumber);
        viewDataBinding.setVendor(mCompany);
        viewDataBinding.setVariable(41, this);
        viewDataBinding.setPresenter(mPresenter);

    }

    @Override
    public void onClick(View view) {
        // Recorded for every click, including ids that fall to the default branch and forward
        // nothing.
        LeadFormAnalytics.INSTANCE.setLocation(LocationType.PROFILE_CONTACT_SECTION.getLocation());

        switch (view.getId()) {
            case R.id.tv_call:
                mPresenter.callSelected();
                break;
            case R.id.btn_request_tour:
                mPresenter.openOnlineScheduler();
                break;
            case R.id.tv_contact_property:
                mPresenter.emailSelected();
                break;
            case R.id.tv_view_website:
                // Passes the link of the current vendor, which updateVendor may have replaced.
                mPresenter.viewWebsitePropertySelected(mCompany.getVendor().getVendorLink());
                break;
            default:
                break;
        }
    }

    /**
     * Replaces a null disclaimer and a null vendor link with empty strings on the passed vendor
     * itself, then stores that vendor and rebuilds the contact text. Nothing here notifies the
     * binding, so views pick up the change on the next onBind.
     */
    public void updateVendor(Vendor vendor){

        if(null == vendor.getVendor().getDisclaimer()){
            vendor.getVendor().setDisclaimer("");
        }

        if(null == vendor.getVendor().getVendorLink()){
            vendor.getVendor().setVendorLink("");
        }

        mCompany = vendor;
        mContactInfo = getContactInfo();

    }

    /**
     * Actions the card raises; onClick triggers four of them, and the same presenter is also
     * handed to the binding.
     */
    public interface Presenter {
        void callSelected();

        void emailSelected();

        void openOnlineScheduler();

        void avoidScamsSelected(String link);

        void viewWebsitePropertySelected(String link);
    }
}
