/*
 * Maps numeric test-case ids to Android string resource ids for their display labels. Each
 * constant stores its id and resource, and `fromType` scans all constants to turn an id back into
 * a label resource.
 */
package com.pellatia.onlineleasing.ecom.models;

import com.pellatia.R;

import org.jetbrains.annotations.Nullable;

public enum TestCaseType {
    TC_ALL_VALID_DATA(0, R.string.tc_all_valid_data),
    TC_INVALID_ADDRESS(1, R.string.tc_invalid_address),
    TC_UPDATE_APPLICATION(2, R.string.tc_update_application),
    TC_DATA_FROM_SCREENING(3, R.string.tc_data_from_screening),
    TC_CREATE_APPLICATION(4, R.string.tc_create_application),
    TC_VERIFY_IDENTITY(5, R.string.tc_verify_identity),
    TC_SUBMIT_PAYMENT(6, R.string.tc_submit_payment),
    TC_EXPIRE_TOKEN(7, R.string.tc_submit_payment),
    TC_LOSE_BEARER_TOKEN(8, R.string.tc_lose_token_after_pay),
    TC_ADDRESS_VALIDATION_BAD_DATA(9, R.string.tc_address_validation_bad_data),
    TC_SUBMIT_APPLICATION_BAD_DATA(10, R.string.tc_submit_application_bad_data),
    TC_UPDATE_APPLICATION_BAD_DATA(11, R.string.tc_update_application_bad_data),
    TC_PAYMENT_CHARGE_BAD_DATA(12, R.string.tc_payment_charge_bad_data),
    TC_PAYMENT_CONFIRM_BAD_DATA(13, R.string.tc_payment_confirm_bad_data),
    TC_TU_RESPONSE_BAD_DATA(14, R.string.tc_tu_response_bad_data),
    TC_EXAM_RESPONSE_BAD_DATA(15, R.string.tc_exam_response_bad_data),
    TC_RENTER_APPLY_BAD_DATA(16, R.string.tc_renter_apply_bad_data),
    TC_ACCEPT_TERMS_BAD_DATA(17, R.string.tc_accept_terms_bad_data);

    /**
     * Every constant passes a non-null literal, so this is never null here; `fromType` still
     * checks for null before comparing.
     */
    private final @Nullable Integer idType;
    private final int textResource;

    TestCaseType(final Integer idType, final int textResource){
        this.idType = idType;
        this.textResource = textResource;
    }

    // Falls back to the all-valid-data text when no entry matches the id.
    public final int fromType(int idType){
        for(TestCaseType testCaseType: TestCaseType.values()){
            final Integer integer = testCaseType.getIdType();
            // The null check must come first. `integer == idType` unboxes `integer` to an int, so
            // it compares values rather than references, and unboxing null would throw.
            if(integer != null && integer == idType){
                return testCaseType.textResource;
            }
        }

        return TC_ALL_VALID_DATA.textResource;
    }

    @Nullable
    public final Integer getIdType() {
        return idType;
    }
}
