/*
 * Caches the child views of one result row so an adapter can fill and wire them without repeated
 * lookups. BaseViewHolder's constructor calls loadControls with the item view, so every lookup
 * here runs inside super(itemView), before this class's own field initializers. The public fields
 * are the shared state: the class only stores references, and setting text, visibility, carousel
 * paging or click handling is left to whoever holds the holder. The CLICK_TYPE constants give each
 * kind of click its own int code.
 */
package com.pellatia.mobile.android.adapters.v2.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.adapters.v2.viewholders.base.BaseViewHolder;
import com.pellatia.mobile.android.feature.photogallery.PhotoGalleryCarouselAdapter;

/**
 * ViewHolder used for SRP Recyclerview
 */
public class ResultListViewHolder extends BaseViewHolder {
    /**
     * The codes run from 0 to 13 with no gaps or repeats; a new code needs a value not already
     * used, or two kinds of click become indistinguishable to a receiver that switches on the
     * value.
     */
    public static final int CLICK_TYPE_DEFAULT = 0;
    public static final int CLICK_TYPE_CALL = 1;
    public static final int CLICK_TYPE_EMAIL = 2;
    public static final int CLICK_TYPE_FAVORITE = 3;
    public static final int CLICK_TYPE_3D = 4;
    public static final int CLICK_TYPE_VIDEO = 5;
    public static final int CLICK_TYPE_RENT_SPECIAL = 6;
    public static final int CLICK_TYPE_INCOME_RESTRICTION = 7;
    public static final int CLICK_TYPE_ADVERTISEMENT = 8;
    public static final int CLICK_TYPE_SHARE = 9;
    public static final int CLICK_TYPE_APPLY = 10;
    public static final int CLICK_TYPE_OPEN_FILTERS = 11;
    public static final int CLICK_TYPE_ADD_A_NOTE = 12;
    public static final int CLICK_TYPE_VIEW_NOTE = 13;

    /**
     * These fields have no initializer, so they keep the views that loadControls assigns. Fields
     * it does not look up stay null until assigned from outside this class: button_3d,
     * button_share, button_rent_specials, button_income_restrictions, outerRect, innerRect, star_container,
     * text_available, pageAdapter and onPageChangeCallback.
     */
    public View parent_layout;
    public ProgressBar progressBar;
    public ImageView main_photo;
    public TextView noImageText;
    public ImageView button_favorite;
    public FrameLayout button_3d;
    public ImageView button_share;
    public View button_rent_specials;
    public View button_income_restrictions;
    public ImageView prevButton;
    public ImageView nextButton;
    public ViewPager2 viewPager;
    public View viewEmailBackground;
    public View viewCallBackground;
    public View outerRect;
    public View innerRect;
    /**
     * Unlike the view fields, this one has an initializer, which runs only after super(itemView)
     * and so after loadControls; this works only because loadControls never writes isAnimating.
     */
    public boolean isAnimating = false;
    public PhotoGalleryCarouselAdapter pageAdapter;
    public ViewPager2.OnPageChangeCallback onPageChangeCallback;

    public TextView title;
    public TextView address;
    public TextView address2;
    public TextView bed_range;
    public TextView price_range;

    public View button_email;
    public View button_call;
    public View button_video;

    public TextView tvAmenities;
    public TextView tvRentSpecial;

    public View highlight_border;

    public View star_container;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    public TextView tvPlacardLimitTitle;
    public TextView tvOpenFilters;
    public TextView tvAddANote;
    public ConstraintLayout clViewNotes;
    public TextView tvShowNotesText;
    public TextView tvViewNote;

    public TextView tvTotalMonthlyPrice;
    public TextView tvPlusFees;
    public TextView tvLeaseTerm;
    public TextView tvPricePerPerson;

    public View viewSeparatorForVideoAndTour;
    public TextView tvVirtualTour;
    public Group groupEmail;
    public Group groupCall;
    public Group groupApply;

    public View applyNow;
    public TextView text_available;

    /**
     * Constructing the holder performs all view lookups, because BaseViewHolder calls loadControls
     * from its constructor; itemView must already be the inflated row.
     */
    public ResultListViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Each findViewById returns null when the id is not in itemView's hierarchy, so a row layout
     * lacking one of these ids leaves that field null instead of failing here, and users must
     * check before touching it.
     */
    @Override
    public void loadControls(View itemView) {
        parent_layout = itemView.findViewById(R.id.row_parent_layout);
        highlight_border = itemView.findViewById(R.id.highlight_border);
        progressBar = itemView.findViewById(R.id.progress_bar);
        main_photo = itemView.findViewById(R.id.main_photo);
        noImageText = itemView.findViewById(R.id.image_coming_soon_text);

        button_favorite = itemView.findViewById(R.id.button_favorite);

        prevButton = itemView.findViewById(R.id.carousel_prev_button);
        nextButton = itemView.findViewById(R.id.carousel_next_button);
        viewPager = itemView.findViewById(R.id.carousel_view_pager);

        title = itemView.findViewById(R.id.title);
        address = itemView.findViewById(R.id.address);
        address2 = itemView.findViewById(R.id.address2);
        bed_range = itemView.findViewById(R.id.bed_range);
        price_range = itemView.findViewById(R.id.price_range);

        button_email = itemView.findViewById(R.id.button_email);
        button_call = itemView.findViewById(R.id.button_call);
        // Field names and ids differ here and below: tvRentSpecial takes tv_specials and applyNow
        // takes text_apply, so search by id when editing the layout.
        tvRentSpecial = itemView.findViewById(R.id.tv_specials);
        button_video = itemView.findViewById(R.id.button_video);

        applyNow = itemView.findViewById(R.id.text_apply);

        // The stars are five separate fields rather than an array, so code showing a rating must
        // address star1 through star5 one by one.
        star1 = itemView.findViewById(R.id.star1);
        star2 = itemView.findViewById(R.id.star2);
        star3 = itemView.findViewById(R.id.star3);
        star4 = itemView.findViewById(R.id.star4);
        star5 = itemView.findViewById(R.id.star5);

        tvPlacardLimitTitle = itemView.findViewById(R.id.tv_displaying_placard_limit_title);
        tvOpenFilters = itemView.findViewById(R.id.tv_open_filters);

        tvAddANote = itemView.findViewById(R.id.tv_add_a_note);

        clViewNotes = itemView.findViewById(R.id.cl_view_notes);
        tvShowNotesText = itemView.findViewById(R.id.tv_show_notes_text);
        tvViewNote = itemView.findViewById(R.id.tv_view_note);

        tvTotalMonthlyPrice = itemView.findViewById(R.id.tv_total_monthly_price);
        tvPlusFees = itemView.findViewById(R.id.tv_plus_fees);
        tvLeaseTerm = itemView.findViewById(R.id.tv_lease_term);
        tvPricePerPerson = itemView.findViewById(R.id.tv_price_per_person);

        viewSeparatorForVideoAndTour = itemView.findViewById(R.id.view_separator_for_video_and_tour);
        tvVirtualTour = itemView.findViewById(R.id.tv_virtual_tour);
        tvAmenities = itemView.findViewById(R.id.tv_amenities);

        // viewEmailBackground takes the view_email_separator id while viewCallBackground takes
        // view_call_background, so the two paired fields point at differently named layout views.
        viewEmailBackground = itemView.findViewById(R.id.view_email_separator);
        viewCallBackground = itemView.findViewById(R.id.view_call_background);

        // A ConstraintLayout Group applies its own visibility to every view it references, so
        // changing these groups shows or hides their members together and can override visibility
        // set on those members individually.
        groupEmail = itemView.findViewById(R.id.group_email);
        groupCall = itemView.findViewById(R.id.group_call);
        groupApply = itemView.findViewById(R.id.group_apply);
    }

}
