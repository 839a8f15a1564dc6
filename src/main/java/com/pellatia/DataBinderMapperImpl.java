/*
 * Turns Android layout resource ids into binding objects for 34 layouts, and maps property ids and
 * view tags back to names and ids. getDataBinder looks a resource id up in
 * INTERNAL_LAYOUT_ID_LOOKUP to get a local code from 1 to 34, checks the root view's tag against
 * the expected "layout/<name>_0" string, then builds the matching binding class. getLayoutId does
 * the reverse step, from a tag string to a resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns an integer property id into its name through InnerBrLookup. The code
 * constants, the lookup entries, the switch cases and the tag strings must all agree for each
 * layout, or lookups fail or throw.
 */
package com.pellatia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellatia.databinding.ApplicationAttachmentsRowBindingImpl;
import com.pellatia.databinding.ApplicationBasicRowBindingImpl;
import com.pellatia.databinding.ApplicationBulletRowBindingImpl;
import com.pellatia.databinding.ApplicationChargeExpandedTitleRowBindingImpl;
import com.pellatia.databinding.ApplicationChargeMenuRowBindingImpl;
import com.pellatia.databinding.ApplicationChargeRowBindingImpl;
import com.pellatia.databinding.ApplicationChargeViewBindingImpl;
import com.pellatia.databinding.ApplicationCollapseExpandRowBindingImpl;
import com.pellatia.databinding.ApplicationCollectionsRowBindingImpl;
import com.pellatia.databinding.ApplicationCreditScoreViewBindingImpl;
import com.pellatia.databinding.ApplicationCriminalEvictionRowBindingImpl;
import com.pellatia.databinding.ApplicationExpandableTextRowBindingImpl;
import com.pellatia.databinding.ApplicationFancyTabsViewBindingImpl;
import com.pellatia.databinding.ApplicationFooterBindingImpl;
import com.pellatia.databinding.ApplicationQuestionsRowBindingImpl;
import com.pellatia.databinding.ApplicationReportFooterBindingImpl;
import com.pellatia.databinding.ApplicationRowImageBindingImpl;
import com.pellatia.databinding.ApplicationSeparatorRowBindingImpl;
import com.pellatia.databinding.ApplicationSpanTextRowBindingImpl;
import com.pellatia.databinding.ApplicationTabsRowBindingImpl;
import com.pellatia.databinding.ApplicationTextRowBindingImpl;
import com.pellatia.databinding.HeaderPaymentHistoryBindingImpl;
import com.pellatia.databinding.ItemMyApplicationApplicantBindingImpl;
import com.pellatia.databinding.ItemMyApplicationBindingImpl;
import com.pellatia.databinding.ItemMyApplicationGuarantorRequestBindingImpl;
import com.pellatia.databinding.ItemMyApplicationTransunionUnverifiedBindingImpl;
import com.pellatia.databinding.ItemPaymentHistoryBindingImpl;
import com.pellatia.databinding.LayoutMyapplicationBannerBindingImpl;
import com.pellatia.databinding.MenuPopupBindingImpl;
import com.pellatia.databinding.MenuPopupItemBindingImpl;
import com.pellatia.databinding.PaymentHistoryViewBindingImpl;
import com.pellatia.databinding.PaymentSummaryViewBindingImpl;
import com.pellatia.databinding.QuestionsRowBindingImpl;
import com.pellatia.databinding.ViewApplicationBasicRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's layouts. Its state is only static, read-only tables filled in static
 * initializers, so every instance answers the same way, and collectDependencies adds six other
 * mappers for layouts kept outside this table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes run from 1 to 34 with no gaps and no zero. SparseIntArray.get returns 0 for a
     * key it does not hold, so 0 has to stay free to mean "not one of this mapper's layouts".
     */
    private static final int LAYOUT_APPLICATIONATTACHMENTSROW = 1;

    private static final int LAYOUT_APPLICATIONBASICROW = 2;

    private static final int LAYOUT_APPLICATIONBULLETROW = 3;

    private static final int LAYOUT_APPLICATIONCHARGEEXPANDEDTITLEROW = 4;

    private static final int LAYOUT_APPLICATIONCHARGEMENUROW = 5;

    private static final int LAYOUT_APPLICATIONCHARGEROW = 6;

    private static final int LAYOUT_APPLICATIONCHARGEVIEW = 7;

    private static final int LAYOUT_APPLICATIONCOLLAPSEEXPANDROW = 8;

    private static final int LAYOUT_APPLICATIONCOLLECTIONSROW = 9;

    private static final int LAYOUT_APPLICATIONCREDITSCOREVIEW = 10;

    private static final int LAYOUT_APPLICATIONCRIMINALEVICTIONROW = 11;

    private static final int LAYOUT_APPLICATIONEXPANDABLETEXTROW = 12;

    private static final int LAYOUT_APPLICATIONFANCYTABSVIEW = 13;

    private static final int LAYOUT_APPLICATIONFOOTER = 14;

    private static final int LAYOUT_APPLICATIONQUESTIONSROW = 15;

    private static final int LAYOUT_APPLICATIONREPORTFOOTER = 16;

    private static final int LAYOUT_APPLICATIONROWIMAGE = 17;

    private static final int LAYOUT_APPLICATIONSEPARATORROW = 18;

    private static final int LAYOUT_APPLICATIONSPANTEXTROW = 19;

    private static final int LAYOUT_APPLICATIONTABSROW = 20;

    private static final int LAYOUT_APPLICATIONTEXTROW = 21;

    private static final int LAYOUT_HEADERPAYMENTHISTORY = 22;

    private static final int LAYOUT_ITEMMYAPPLICATION = 23;

    private static final int LAYOUT_ITEMMYAPPLICATIONAPPLICANT = 24;

    private static final int LAYOUT_ITEMMYAPPLICATIONGUARANTORREQUEST = 25;

    private static final int LAYOUT_ITEMMYAPPLICATIONTRANSUNIONUNVERIFIED = 26;

    private static final int LAYOUT_ITEMPAYMENTHISTORY = 27;

    private static final int LAYOUT_LAYOUTMYAPPLICATIONBANNER = 28;

    private static final int LAYOUT_MENUPOPUP = 29;

    private static final int LAYOUT_MENUPOPUPITEM = 30;

    private static final int LAYOUT_PAYMENTHISTORYVIEW = 31;

    private static final int LAYOUT_PAYMENTSUMMARYVIEW = 32;

    private static final int LAYOUT_QUESTIONSROW = 33;

    private static final int LAYOUT_VIEWAPPLICATIONBASICROW = 34;

    /**
     * Keyed by R.layout resource id, valued by the local codes above. The initial capacity of 34
     * matches the number of entries put in the static block, so filling it does not grow the
     * backing arrays.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

    static {
        // Each put pairs a resource id with exactly one code, and each code used here has a case
        // in getDataBinder's switch. A layout added here without a case would pass the
        // greater-than-zero check and then fall out of the switch to return null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_attachments_row, LAYOUT_APPLICATIONATTACHMENTSROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_basic_row, LAYOUT_APPLICATIONBASICROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_bullet_row, LAYOUT_APPLICATIONBULLETROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_charge_expanded_title_row, LAYOUT_APPLICATIONCHARGEEXPANDEDTITLEROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_charge_menu_row, LAYOUT_APPLICATIONCHARGEMENUROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_charge_row, LAYOUT_APPLICATIONCHARGEROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_charge_view, LAYOUT_APPLICATIONCHARGEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_collapse_expand_row, LAYOUT_APPLICATIONCOLLAPSEEXPANDROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_collections_row, LAYOUT_APPLICATIONCOLLECTIONSROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_credit_score_view, LAYOUT_APPLICATIONCREDITSCOREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_criminal_eviction_row, LAYOUT_APPLICATIONCRIMINALEVICTIONROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_expandable_text_row, LAYOUT_APPLICATIONEXPANDABLETEXTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_fancy_tabs_view, LAYOUT_APPLICATIONFANCYTABSVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_footer, LAYOUT_APPLICATIONFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_questions_row, LAYOUT_APPLICATIONQUESTIONSROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_report_footer, LAYOUT_APPLICATIONREPORTFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_row_image, LAYOUT_APPLICATIONROWIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_separator_row, LAYOUT_APPLICATIONSEPARATORROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_span_text_row, LAYOUT_APPLICATIONSPANTEXTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_tabs_row, LAYOUT_APPLICATIONTABSROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_text_row, LAYOUT_APPLICATIONTEXTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_payment_history, LAYOUT_HEADERPAYMENTHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_application, LAYOUT_ITEMMYAPPLICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_application_applicant, LAYOUT_ITEMMYAPPLICATIONAPPLICANT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_application_guarantor_request, LAYOUT_ITEMMYAPPLICATIONGUARANTORREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_application_transunion_unverified, LAYOUT_ITEMMYAPPLICATIONTRANSUNIONUNVERIFIED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_history, LAYOUT_ITEMPAYMENTHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_myapplication_banner, LAYOUT_LAYOUTMYAPPLICATIONBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_popup, LAYOUT_MENUPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_popup_item, LAYOUT_MENUPOPUPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_history_view, LAYOUT_PAYMENTHISTORYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_summary_view, LAYOUT_PAYMENTSUMMARYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questions_row, LAYOUT_QUESTIONSROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_application_basic_row, LAYOUT_VIEWAPPLICATIONBASICROW);
    }

    /**
     * Builds the binding for a single-root view. For example, a layoutId equal to
     * R.layout.menu_popup maps to code 29; if view.getTag() equals "layout/menu_popup_0" a
     * MenuPopupBindingImpl is returned, and any other non-null tag throws
     * IllegalArgumentException. A resource id not in the table returns null without touching the
     * view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Absent keys come back as 0, which the next check treats as an unknown layout.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only known layouts read the tag, so an untagged view with a foreign layout id gives null
        // rather than an exception.
        if(localizedLayoutId > 0) {
            // The tag is read once and shared by every case. A null tag fails here with a
            // RuntimeException before any layout-specific check runs.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a new binding or throws, so none falls through to the next
            // case, and control leaves the switch only when no case matches the code.
            switch(localizedLayoutId) {
                case  LAYOUT_APPLICATIONATTACHMENTSROW: {
                    // The literal is on the left of equals, so a tag of a non-String type simply
                    // fails the match and leads to the IllegalArgumentException below instead of a
                    // ClassCastException.
                    if ("layout/application_attachments_row_0".equals(tag)) {
                        return new ApplicationAttachmentsRowBindingImpl(component, view);
                    }
                    // The message carries both the layout name and the tag received, via the tag's
                    // toString, which is what lets a mismatch be traced to the wrong view.
                    throw new IllegalArgumentException("The tag for application_attachments_row is invalid. Received: " + tag);
                }
                // application_basic_row and view_application_basic_row have separate codes, 2 and
                // 34, and equals compares the whole tag, so a view tagged for one is rejected by
                // the other's case.
                case  LAYOUT_APPLICATIONBASICROW: {
                    if ("layout/application_basic_row_0".equals(tag)) {
                        return new ApplicationBasicRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_basic_row is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONBULLETROW: {
                    if ("layout/application_bullet_row_0".equals(tag)) {
                        return new ApplicationBulletRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_bullet_row is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONCHARGEEXPANDEDTITLEROW: {
                    if ("layout/application_charge_expanded_title_row_0".equals(tag)) {
                        return new ApplicationChargeExpandedTitleRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_charge_expanded_title_row is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONCHARGEMENUROW: {
                    if ("layout/application_charge_menu_row_0".equals(tag)) {
                        return new ApplicationChargeMenuRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_charge_menu_row is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONCHARGEROW: {
                    if ("layout/application_charge_row_0".equals(tag)) {
                        return new ApplicationChargeRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_charge_row is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONCHARGEVIEW: {
                    if ("layout/application_charge_view_0".equals(tag)) {
                        return new ApplicationChargeViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_charge_view is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONCOLLAPSEEXPANDROW: {
                    if ("layout/application_collapse_expand_row_0".equals(tag)) {
                        return new ApplicationCollapseExpandRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_collapse_expand_row is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONCOLLECTIONSROW: {
                    if ("layout/application_collections_row_0".equals(tag)) {
                        return new ApplicationCollectionsRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_collections_row is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONCREDITSCOREVIEW: {
                    if ("layout/application_credit_score_view_0".equals(tag)) {
                        return new ApplicationCreditScoreViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_credit_score_view is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONCRIMINALEVICTIONROW: {
                    if ("layout/application_criminal_eviction_row_0".equals(tag)) {
                        return new ApplicationCriminalEvictionRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_criminal_eviction_row is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONEXPANDABLETEXTROW: {
                    if ("layout/application_expandable_text_row_0".equals(tag)) {
                        return new ApplicationExpandableTextRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_expandable_text_row is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONFANCYTABSVIEW: {
                    if ("layout/application_fancy_tabs_view_0".equals(tag)) {
                        return new ApplicationFancyTabsViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_fancy_tabs_view is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONFOOTER: {
                    if ("layout/application_footer_0".equals(tag)) {
                        return new ApplicationFooterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_footer is invalid. Received: " + tag);
                }
                // The tag "layout/application_questions_row_0" is distinct from
                // "layout/questions_row_0" checked under code 33, so these two layouts never
                // accept each other's views.
                case  LAYOUT_APPLICATIONQUESTIONSROW: {
                    if ("layout/application_questions_row_0".equals(tag)) {
                        return new ApplicationQuestionsRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_questions_row is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONREPORTFOOTER: {
                    if ("layout/application_report_footer_0".equals(tag)) {
                        return new ApplicationReportFooterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_report_footer is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONROWIMAGE: {
                    if ("layout/application_row_image_0".equals(tag)) {
                        return new ApplicationRowImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_row_image is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONSEPARATORROW: {
                    if ("layout/application_separator_row_0".equals(tag)) {
                        return new ApplicationSeparatorRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_separator_row is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONSPANTEXTROW: {
                    if ("layout/application_span_text_row_0".equals(tag)) {
                        return new ApplicationSpanTextRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_span_text_row is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONTABSROW: {
                    if ("layout/application_tabs_row_0".equals(tag)) {
                        return new ApplicationTabsRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_tabs_row is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLICATIONTEXTROW: {
                    if ("layout/application_text_row_0".equals(tag)) {
                        return new ApplicationTextRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for application_text_row is invalid. Received: " + tag);
                }
                case  LAYOUT_HEADERPAYMENTHISTORY: {
                    if ("layout/header_payment_history_0".equals(tag)) {
                        return new HeaderPaymentHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for header_payment_history is invalid. Received: " + tag);
                }
                // Tags for item_my_application and item_my_application_applicant share a prefix,
                // but since the full string is compared, "layout/item_my_application_applicant_0"
                // fails here and only succeeds under code 24.
                case  LAYOUT_ITEMMYAPPLICATION: {
                    if ("layout/item_my_application_0".equals(tag)) {
                        return new ItemMyApplicationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_application is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMYAPPLICATIONAPPLICANT: {
                    if ("layout/item_my_application_applicant_0".equals(tag)) {
                        return new ItemMyApplicationApplicantBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_application_applicant is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMYAPPLICATIONGUARANTORREQUEST: {
                    if ("layout/item_my_application_guarantor_request_0".equals(tag)) {
                        return new ItemMyApplicationGuarantorRequestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_application_guarantor_request is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMYAPPLICATIONTRANSUNIONUNVERIFIED: {
                    if ("layout/item_my_application_transunion_unverified_0".equals(tag)) {
                        return new ItemMyApplicationTransunionUnverifiedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_application_transunion_unverified is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPAYMENTHISTORY: {
                    if ("layout/item_payment_history_0".equals(tag)) {
                        return new ItemPaymentHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_payment_history is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMYAPPLICATIONBANNER: {
                    if ("layout/layout_myapplication_banner_0".equals(tag)) {
                        return new LayoutMyapplicationBannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_myapplication_banner is invalid. Received: " + tag);
                }
                // menu_popup (29) and menu_popup_item (30) are told apart the same way: the full
                // tag must match, so a prefix alone is not enough.
                case  LAYOUT_MENUPOPUP: {
                    if ("layout/menu_popup_0".equals(tag)) {
                        return new MenuPopupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for menu_popup is invalid. Received: " + tag);
                }
                case  LAYOUT_MENUPOPUPITEM: {
                    if ("layout/menu_popup_item_0".equals(tag)) {
                        return new MenuPopupItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for menu_popup_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PAYMENTHISTORYVIEW: {
                    if ("layout/payment_history_view_0".equals(tag)) {
                        return new PaymentHistoryViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for payment_history_view is invalid. Received: " + tag);
                }
                case  LAYOUT_PAYMENTSUMMARYVIEW: {
                    if ("layout/payment_summary_view_0".equals(tag)) {
                        return new PaymentSummaryViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for payment_summary_view is invalid. Received: " + tag);
                }
                case  LAYOUT_QUESTIONSROW: {
                    if ("layout/questions_row_0".equals(tag)) {
                        return new QuestionsRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for questions_row is invalid. Received: " + tag);
                }
                // Code 34 is the highest value in the table, and this case is the last in the
                // switch.
                case  LAYOUT_VIEWAPPLICATIONBASICROW: {
                    if ("layout/view_application_basic_row_0".equals(tag)) {
                        return new ViewApplicationBasicRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_application_basic_row is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup gave 0, since each of the 34 codes has a case that returns
        // or throws.
        return null;
    }

    /**
     * Overload for a layout whose root is several views. No case here builds a binding, so for
     * every input it returns null, except that it throws when the layout is known and the first
     * view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before any lookup, which also keeps views[0] below from
        // indexing an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload; 0 means the layout is unknown and the tag is
        // never read.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other elements of the array are never
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps a root tag string to a resource id. For example, "layout/questions_row_0" gives
     * R.layout.questions_row. A null tag or a string not in the table gives 0, the same marker
     * INTERNAL_LAYOUT_ID_LOOKUP uses for unknown layouts.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null guard comes before the map lookup, so callers get 0 instead of depending on how
        // HashMap treats a null key.
        if (tag == null) {
            return 0;
        }
        // Reading sKeys here is what first loads InnerLayoutIdLookup and runs its static block, so
        // the table is built on the first call rather than when this class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key gives a null Integer, which is turned into 0 explicitly; unboxing it
        // directly would throw a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the property name for an id from 0 to 36, or null for any other id, since
     * SparseArray.get returns null for a missing key. For example, 19 gives "item" and 36 gives
     * "viewModel".
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a new list on every call, with six mappers in a fixed order. The initial capacity of
     * 6 matches the number of add calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pellatia.analytics.DataBinderMapperImpl());
        result.add(new com.pellatia.appauth.DataBinderMapperImpl());
        result.add(new com.pellatia.logger.DataBinderMapperImpl());
        result.add(new com.pellatia.repository.DataBinderMapperImpl());
        result.add(new com.pellatia.shared.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the id-to-name table in its own nested class so the table is only built the first time
     * convertBrIdToString reads sKeys.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 37 covers ids 0 to 36, one entry each.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(37);

        static {
            // Id 0 is "_all", and ids 1 to 36 follow the names in alphabetical order. A new name
            // inserted in that order shifts the ids of every name after it.
            sKeys.put(0, "_all");
            sKeys.put(1, "adapter");
            sKeys.put(2, "applicationId");
            sKeys.put(3, "buttonTitle");
            sKeys.put(4, "cautionMessage");
            sKeys.put(5, "chargeTitleInfo");
            sKeys.put(6, "creditScore");
            sKeys.put(7, "data");
            sKeys.put(8, "description");
            sKeys.put(9, "expand");
            sKeys.put(10, "expandable");
            sKeys.put(11, "fieldTitle");
            sKeys.put(12, "fieldValue");
            sKeys.put(13, "footerData");
            sKeys.put(14, "headerData");
            sKeys.put(15, "imageUrl");
            sKeys.put(16, "isAlert");
            sKeys.put(17, "isExpanded");
            sKeys.put(18, "isStateNJ");
            sKeys.put(19, "item");
            sKeys.put(20, "key");
            sKeys.put(21, "message");
            sKeys.put(22, "model");
            sKeys.put(23, "numOfTradeLines");
            sKeys.put(24, "paymentSummary");
            sKeys.put(25, "popupTitle");
            sKeys.put(26, "showEmptyView");
            sKeys.put(27, "showSeparator");
            sKeys.put(28, "summarySelected");
            sKeys.put(29, "text");
            sKeys.put(30, "title");
            sKeys.put(31, "totalLines");
            sKeys.put(32, "totalRecords");
            sKeys.put(33, "totalTitle");
            sKeys.put(34, "tradeLineName");
            sKeys.put(35, "value");
            sKeys.put(36, "viewModel");
        }
    }

    /**
     * Reverse of the tag checks in getDataBinder: each key here must be exactly the string
     * compared in that layout's switch case. Otherwise getLayoutId can return a resource id whose
     * tag getDataBinder then rejects, or getLayoutId returns 0 for a tag that getDataBinder
     * accepts.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Capacity 34 matches the 34 puts below, one per layout code.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

        static {
            // Keys follow the pattern "layout/" plus the layout resource name plus "_0", and each
            // value is the same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so the two
            // tables cover the same 34 layouts.
            sKeys.put("layout/application_attachments_row_0", R.layout.application_attachments_row);
            sKeys.put("layout/application_basic_row_0", R.layout.application_basic_row);
            sKeys.put("layout/application_bullet_row_0", R.layout.application_bullet_row);
            sKeys.put("layout/application_charge_expanded_title_row_0", R.layout.application_charge_expanded_title_row);
            sKeys.put("layout/application_charge_menu_row_0", R.layout.application_charge_menu_row);
            sKeys.put("layout/application_charge_row_0", R.layout.application_charge_row);
            sKeys.put("layout/application_charge_view_0", R.layout.application_charge_view);
            sKeys.put("layout/application_collapse_expand_row_0", R.layout.application_collapse_expand_row);
            sKeys.put("layout/application_collections_row_0", R.layout.application_collections_row);
            sKeys.put("layout/application_credit_score_view_0", R.layout.application_credit_score_view);
            sKeys.put("layout/application_criminal_eviction_row_0", R.layout.application_criminal_eviction_row);
            sKeys.put("layout/application_expandable_text_row_0", R.layout.application_expandable_text_row);
            sKeys.put("layout/application_fancy_tabs_view_0", R.layout.application_fancy_tabs_view);
            sKeys.put("layout/application_footer_0", R.layout.application_footer);
            sKeys.put("layout/application_questions_row_0", R.layout.application_questions_row);
            sKeys.put("layout/application_report_footer_0", R.layout.application_report_footer);
            sKeys.put("layout/application_row_image_0", R.layout.application_row_image);
            sKeys.put("layout/application_separator_row_0", R.layout.application_separator_row);
            sKeys.put("layout/application_span_text_row_0", R.layout.application_span_text_row);
            sKeys.put("layout/application_tabs_row_0", R.layout.application_tabs_row);
            sKeys.put("layout/application_text_row_0", R.layout.application_text_row);
            sKeys.put("layout/header_payment_history_0", R.layout.header_payment_history);
            sKeys.put("layout/item_my_application_0", R.layout.item_my_application);
            sKeys.put("layout/item_my_application_applicant_0", R.layout.item_my_application_applicant);
            sKeys.put("layout/item_my_application_guarantor_request_0", R.layout.item_my_application_guarantor_request);
            sKeys.put("layout/item_my_application_transunion_unverified_0", R.layout.item_my_application_transunion_unverified);
            sKeys.put("layout/item_payment_history_0", R.layout.item_payment_history);
            sKeys.put("layout/layout_myapplication_banner_0", R.layout.layout_myapplication_banner);
            sKeys.put("layout/menu_popup_0", R.layout.menu_popup);
            sKeys.put("layout/menu_popup_item_0", R.layout.menu_popup_item);
            sKeys.put("layout/payment_history_view_0", R.layout.payment_history_view);
            sKeys.put("layout/payment_summary_view_0", R.layout.payment_summary_view);
            sKeys.put("layout/questions_row_0", R.layout.questions_row);
            sKeys.put("layout/view_application_basic_row_0", R.layout.view_application_basic_row);
        }
    }
}
