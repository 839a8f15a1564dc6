/*
 * Lets the user turn a for-rent sign request on or off, type instructions for it, and open an
 * explanatory video. onViewCreated binds the views, attaches listeners, picks the sign image and
 * isWsr from the first sign, fills the switch and note from the model, and finally builds the
 * video link. updateWsrImage must run before setupVideoLink, because the link's click handler
 * reads isWsr. newInstance passes the model only through DataStore under "paramListingDetail" and
 * logs an add or edit analytics event. Only the first entry of the sign list is ever read, and
 * every write replaces the list with at most one sign.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments.forrent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.addlisting.activities.VideoActivity;
import com.pellatia.mobile.android.feature.addlisting.fragments.VideoFragment;
import com.pellatia.mobile.android.models.addlisting.AddListingForRentSign;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.mobile.android.utils.analytics.AnalyticsEvent;
import com.pellatia.mobile.android.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.utils.TimeUtils;
import com.pellatia.shared.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddFreeListingCallbacks;

/**
 * Edits the for-rent sign request of a listing. Each change replaces listingDetail with the object
 * returned by its update methods. On tablets, the new model is also sent to the
 * AddFreeListingCallbacks.
 */
public class AddFreeListingForRentFragment extends BaseForRentFragment {

    public static final String TAG = AddFreeListingForRentFragment.class.getSimpleName();
    private SwitchCompat signSwitch;
    private EditText instructionInput;
    private AppCompatTextView lastSignDateView;
    private AppCompatTextView condoMessageView;
    private AppCompatTextView watchVideoView;
    private AppCompatImageView wsrImageView;
    private AppCompatTextView forRentTextView;
    /**
     * Set only by updateWsrImage from the first sign. It is copied into newly requested signs and
     * sent as the extra for the video screen.
     */
    private boolean isWsr;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_listing_for_rent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        setupListeners();
        updateWsrImage();
        populateFromModel();
        setupVideoLink();

    }

    private void setupListeners() {
        // A click listener rather than a checked-change listener, so setChecked in
        // populateFromModel does not write to the model; user toggles update the model first and
        // then the visibility.
        signSwitch.setOnClickListener(view -> {
            updateSignModel(signSwitch.isChecked());
            updateVisibility(signSwitch.isChecked());

        });

        instructionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Because setupListeners runs before populateFromModel, the setText there also fires
            // this watcher, rewriting the first sign with the displayed note.
            @Override
            public void afterTextChanged(Editable editable) {
                if (listingDetail != null && listingDetail.getForRentSigns() != null && !listingDetail.getForRentSigns().isEmpty()) {
                    AddListingForRentSign sign = listingDetail.getForRentSigns().get(0);
                    // An empty field is stored as "None Specified", and populateFromModel turns
                    // that value back into an empty field, so the text round-trips: a cleared
                    // field saves "None Specified" and reloads as "".
                    String note = instructionInput.getText().toString().isEmpty() ? "None Specified" : instructionInput.getText().toString();
                    // Only the note changes; created, id, status and the WSR flag are copied from
                    // the old sign. The list is replaced by this single sign, so any further signs
                    // are dropped.
                    AddListingForRentSign updatedSign = new AddListingForRentSign(note, sign.getCreated(), sign.getId(), sign.getStatus(), sign.isWSR());
                    List<AddListingForRentSign> signs = new ArrayList<>();
                    signs.add(updatedSign);
                    // The list and the sign note are set through two separate updates, each
                    // returning the model that the next step builds on.
                    listingDetail = listingDetail.updateForRentSigns(signs);
                    listingDetail = listingDetail.updateSign(updatedSign.getNote());

                    // Only large screens forward the updated model to the host callbacks right
                    // away.
                    if (getModelRef() != null && getModelRef().get() != null && ApartmentsApp.isLargeScreen()) {
                        ((AddFreeListingCallbacks) getModelRef().get()).setListing(listingDetail);
                    }
                    Logger.debug(TAG, "updating model to:" + listingDetail);
                }
            }
        });
    }

    private void bindViews(View view) {
        signSwitch = (SwitchCompat) view.findViewById(R.id.switchSign);
        instructionInput = (EditText) view.findViewById(R.id.txtInstruction);
        lastSignDateView = (AppCompatTextView) view.findViewById(R.id.txtLastSignDate);
        condoMessageView = (AppCompatTextView) view.findViewById(R.id.tvCondoMsg);
        watchVideoView = (AppCompatTextView) view.findViewById(R.id.tvWatchVideo);
        forRentTextView = (AppCompatTextView) view.findViewById(R.id.tvForRentText);
        wsrImageView = (AppCompatImageView) view.findViewById(R.id.imgWSR);
    }

    /**
     * Adds a for rent sign to the model when the switch is checked, otherwise clears the model's signs.
     */
    private void updateSignModel(boolean isChecked) {
        if (listingDetail != null) {
            Logger.debug(TAG, "model before update: " + listingDetail);

            if (isChecked) {
                List<AddListingForRentSign> arrayList = new ArrayList<>();
                // A freshly requested sign has no created date or id yet, status
                // JustRequestedLocally, the current instruction text, and the isWsr flag chosen by
                // updateWsrImage.
                AddListingForRentSign result = new AddListingForRentSign(instructionInput.getText().toString(), null, null, RentStatus.JustRequestedLocally.getStatus(), isWsr);

                arrayList.add(result);
                listingDetail = listingDetail.updateForRentSigns(arrayList);
                listingDetail = listingDetail.updateSign(result.getNote());
            } else {
                // Unchecking empties the model's own list in place and hands it back; when there
                // are no signs, the model is left unchanged but is still forwarded below on large
                // screens.
                List<AddListingForRentSign> arrayList = listingDetail.getForRentSigns();
                if (arrayList != null && arrayList.size() > 0) {
                    arrayList.clear();
                    listingDetail = listingDetail.updateForRentSigns(arrayList);
                    listingDetail = listingDetail.updateSign(null);
                }
            }

            Logger.debug(TAG, "model after update: " + listingDetail);

            if (getModelRef() != null && getModelRef().get() != null && ApartmentsApp.isLargeScreen()) {
                ((AddFreeListingCallbacks) getModelRef().get()).setListing(listingDetail);
            }
        }


    }

    /**
     * A null listing key marks a new listing and logs the Add event; any existing key logs the
     * Edit event.
     */
    public static AddFreeListingForRentFragment newInstance(MyListingDetail model) {
        DataStore.INSTANCE.put("paramListingDetail", model);

        // Log the action of starting a for rent for the first time or starting an edit for rent
        if (model.getListingKey() == null) {
            AnalyticsTracker.logEvent(AnalyticsEvent.AddListing_ForRent_Add, ApartmentsApp.getInstance());
        } else {
            AnalyticsTracker.logEvent(AnalyticsEvent.AddListing_ForRent_Edit, ApartmentsApp.getInstance());
        }

        AddFreeListingForRentFragment fragment = new AddFreeListingForRentFragment();
        return fragment;
    }

    private void populateFromModel() {
        if (listingDetail != null && listingDetail.getForRentSigns() != null && !listingDetail.getForRentSigns().isEmpty()) {
            List<AddListingForRentSign> signs = listingDetail.getForRentSigns();
            boolean isChecked = false;
            AddListingForRentSign currentSign = signs.get(0);

            if (currentSign != null && currentSign.getStatus() != null) {
                // Only Requested, Posted and JustRequestedLocally turn the switch on; any other
                // status leaves it off, though the note is still loaded.
                if (currentSign.getStatus() == RentStatus.Requested.getStatus() || currentSign.getStatus() == RentStatus.Posted.getStatus() || currentSign.getStatus() == RentStatus.JustRequestedLocally.getStatus()) {
                    isChecked = true;
                }
            }

            signSwitch.setChecked(isChecked);
            String note = currentSign.getNote();
            // The "None Specified" placeholder is shown as an empty field.
            instructionInput.setText(note != null && note.equals("None Specified") ? "" : note);

            // Visibility is only set here when a sign exists; without one the views keep their
            // layout defaults.
            updateVisibility(isChecked);
            updateLastSignDate();
        }
    }

    /**
     * Shows the fields that belong to the checked state of the sign switch and hides the others.
     */
    private void updateVisibility(boolean isChecked) {
        instructionInput.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (listingDetail != null && listingDetail.getListingType() != null) {
            // The condo message is toggled only for listing type 7; for other types its visibility
            // is left as it is.
            if (listingDetail.getListingType() == 7) {
                condoMessageView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        }
        watchVideoView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        //This line sets forRentText field visibility to gone when switch is on.
        forRentTextView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }

    private void setupVideoLink() {
        SpannableString linkMessage;
        if (ApartmentsApp.isLargeScreen()) {
            linkMessage = new SpannableString(getString(R.string.add_listing_label_for_rent_video_tablet_text));
        } else {
            linkMessage = new SpannableString(getString(R.string.add_listing_label_for_rent_video_phone_text));
        }

        // Character offsets of the clickable span inside the two string resources, [51, 62) on
        // tablets and [52, 63) on phones, both 11 characters. Editing either string requires
        // moving these, and setSpan throws if the text is shorter than the end offset.
        int linkStart = ApartmentsApp.isLargeScreen() ? 51 : 52;
        int linkEnd = ApartmentsApp.isLargeScreen() ? 62 : 63;
        linkMessage.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra(VideoFragment.getWsrArgKey(), isWsr);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                // The link is drawn without an underline in a fixed color instead of the theme's
                // link style.
                ds.setColor(Color.rgb(33, 160, 214));
            }
        }, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpan receive taps on the text view.
        watchVideoView.setMovementMethod(LinkMovementMethod.getInstance());
        watchVideoView.setText(linkMessage);
    }

    /**
     * Indicates we should show the WSR or non WSR sign image to the user.
     */
    public void updateWsrImage() {
        // The first sign alone decides the image; a missing list or no signs falls back to the
        // non-WSR image with isWsr false.
        if (listingDetail != null && listingDetail.getForRentSigns() != null && listingDetail.getForRentSigns().size() > 0) {
            boolean isWSR = listingDetail.getForRentSigns().get(0).isWSR();
            if (isWSR) {
                wsrImageView.setImageDrawable(getResources().getDrawable(R.drawable.for_rent_sign_wsr));
                isWsr = listingDetail.getForRentSigns().get(0).isWSR();
            } else {
                wsrImageView.setImageDrawable(getResources().getDrawable(R.drawable.for_rent_sign_non_wsr));
                isWsr = false;
            }
        } else {
            wsrImageView.setImageDrawable(getResources().getDrawable(R.drawable.for_rent_sign_non_wsr));
            isWsr = false;
        }
    }

    private void updateLastSignDate() {
        // A created date exists only on signs that came from the model, since local requests have
        // null created, so only those show the last-sign date formatted as MM/dd/yyyy. They also
        // force the instruction field visible, even when the switch is off.
        if (listingDetail != null && listingDetail.getForRentSigns() != null && !listingDetail.getForRentSigns().isEmpty() && listingDetail.getForRentSigns().get(0).getCreated() != null) {
            instructionInput.setVisibility(View.VISIBLE);
            lastSignDateView.setVisibility(View.VISIBLE);
            lastSignDateView.setText(String.format(getString(R.string.last_sign_message), TimeUtils.getFormattedDateTime(listingDetail.getForRentSigns().get(0).getCreated(), "MM/dd/yyyy")));
        } else {
            lastSignDateView.setVisibility(View.GONE);
        }
    }

}
