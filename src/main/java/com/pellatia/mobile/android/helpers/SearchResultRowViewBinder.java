/*
 * Fills recycled search-result rows from a ResultListItem and wires their taps to one click
 * callback. bindView sends advertisement rows to a single-image binder and every other row through
 * bindListingRow. bindListingRow calls the section binders in a fixed order: contact buttons,
 * favorite, highlight, images, title, address, prices, notes, pet and amenity labels, then click
 * listeners. Each tap reports a CLICK_TYPE constant so the callback knows which part was touched.
 * Photos either bind at once from the model's filtered URL list or are fetched through a shared
 * AttachmentsViewModel, and the ViewPager2 tag is used to drop responses for rows rebound in the
 * meantime. chooseViewFromRowType picks the layout a row is inflated from, and startAnimations
 * runs an endless pulse on two views.
 */
package com.pellatia.mobile.android.helpers;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.pellatia.logger.LoggingUtility;
import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.adapters.v2.viewholders.IPlacardClickListener;
import com.pellatia.mobile.android.adapters.v2.viewholders.ResultListSlideViewHolder;
import com.pellatia.mobile.android.adapters.v2.viewholders.ResultListViewHolder;
import com.pellatia.mobile.android.adapters.v2.viewholders.base.IRecyclerViewClickListener;
import com.pellatia.mobile.android.feature.photogallery.PhotoGalleryCarouselAdapter;
import com.pellatia.mobile.android.feature.photogallery.PhotoGalleryCarouselFragment;
import com.pellatia.mobile.android.fragments.home.AllInPriceTooltipFragment;
import com.pellatia.mobile.android.fragments.home.ResultsListFragment;
import com.pellatia.mobile.android.models.listing.PlacardListingType;
import com.pellatia.mobile.android.models.search.criteria.AmenityType;
import com.pellatia.mobile.android.models.search.criteria.PetFriendlyPolicies;
import com.pellatia.mobile.android.models.search.response.ListingPlacard;
import com.pellatia.mobile.android.models.view.AllInPrice;
import com.pellatia.mobile.android.models.view.MainActivityViewModel;
import com.pellatia.mobile.android.models.view.ResultListItem;
import com.pellatia.mobile.android.models.view.ResultListItemRowType;
import com.pellatia.repository.Repository;
import com.pellatia.repository.authentication.models.FeatureFlag;
import com.pellatia.repository.authentication.models.UserSession;
import com.pellatia.repository.includes.IResponseHandler;
import com.pellatia.repository.utils.CostarLocale;
import com.pellatia.shared.Constants;
import com.pellatia.shared.ListingAdLevel;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.models.listing.ListingType;
import com.pellatia.shared.models.listing.attachment.AttachmentResponse;
import com.pellatia.shared.ui.BubbleLayout.ArrowDirection;
import com.pellatia.shared.ui.BubbleLayout.BubbleLayout;
import com.pellatia.shared.ui.BubbleLayout.BubblePopupHelper;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel;
import com.pellatia.sharedcompose.ui.extensions.ExtensionsKt;

import java.util.ArrayList;
import java.util.ListIterator;

public class SearchResultRowViewBinder {
    /**
     * Scratch buffer shared by every row. addPets appends pet labels; addAmenities appends amenity
     * labels, shows the joined text and resets the buffer to empty. Both methods guard on the same
     * holder.tvAmenities, and RecyclerView binds on the UI thread one row at a time, so between
     * those two calls the buffer holds only the current row's labels.
     */
    private static String availableAmenities = "";
    /**
     * Created on first use by getAttachmentsViewModel and reused for every later attachment fetch.
     */
    private static AttachmentsViewModel attachmentsViewModel;
    /**
     * Pulse parameters that startAnimations reads each time it runs. They are public and not
     * final, so a change applies to every animation started afterwards. startAnimations scales the
     * inner view by OUTER_SCALE_X/Y and the outer view by INNER_SCALE_X/Y.
     */
    public static float INNER_OPACITY = 0.89f;
    public static float OUTER_OPACITY = 0.70f;
    /**
     * Length in milliseconds of one cycle of every pulse animator; each repeat restarts from the
     * beginning of the cycle.
     */
    public static int OUT_DURATION = 2000;
    public static float INNER_SCALE_X = 1.15f;
    public static float INNER_SCALE_Y = 1.15f;
    public static float OUTER_SCALE_X = 1.32f;
    public static float OUTER_SCALE_Y = 2.0f;


    /**
     * Entry point for each row. A null model returns at once and leaves the holder exactly as it
     * was last bound, including its old click listeners.
     */
    public static void bindView(ResultListViewHolder holder, ResultListItem model, int position,
                                boolean notesHidden, IRecyclerViewClickListener<ResultListItem> callback) {

        if (model == null) return;

        if (model.rowType == ResultListItemRowType.Advertisement) {
            bindAdvertisementRow(holder, model, position, callback);
        } else {
            bindListingRow(holder, model, position, notesHidden, callback);
        }

    }

    private static void bindAdvertisementRow(ResultListViewHolder holder, ResultListItem model,
                                             int position, IRecyclerViewClickListener<ResultListItem> callback) {

        // load, cache and display the image
        holder.progressBar.setVisibility(View.GONE);
        // Ad rows show a single image. The progress bar is hidden first, then the advertisement
        // URI loads into main_photo, with the no-photo drawable as the fallback and noImageText
        // handed to the loader.
        Repository.loadImage(SearchResultRowViewBinder.class.getName(), model.advertisementURI,
                ImageView.ScaleType.CENTER_CROP, holder.main_photo, R.drawable.placard_no_photo,
                holder.noImageText);
        // The whole photo is the tap target and reports CLICK_TYPE_ADVERTISEMENT with the position
        // captured at bind time.
        holder.main_photo.setOnClickListener(view -> {
            callback.onCellTapped(position, model, ResultListViewHolder.CLICK_TYPE_ADVERTISEMENT);
        });

    }

    /**
     * Binds every section of a listing row, and the order matters. bindTitleLabel and
     * bindTitleLabelForTier2 set the title before bindAddressLabel compares it with the first
     * address line. bindListingImages runs before the Basic/Prosumer block that hides the video
     * and virtual-tour buttons. addPets must run before addAmenities, because only addAmenities
     * shows and clears the shared buffer.
     */
    private static void bindListingRow(ResultListViewHolder holder, ResultListItem model, int position,
                                       boolean notesHidden, IRecyclerViewClickListener<ResultListItem> callback) {
        ListingPlacard placard = model.placard;
        Context context = holder.itemView.getContext();
        // Rows without a placard, or whose view has no context, are left untouched.
        if (context == null || placard == null) return;

        // Only the limit row's extra views are bound here; the rest of the method then runs for it
        // as for any listing.
        if (model.rowType == ResultListItemRowType.PlacardLimit) {
            if (holder.tvPlacardLimitTitle != null) {
                // The title is formatted with Constants.MAX_PLACARDS_IN_LISTING_SEARCH as its
                // single format argument.
                holder.tvPlacardLimitTitle.setText(
                        String.format(context.getString(
                                R.string.placards_limit_title), Constants.MAX_PLACARDS_IN_LISTING_SEARCH));
            }

            if (holder.tvOpenFilters != null) {
                setOnClickListener(holder.tvOpenFilters, position, model,
                        ResultListViewHolder.CLICK_TYPE_OPEN_FILTERS, callback);
            }
        }

        bindContactSection(holder, model);

        if (holder.progressBar != null) {
            holder.progressBar.setVisibility(View.GONE);
        }

        // set favorite appearance
        bindListingRowFavorite(holder, model);

        // background
        if (holder.highlight_border != null) {
            // Both branches are needed because holders are recycled. If unselected rows did not
            // set their color explicitly, a row reused from a selected one would keep the
            // highlight.
            if (model.isSelected) {
                holder.highlight_border.setBackgroundColor(ContextCompat.getColor(context, R.color.selected_placard_highlight_color));
            } else {
                holder.highlight_border.setBackgroundColor(ContextCompat.getColor(context, R.color.window_background_color));
            }
        }

        // load images in all slots and format main photo correctly if available
        bindListingImages(holder, model, callback);

        // title label
        bindTitleLabel(holder, model);

        //Tier 2 title or for rent label
        bindTitleLabelForTier2(holder, model);

        // address and oddly labeled labels
        bindAddressLabel(holder, model);

        if (holder.price_range != null) {
            // getAllInPrice is a nullable Integer. When it equals the total-monthly-price mode,
            // the full price range is shown; null or any other mode shows the rent range.
            if (placard.getAllInPrice() != null && placard.getAllInPrice() == AllInPrice.TOTAL_MONTHLY_PRICE.getValue()) {
                String priceRange = ExtensionsKt.formatRentOrPriceRange(placard.getPriceRange());
                holder.price_range.setText(priceRange);
            } else {
                String priceRange = ExtensionsKt.formatRentOrPriceRange(placard.getRentRange());
                holder.price_range.setText(priceRange);
            }
        }

        if (holder.bed_range != null) {
            holder.bed_range.setText(placard.getBedRange());
        }

        // Basic and Prosumer rows never show rent specials, income restrictions, video or 3D tour.
        // This block runs after bindListingImages, so it overrides any visibility set there.
        // button_income_restrictions is assumed to be present whenever button_rent_specials is.
        if (model.rowType == ResultListItemRowType.Basic || model.rowType == ResultListItemRowType.Prosumer) {
            if (holder.button_rent_specials != null) {
                holder.button_rent_specials.setVisibility(View.GONE);
                holder.button_income_restrictions.setVisibility(View.GONE);
            }

            if (holder.button_video != null)
                holder.button_video.setVisibility(View.GONE);

            if (holder.tvVirtualTour != null)
                holder.tvVirtualTour.setVisibility(View.GONE);
        }

        bindAllInPrice(context, holder, placard);

        bindListingNotes(holder, model, notesHidden);

        addPets(holder, model);

        addAmenities(holder, model);

        // wire up click events; the number tells the callback which part of the cell was tapped
        setOnClickListener(holder.parent_layout, position, model, ResultListViewHolder.CLICK_TYPE_DEFAULT, callback);
        // Views missing from the inflated layout are skipped inside setOnClickListener, so these
        // calls need no null checks of their own.
        setOnClickListener(holder.button_call, position, model, ResultListViewHolder.CLICK_TYPE_CALL, callback);
        setOnClickListener(holder.button_email, position, model, ResultListViewHolder.CLICK_TYPE_EMAIL, callback);
        setOnClickListener(holder.button_favorite, position, model, ResultListViewHolder.CLICK_TYPE_FAVORITE, callback);
        // hook up share button is available
        if (holder.button_share != null) {
            setOnClickListener(holder.button_share, position, model, ResultListViewHolder.CLICK_TYPE_SHARE, callback);
        }

        // Both special-offer buttons are wired together, on the same presence check that is used
        // to hide them above.
        if (holder.button_rent_specials != null) {
            setOnClickListener(holder.button_rent_specials, position, model, ResultListViewHolder.CLICK_TYPE_RENT_SPECIAL, callback);
            setOnClickListener(holder.button_income_restrictions, position, model, ResultListViewHolder.CLICK_TYPE_INCOME_RESTRICTION, callback);
        }
        if (holder.button_video != null) {
            setOnClickListener(holder.button_video, position, model, ResultListViewHolder.CLICK_TYPE_VIDEO, callback);
        }
        if (holder.tvVirtualTour != null) {
            setOnClickListener(holder.tvVirtualTour, position, model, ResultListViewHolder.CLICK_TYPE_3D, callback);
        }
        setOnClickListener(holder.applyNow, position, model, ResultListViewHolder.CLICK_TYPE_APPLY, callback);

        // The arrow buttons step the photo carousel. They are bound only when the layout has the
        // pager and both arrows.
        bindCarouselButtons(holder, model);

        if (holder.tvAddANote != null)
            setOnClickListener(holder.tvAddANote, position, model, ResultListViewHolder.CLICK_TYPE_ADD_A_NOTE, callback);

        if (holder.tvViewNote != null)
            setOnClickListener(holder.tvViewNote, position, model, ResultListViewHolder.CLICK_TYPE_VIEW_NOTE, callback);
    }

    /**
     * The arrow handlers share the carousel's wrap-around rule with the page callback in
     * bindPhotoCarousel. Index 0 and the last index are edge slots, and landing on either one
     * jumps without animation to the real photo at the opposite end. Both handlers read
     * model.filteredListOfUrls at tap time, so they also see a list that was fetched after
     * binding.
     */
    private static void bindCarouselButtons(ResultListViewHolder holder, ResultListItem model) {
        if (holder.viewPager != null && holder.prevButton != null &&
                holder.nextButton != null) {

            holder.prevButton.setOnClickListener(view -> {
                // Example with five URLs (indices 0 to 4): from page 1 the target is 0, so the
                // pager jumps straight to page 3.
                int targetPage = holder.viewPager.getCurrentItem() - 1;

                if (targetPage == 0) {
                    holder.viewPager.setCurrentItem(model.filteredListOfUrls.size() - 2, false);
                } else {
                    holder.viewPager.setCurrentItem(targetPage, true);
                    // If the smooth scroll is still settling 100 ms later, it is finished by
                    // snapping to the target without animation, so the next tap computes its
                    // target from a settled page.
                    holder.viewPager.postDelayed(() -> {
                        if (holder.viewPager.getScrollState() == ViewPager2.SCROLL_STATE_SETTLING) {
                            holder.viewPager.setCurrentItem(targetPage, false);
                        }
                    }, 100);
                }
            });

            holder.nextButton.setOnClickListener(view -> {
                int targetPage = holder.viewPager.getCurrentItem() + 1;

                // Example with five URLs: from page 3 the target is 4, the last index, so the
                // pager jumps straight to page 1.
                if (targetPage == model.filteredListOfUrls.size() - 1) {
                    holder.viewPager.setCurrentItem(1, false);
                } else {
                    holder.viewPager.setCurrentItem(targetPage, true);
                    holder.viewPager.postDelayed(() -> {
                        if (holder.viewPager.getScrollState() == ViewPager2.SCROLL_STATE_SETTLING) {
                            holder.viewPager.setCurrentItem(targetPage, false);
                        }
                    }, 100);
                }
            });
        }
    }

    /**
     * Chooses the title text by row type. Basic rows that are not apartment communities use
     * bindTitleOrForRentString. PremiumMax, PremiumPlus and PremiumEcom rows show the for-rent
     * label when the listing type yields one. All other rows, and premium rows whose label is
     * empty, fall through to the property name.
     */
    private static void bindTitleLabel(ResultListViewHolder holder, ResultListItem model) {
        if (model == null) return;

        ListingPlacard placard = model.placard;
        if (placard == null) return;

        if (holder.title != null) {

            // Here the listing type is compared as a whole value, unlike getForRentString, which
            // tests flag bits.
            boolean isApartmentCommunity =
                    placard.getListingType() == ListingType.ApartmentCommunity.getValue();

            if (model.rowType == ResultListItemRowType.Basic
                    && !isApartmentCommunity) {
                bindTitleOrForRentString(holder, model);
                return;
            } else if (model.rowType == ResultListItemRowType.PremiumMax
                    || model.rowType == ResultListItemRowType.PremiumPlus
                    || model.rowType == ResultListItemRowType.PremiumEcom) {
                // An empty label, from a listing type that matches no known flag, falls through to
                // the property-name branch below.
                String forRentString = getForRentString(model.placard.getListingType());
                if (!forRentString.isEmpty()) {
                    holder.title.setText(forRentString);
                    holder.title.setVisibility(View.VISIBLE);
                    return;
                }
            }

            if (model.placard.getPropertyName() != null &&
                    model.placard.getPropertyName().length() > 0) {

                holder.title.setText(model.placard.getPropertyName());
                holder.title.setVisibility(View.VISIBLE);
                LoggingUtility.d("DEBUG", "propertyName = " + model.placard.getPropertyName());
            } else {
                // INVISIBLE rather than GONE keeps the title's space in the layout when there is
                // no property name.
                holder.title.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * For tier-2 listings this overwrites whatever bindTitleLabel set, because it runs second in
     * bindListingRow.
     */
    private static void bindTitleLabelForTier2(ResultListViewHolder holder, ResultListItem model) {
        if (model == null) return;

        ListingPlacard placard = model.placard;
        if (placard == null) return;

        if (placard.isTier2Listing()) {
            bindTitleOrForRentString(holder, model);
        }
    }

    /**
     * Shows the property name only for apartment communities whose name differs from the first
     * address line. Every other case shows the for-rent label, or hides the title when the listing
     * type matches no known type. For example, a community whose name equals its address line
     * falls back to the for-rent label. When a property name is present, the listing address and
     * its first line must be non-null, because they are compared with the name.
     */
    private static void bindTitleOrForRentString(ResultListViewHolder holder, ResultListItem model) {
        if (holder.title == null) return;

        boolean isApartmentCommunity = model.placard.getListingType() == ListingType.ApartmentCommunity.getValue();

        if (model.placard.getPropertyName() != null &&
                model.placard.getPropertyName().length() > 0 &&
                !model.placard.getListingAddress().getAddressLineOne().equals(model.placard.getPropertyName()) &&
                isApartmentCommunity) {

            holder.title.setText(model.placard.getPropertyName());
            holder.title.setVisibility(View.VISIBLE);
        } else {
            String forRentString = getForRentString(model.placard != null ?
                    model.placard.getListingType() :
                    0);
            if (forRentString.isEmpty()) {
                holder.title.setVisibility(View.INVISIBLE);
            } else {
                holder.title.setText(forRentString);
                holder.title.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the lease-term, total-monthly and plus-fees labels when the placard carries an all-in
     * price mode other than NONE, and hides them otherwise.
     */
    private static void bindAllInPrice(Context context, ResultListViewHolder holder, ListingPlacard placard) {
        if (placard == null) return;

        if (placard.getAllInPrice() != null && placard.getAllInPrice() != AllInPrice.NONE.getValue()) {
            if (holder.tvLeaseTerm != null) {
                // A null or zero lease term hides the label. A term of 12 is passed as the format
                // argument of placard_month_lease.
                if (placard.getLeaseTerm() != null && placard.getLeaseTerm() != 0) {
                    holder.tvLeaseTerm.setVisibility(View.VISIBLE);
                    holder.tvLeaseTerm.setText(String.format(context.getString(R.string.placard_month_lease), placard.getLeaseTerm()));
                } else {
                    holder.tvLeaseTerm.setVisibility(View.GONE);
                }
            }

            if (holder.tvTotalMonthlyPrice != null && holder.tvPlusFees != null) {
                if (placard.getAllInPrice() != null) {
                    if (AllInPrice.fromValue(placard.getAllInPrice()) == AllInPrice.TOTAL_MONTHLY_PRICE) {
                        holder.tvTotalMonthlyPrice.setVisibility(View.VISIBLE);
                        holder.tvTotalMonthlyPrice.setTextColor(ContextCompat.getColor(context, R.color.dark_blue_cerulean));
                        holder.tvPlusFees.setVisibility(View.GONE);

                        // The tooltip opens only when the view's context is a FragmentActivity,
                        // whose support fragment manager hosts the dialog, and only when a price
                        // range exists. The same listener is also set on price_range, which this
                        // branch expects to be present.
                        View.OnClickListener showTooltipListener = (view) -> {
                            if (context instanceof FragmentActivity) {
                                FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                String priceRange = placard.getPriceRange();
                                if (!TextUtils.isEmpty(priceRange)) {
                                    AllInPriceTooltipFragment
                                            .newInstance(priceRange,
                                                    placard.getRentRange(),
                                                    placard.getFeesRange(),
                                                    placard.getHasText())
                                            .show(fragmentManager, "AllInPriceTooltipFragment");
                                }
                            }
                        };

                        holder.tvTotalMonthlyPrice.setOnClickListener(showTooltipListener);
                        holder.price_range.setOnClickListener(showTooltipListener);
                    } else if (AllInPrice.fromValue(placard.getAllInPrice()) == AllInPrice.PLUS_FEES) {
                        holder.tvTotalMonthlyPrice.setVisibility(View.GONE);
                        holder.tvPlusFees.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTotalMonthlyPrice.setVisibility(View.GONE);
                        holder.tvPlusFees.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvTotalMonthlyPrice.setVisibility(View.GONE);
                    holder.tvPlusFees.setVisibility(View.GONE);
                }
            }
        } else {
            // The labels are hidden only when all three views exist in the layout.
            if (holder.tvLeaseTerm != null && holder.tvTotalMonthlyPrice != null && holder.tvPlusFees != null) {
                holder.tvLeaseTerm.setVisibility(View.GONE);
                holder.tvTotalMonthlyPrice.setVisibility(View.GONE);
                holder.tvPlusFees.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decides which contact actions the row offers. Call, email and apply-now appear only for the
     * paid row types listed in the switch. Email also needs a lead email, call needs a non-empty
     * phone number, and apply-now needs the placard flag, a non-Spanish locale and the session
     * flag from showApplyNowButton. The call button's colors are then restyled from the resulting
     * visibilities, so visibility must be set before the styling block reads it.
     */
    private static void bindContactSection(ResultListViewHolder holder, ResultListItem model) {
        if (model == null) return;

        ListingPlacard placard = model.placard;
        if (placard == null) return;

        // The variable starts true, but the switch reassigns it on every path, so only the listed
        // row types count as paid.
        boolean isPaidTier2 = true;
        switch (model.rowType) {
            case Diamond:
            case Platinum:
            case Elite:
            case PremiumMax:
            case PremiumPlus:
            case PremiumEcom:
                isPaidTier2 = true;
                break;
            default:
                isPaidTier2 = false;
                break;
        }

        if (holder.button_email != null) {
            int emailButtonVisibility = placard.isHasLeadEmail() && isPaidTier2 ? View.VISIBLE : View.GONE;
            holder.button_email.setVisibility(emailButtonVisibility);
            // The accessibility text is built from getListingName, for example "Listing Maple
            // Flats: Email Property".
            holder.button_email.setContentDescription(getListingName(placard) + "Email Property");

            if (holder.button_email instanceof AppCompatButton) {
                ((AppCompatButton) holder.button_email).setGravity(Gravity.CENTER);
            }

            // groupEmail follows the button's visibility, so the views grouped with the button
            // hide along with it.
            if (holder.groupEmail != null) {
                holder.groupEmail.setVisibility(emailButtonVisibility);
            }
        }

        if (holder.button_call != null) {
            // Example: a Diamond row with a phone number shows the call button. The same listing
            // as a Basic row hides it, and so does an empty number.
            int callButtonVisibility = !TextUtils.isEmpty(placard.getPhoneNumber()) && isPaidTier2 ? View.VISIBLE : View.GONE;
            holder.button_call.setVisibility(callButtonVisibility);
            holder.button_call.setContentDescription(getListingName(placard) + "Call Property");

            if (holder.button_call instanceof AppCompatButton) {
                ((AppCompatButton) holder.button_call).setGravity(Gravity.CENTER);
            }

            if (holder.groupCall != null) {
                holder.groupCall.setVisibility(callButtonVisibility);
            }
        }

        // Apply-now needs all four conditions: the placard flag, a non-Spanish locale, the session
        // flag and a paid tier.
        boolean isApplyNowVisible = placard.isApplyNowEnabled() && !CostarLocale.isSpanishLocale() && showApplyNowButton(model) && isPaidTier2;

        // Whenever a phone number exists, this replaces the description set above with "Call "
        // followed by the number.
        if (holder.button_call != null && model.placard.getPhoneNumber() != null) {
            holder.button_call.setContentDescription("Call " + model.placard.getPhoneNumber());
        }

        if (holder.applyNow != null) {
            holder.applyNow.setVisibility(isApplyNowVisible ? View.VISIBLE : View.GONE);
        }

        if (holder.groupApply != null) {
            holder.groupApply.setVisibility(isApplyNowVisible ? View.VISIBLE : View.GONE);
        }

        // Restyles only the call button. It gets the filled, white-text style when email and call
        // show but apply-now does not. It gets the outlined style when apply-now also shows, or
        // when email is hidden but apply-now shows. Colors and drawables come from the application
        // context.
        if (holder.button_email != null && holder.button_call != null) {
            if (holder.button_email.getVisibility() == View.VISIBLE &&
                    holder.button_call.getVisibility() == View.VISIBLE &&
                    !isApplyNowVisible) {
                // Call button style when email is visible and apply now is hidden
                if (holder.button_call instanceof AppCompatButton) {
                    if (holder.viewCallBackground != null) {
                        ((AppCompatButton) holder.button_call).
                                setTextColor(ContextCompat.getColor(ApartmentsApp.getContext(), R.color.white));
                        holder.viewCallBackground.
                                setBackground(ContextCompat.getDrawable(ApartmentsApp.getContext(), R.drawable.button_rounded_corners));
                    }
                }
            } else if (holder.button_email.getVisibility() == View.VISIBLE &&
                    holder.button_call.getVisibility() == View.VISIBLE &&
                    isApplyNowVisible) {
                // Click this call button when other buttons are visible
                if (holder.button_call instanceof AppCompatButton) {
                    if (holder.viewCallBackground != null) {
                        ((AppCompatButton) holder.button_call).
                                setTextColor(ContextCompat.getColor(ApartmentsApp.getContext(), R.color.btn_text_color));
                        holder.viewCallBackground.
                                setBackground(ContextCompat.getDrawable(ApartmentsApp.getContext(), R.drawable.button_rounded_corners_white_or_black));
                    }
                }
            } else if (holder.button_email.getVisibility() == View.GONE &&
                    holder.button_call.getVisibility() == View.VISIBLE &&
                    isApplyNowVisible) {
                // Click this call button when email  buttons are invisible and apply now is visible
                if (holder.button_call instanceof AppCompatButton) {
                    if (holder.viewCallBackground != null) {
                        ((AppCompatButton) holder.button_call).
                                setTextColor(ContextCompat.getColor(ApartmentsApp.getContext(), R.color.btn_text_color));
                        holder.viewCallBackground.
                                setBackground(ContextCompat.getDrawable(ApartmentsApp.getContext(), R.drawable.button_rounded_corners_white_or_black));
                    }
                }
            }
        }
    }

    /**
     * Binds the photo area. Holders with a ViewPager2 take the carousel path and return early.
     * Slide holders, and holders without a pager, continue to the main-photo code at the end.
     */
    public static void bindListingImages(ResultListViewHolder holder, ResultListItem model,
                                         IRecyclerViewClickListener<ResultListItem> callback) {
        ViewPager2 viewPager = holder.viewPager;
        if (viewPager != null) {
            // Tagging the pager with the model lets fetchListingAttachments tell, when its
            // response arrives, whether this holder still shows the same item.
            viewPager.setTag(model);
            boolean hasListingAttachments = hasListingAttachments(model);

            // A non-empty filtered URL list means the attachments were already fetched, so
            // everything binds now. Otherwise the attachments are fetched and bound
            // asynchronously.
            if (hasListingAttachments) {
                // The video and 3D results decide whether the separator between those two buttons
                // shows.
                boolean hasVideoAttachment = bindVideoButton(holder, model);
                boolean has3DAttachment = bind3DButton(holder, model);
                bindPhotoCarousel(holder, model, callback);

                if (holder.viewSeparatorForVideoAndTour != null) {
                    boolean shouldShowSeparator = has3DAttachment && hasVideoAttachment;
                    holder.viewSeparatorForVideoAndTour.setVisibility(shouldShowSeparator ? View.VISIBLE : View.GONE);
                }
            } else {
                fetchListingAttachments(holder, model, callback);
            }
            return;
        } else if (holder instanceof ResultListSlideViewHolder) {
            // The separator shows only when both a video and a 3D tour were found.
            if (holder.viewSeparatorForVideoAndTour != null) {
                boolean hasVideoAttachment = bindVideoButton(holder, model);
                boolean has3DAttachment = bind3DButton(holder, model);
                boolean shouldShowSeparator = has3DAttachment && hasVideoAttachment;
                holder.viewSeparatorForVideoAndTour.setVisibility(shouldShowSeparator ? View.VISIBLE : View.GONE);
            }
            ResultListSlideViewHolder slideViewHolder = (ResultListSlideViewHolder) holder;
            // The callback must implement IPlacardClickListener; any other listener type throws
            // ClassCastException here.
            PlacardCarouselViewModel viewModel =
                    new PlacardCarouselViewModel(
                            slideViewHolder, model.listingAttachments,
                            (IPlacardClickListener) callback,
                            model.isVideoAvailable, model.isMatterPortAvailable);
            // Position -1 is reported for taps on the slide carousel, and on main_photo below, in
            // place of the row position.
            setOnClickListener(
                    slideViewHolder.loopViewPager,
                    -1, model, ResultListViewHolder.CLICK_TYPE_DEFAULT,
                    callback);
        }

        // Rows with a primary image load it from its URI; a null URI skips loading.
        if (model.placard.getPrimaryImage() != null) {
            String uri = model.placard.getPrimaryImage().getUri();
            if (uri != null && holder.main_photo != null) {
                Repository.loadImage(SearchResultRowViewBinder.class.getName(), uri, ImageView.ScaleType.CENTER_CROP, holder.main_photo, R.drawable.placard_no_photo, holder.noImageText);
                holder.main_photo.setContentDescription(getListingName(model.placard) + "Primary Photo");
            }
        } else {
            // Without a primary image, the placeholder drawable is loaded and the no-image text is
            // forced visible.
            if (holder.main_photo != null) {
                Repository.loadImage(R.drawable.placard_no_photo, holder.main_photo);
                holder.main_photo.setContentDescription(getListingName(model.placard) + "Primary Photo");
            }

            if (holder.noImageText != null) {
                holder.noImageText.setVisibility(View.VISIBLE);
            }
        }

        if (holder.main_photo != null) {
            setOnClickListener(holder.main_photo, -1, model, ResultListViewHolder.CLICK_TYPE_DEFAULT, callback);
        }
    }

    /**
     * Resets the video button and separator to hidden, then shows the video button only for
     * Diamond rows whose attachment list contains a video type. It returns false whenever the row
     * is not Diamond, has no attachment list, or the holder lacks either view. Callers use the
     * result to decide the separator.
     */
    private static boolean bindVideoButton(ResultListViewHolder holder, ResultListItem model) {
        boolean hasVideo = false;
        if (model == null) return hasVideo;

        ListingPlacard placard = model.placard;
        if (placard != null && holder.button_video != null && holder.viewSeparatorForVideoAndTour != null) {
            holder.button_video.setVisibility(View.GONE);
            holder.viewSeparatorForVideoAndTour.setVisibility(View.GONE);
            if (model.rowType == ResultListItemRowType.Diamond && model.listingAttachments != null) {
                // attachment types 40, 55 and 79 are videos
                for (ListingAttachment listingAttachment : model.listingAttachments) {
                    hasVideo = listingAttachment.getAttachmentType() == 40 ||
                            listingAttachment.getAttachmentType() == 55 ||
                            listingAttachment.getAttachmentType() == 79;
                    // The first video attachment is enough. Without the break, a later non-video
                    // attachment would reset hasVideo to false, because each iteration overwrites
                    // it.
                    if (hasVideo) {
                        break;
                    }
                }
                holder.button_video.setContentDescription(getListingName(placard) + "Play Video");
                holder.button_video.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
            }
        }
        return hasVideo;
    }

    /**
     * Unlike the video check, any row type with attachments can show the 3D button. Only the
     * virtual-tour view is touched here; the separator is left to the caller.
     */
    private static boolean bind3DButton(ResultListViewHolder holder, ResultListItem model) {
        boolean has3D = false;

        if (model == null) return has3D;

        ListingPlacard placard = model.placard;
        if (placard == null) return has3D;

        if (model.listingAttachments != null) {
            // attachment type 43 is a 3D tour
            for (ListingAttachment listingAttachment : model.listingAttachments) {
                has3D = listingAttachment.getAttachmentType() == 43;
                // Stops at the first tour, since each iteration overwrites has3D.
                if (has3D) {
                    break;
                }
            }
        }

        if (holder.tvVirtualTour != null) {
            holder.tvVirtualTour.setVisibility(has3D ? View.VISIBLE : View.GONE);
            holder.tvVirtualTour.setContentDescription(getListingName(placard) + "Virtual Tours");
        }

        return has3D;
    }

    /**
     * Builds a fresh adapter on each bind and registers a page callback that is stored on the
     * holder, so unregisterOnPageChangeCallback can remove it later. Registering again without
     * that call leaves the earlier callback attached as well. Starting at page 1 skips the leading
     * edge slot.
     */
    private static void bindPhotoCarousel(ResultListViewHolder holder,
                                          ResultListItem model,
                                          IRecyclerViewClickListener<ResultListItem> callback) {
        holder.pageAdapter = new PhotoGalleryCarouselAdapter(model.filteredListOfUrls, new PhotoGalleryCarouselAdapter.ICarouselListener() {
            @Override
            public void itemClickListener(int position) {
                // Here position is the carousel page index, not the row's adapter position.
                callback.onCellTapped(position, model, ResultListViewHolder.CLICK_TYPE_DEFAULT);
            }
        });
        holder.viewPager.setAdapter(holder.pageAdapter);
        holder.onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Same wrap rule as the arrows: with five URLs, settling on page 0 jumps to page
                // 3, and settling on page 4 jumps to page 1, each without animation.
                if (position == 0) {
                    holder.viewPager.setCurrentItem(model.filteredListOfUrls.size() - 2, false);
                }
                if (position == model.filteredListOfUrls.size() - 1) {
                    holder.viewPager.setCurrentItem(1, false);
                }
            }
        };

        holder.viewPager.registerOnPageChangeCallback(holder.onPageChangeCallback);
        holder.viewPager.setCurrentItem(1, false);
        holder.viewPager.setClickable(true);
    }

    /**
     * Shows the income-restrictions button exactly when the placard reports that the listing has
     * income restrictions.
     */
    private static void bindIncomeRestrictions(ResultListViewHolder holder, ListingPlacard placard) {
        if (holder == null) return;
        if (placard == null) return;

        if (holder.button_income_restrictions != null) {
            boolean hasIncomeRestrictions = placard.isHasIncomeRestrictions();
            holder.button_income_restrictions.setVisibility(hasIncomeRestrictions ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Treats getRentDeals as bit flags and shows the special-offer label when the lowest bit is
     * set: 5 (binary 101) shows it, 4 (binary 100) hides it. The label text is the special-offer
     * category's description, or the generic specials string when the category is null.
     */
    private static void bindRentSpecials(ResultListViewHolder holder, ListingPlacard placard) {
        if (holder == null) return;
        if (placard == null) return;

        int dealsType = placard.getRentDeals();
        boolean rentOffers = (dealsType & 1) != 0;

        if (holder.tvRentSpecial != null) {
            holder.tvRentSpecial.setVisibility(rentOffers ? View.VISIBLE : View.GONE);
            if (placard.getSpecialOfferCategory() != null) {
                holder.tvRentSpecial.setText(placard.getSpecialOfferCategory().getDesc());
            } else {
                holder.tvRentSpecial.setText(holder.itemView.getContext().getString(R.string.placard_specials));
            }
        }
    }

    /**
     * Wires a bubble popup to the price-per-person label when rentPricingTypes is "2" or "3",
     * shows the label for Diamond and Platinum ad levels, and hides it for "1" or "0". The hide
     * check runs last, so it wins over the ad-level check. Other type strings leave visibility as
     * the layout or the previous bind set it. rentPricingTypes and the ad type must be non-null.
     */
    private static void bindPricePerPerson(Context context, ResultListViewHolder holder, ListingPlacard placard) {
        if (holder == null) return;
        if (placard == null) return;

        if (holder.tvPricePerPerson != null) {
            if (placard.getRentPricingTypes().equals("2") || placard.getRentPricingTypes().equals("3")) {
                holder.tvPricePerPerson.setOnClickListener(view -> {
                    int xOffsetInPixel;

                    int position[] = new int[2];
                    // The popup sits just below the label. Its y is the label's screen top plus
                    // its height, and its x comes from getXCoOrdinate using the label's right edge
                    // and its screen x.
                    view.getLocationOnScreen(position);
                    xOffsetInPixel = view.getRight();

                    LayoutInflater inflater = LayoutInflater.from(context);
                    BubbleLayout bubbleView = (BubbleLayout) inflater.inflate(R.layout.bed_icon_popup, null);

                    PopupWindow popupWindow = BubblePopupHelper.create(context, bubbleView);
                    bubbleView.setArrowDirection(ArrowDirection.TOP);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, getXCoOrdinate(placard.getAdType(), xOffsetInPixel, position[0]), view.getHeight() + position[1]);
                });
            }

            if (placard.getAdType().equals(ListingAdLevel.Diamond)
                    || placard.getAdType().equals(ListingAdLevel.Platinum)) {
                holder.tvPricePerPerson.setVisibility(View.VISIBLE);
            }

            if (placard.getRentPricingTypes().equals("1") || placard.getRentPricingTypes().equals("0")) {
                holder.tvPricePerPerson.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Computes the popup's x in pixels from the ad level and the screen size. Example with right
     * edge 300 and screen x 50: Diamond on a small screen gives 300 - 50 * 4 = 100, and on a large
     * screen 300 + 50 - 200 = 150. Gold on a small screen gives (int) (300 + 50 / 1.8) = 327. A
     * null ad level throws NullPointerException at the switch.
     */
    private static int getXCoOrdinate(ListingAdLevel listingMaxAdLevel, int xOffsetInPixel, int xOffSet) {
        int xCoOrdinate;

        switch (listingMaxAdLevel) {
            case Diamond:
            case Platinum:
                if (ApartmentsApp.isLargeScreen()) {
                    xCoOrdinate = xOffsetInPixel + xOffSet - 200;
                } else {
                    xCoOrdinate = xOffsetInPixel - xOffSet * 4;
                }
                break;
            case Gold:
            case PremiumPlus:
                if (ApartmentsApp.isLargeScreen()) {
                    xCoOrdinate = xOffSet;
                } else {
                    // Dividing by a double keeps the fraction until the final cast truncates the
                    // sum.
                    xCoOrdinate = (int) (xOffsetInPixel + xOffSet / 1.8);
                }
                break;

            case Basic:
            case PremiumMax:
                if (ApartmentsApp.isLargeScreen()) {
                    xCoOrdinate = xOffSet + xOffsetInPixel / 4;
                } else {
                    xCoOrdinate = (int) (xOffsetInPixel + xOffSet / 2.3);
                }
                break;

            case Silver:
            case Premium:
                if (ApartmentsApp.isLargeScreen()) {
                    xCoOrdinate = xOffSet;
                } else {
                    xCoOrdinate = (int) (xOffsetInPixel + xOffSet / 2.3);
                }
                break;
            default:
                // Ad levels not listed above place the popup at the sum of both offsets.
                xCoOrdinate = xOffsetInPixel + xOffSet;
        }

        return (xCoOrdinate);
    }

    /**
     * Appends a label for each amenity flag set in the placard's amenities mask, after any pet
     * labels that addPets left in the shared buffer. It then shows the trimmed text, or hides the
     * view when nothing matched. For example, a mask holding the Dishwasher and Gym bits adds
     * those two labels, each followed by a space. The buffer is reset afterwards so the next row
     * starts empty.
     */
    private static void addAmenities(ResultListViewHolder holder, ResultListItem model) {
        long amenities = model.placard.getAmenities();
        if (holder.tvAmenities != null) {
            // A flag counts only when all of its bits are present in the mask.
            if ((amenities & AmenityType.WasherDryer.getValue()) == AmenityType.WasherDryer.getValue()) {
                availableAmenities += holder.itemView.getContext().getString(R.string.placard_amenity_washer_dryer) + " ";
            }
            if ((amenities & AmenityType.Dishwasher.getValue()) == AmenityType.Dishwasher.getValue()) {
                availableAmenities += holder.itemView.getContext().getString(R.string.placard_amenity_dishwasher) + " ";
            }
            if ((amenities & AmenityType.Parking.getValue()) == AmenityType.Parking.getValue()) {
                availableAmenities += holder.itemView.getContext().getString(R.string.placard_amenity_parking) + " ";
            }
            if ((amenities & AmenityType.HighSpeedInternet.getValue()) == AmenityType.HighSpeedInternet.getValue()) {
                availableAmenities += holder.itemView.getContext().getString(R.string.placard_amenity_wifi) + " ";
            }
            if ((amenities & AmenityType.Gym.getValue()) == AmenityType.Gym.getValue()) {
                availableAmenities += holder.itemView.getContext().getString(R.string.placard_amenity_gym) + " ";
            }
            if ((amenities & AmenityType.WheelchairAccess.getValue()) == AmenityType.WheelchairAccess.getValue()) {
                availableAmenities += holder.itemView.getContext().getString(R.string.placard_amenity_wheelchair) + " ";
            }
            if (availableAmenities != null && !availableAmenities.isEmpty()) {
                availableAmenities = formatAmenities(availableAmenities);
                holder.tvAmenities.setText(availableAmenities);
                holder.tvAmenities.setVisibility(View.VISIBLE);
            } else {
                holder.tvAmenities.setVisibility(View.GONE);
            }
            availableAmenities = "";
        }
    }

    /**
     * Removes trailing whitespace and then one more final character. The input must contain a
     * non-whitespace character: an all-space string trims to empty, and substring(0, -1) then
     * throws StringIndexOutOfBoundsException.
     */
    private static String formatAmenities(String amenities) {
        amenities = amenities.replaceAll("\\s+$", "");
        amenities = amenities.substring(0, (amenities.length() - 1));
        return amenities;
    }

    /**
     * Adds dog-friendly and cat-friendly labels to the shared buffer from the pet-policy bit
     * flags. It shows nothing itself, so addAmenities must run afterwards to display and clear
     * them. A null policy adds nothing.
     */
    private static void addPets(ResultListViewHolder holder, ResultListItem model) {
        Integer petPolicies = model.placard.getPetPolicies();
        if (petPolicies != null) {
            if (holder.tvAmenities != null) {
                if ((petPolicies & PetFriendlyPolicies.Dog.getValue()) == PetFriendlyPolicies.Dog.getValue()) {
                    availableAmenities += holder.itemView.getContext().getString(R.string.placard_amenity_dog_friendly) + " ";
                }
                if ((petPolicies & PetFriendlyPolicies.Cat.getValue()) == PetFriendlyPolicies.Cat.getValue()) {
                    availableAmenities += holder.itemView.getContext().getString(R.string.placard_amenity_cat_friendly) + " ";
                }
            }
        }
    }

    /**
     * Hides the title when it only repeats the first address line, so the address is not shown
     * twice. Layouts with a second address view get the two lines separately; other layouts, and
     * listings with no address object, get the single-line address.
     */
    private static void bindAddressLabel(ResultListViewHolder holder, ResultListItem model) {
        if (holder.address == null) return;

        // Update title/address label  in case titles are enabled
        if (holder.title != null && holder.title.getText().toString().length() > 0 &&
                model.placard.getListingAddress() != null &&
                model.placard.getListingAddress().getAddressLineOne() != null &&
                model.placard.getListingAddress().getAddressLineOne()
                        .equals(holder.title.getText().toString())) {
            holder.title.setVisibility(View.INVISIBLE);
        }
        // put address in the address field and address 2 in address two field
        if (holder.address2 != null && model.placard.getListingAddress() != null) {
            holder.address.setText(model.placard.getListingAddress().getAddressLineOne());
            holder.address2.setText(model.placard.getListingAddress().getAddressLineTwo());
        } else {
            holder.address.setText(model.placard.getSingleLineAddress());
        }
    }

    /**
     * Shows either the add-a-note prompt or the view-notes block, never both, and copies the note
     * text. An Option_Shown analytics event is sent each time the prompt is visible after binding,
     * so rebinding the same row sends it again.
     */
    public static void bindListingNotes(ResultListViewHolder holder, ResultListItem model, boolean notesHidden) {
        if (holder == null) return;

        if (holder.tvAddANote != null) {
            holder.tvAddANote.setVisibility(shouldShowAddANote(model, notesHidden) ? View.VISIBLE : View.GONE);
            if (holder.tvAddANote.getVisibility() == View.VISIBLE)
                AnalyticsTracker.trackParameterEvent("Notes_Saved_Listing", "Option_Shown",
                        null, null, holder.itemView.getContext());
        }

        if (holder.clViewNotes != null) {
            // View-notes ignores notesHidden. It is hidden only when add-a-note takes precedence
            // or when no note exists.
            holder.clViewNotes.setVisibility(shouldShowViewNotes(model, notesHidden)
                    && !shouldShowAddANote(model, notesHidden) ? View.VISIBLE : View.GONE);
        }

        if (holder.tvShowNotesText != null) {
            // The note text is set even when its container is hidden; a null note clears the view.
            holder.tvShowNotesText.setText(model.note);
        }
    }

    /**
     * True only when notes are not hidden, the NOTES_ENABLED flag is true, the item is a favorite,
     * the results list is showing favorites and the item has no note yet. A null flag counts as
     * off.
     */
    private static boolean shouldShowAddANote(ResultListItem model, boolean notesHidden) {
        if (notesHidden) return false;

        if (UserSession.getFlagBoolValue(FeatureFlag.NOTES_ENABLED) != null &&
                UserSession.getFlagBoolValue(FeatureFlag.NOTES_ENABLED)) {
            boolean hasNote = model.note != null && !model.note.isEmpty();
            return model.isFavorite && MainActivityViewModel.getResultListType().equals(ResultsListFragment.ResultsListType.Favorites) && !hasNote;
        }

        return false;
    }

    /**
     * True when NOTES_ENABLED is on and the note is non-null and non-empty; a null flag returns
     * false.
     */
    private static boolean shouldShowViewNotes(ResultListItem model, boolean notesHidden) {
        if (UserSession.getFlagBoolValue(FeatureFlag.NOTES_ENABLED) != null &&
                UserSession.getFlagBoolValue(FeatureFlag.NOTES_ENABLED)) {
            if (model.note != null)
                return !model.note.isEmpty();
            else return false;
        }
        return false;
    }

    /**
     * Always shows the heart, choosing filled or outline by favorite state, and the larger icon
     * for the Diamond and Platinum ad levels. It then tints the drawable green. Ad levels are
     * compared by identity, which is valid for enum constants.
     */
    public static void bindListingRowFavorite(ResultListViewHolder holder, ResultListItem model) {
        if (holder == null || holder.button_favorite == null || model == null || model.placard == null)
            return;

        holder.button_favorite.setVisibility(View.VISIBLE);

        if (model.isFavorite) {
            holder.button_favorite.setContentDescription("Remove Property " + getListingName(model.placard));
            holder.button_favorite.setImageResource(model.placard.getAdType() == ListingAdLevel.Diamond
                    || model.placard.getAdType() == ListingAdLevel.Platinum ?
                    R.drawable.ic_small_heart_filled : R.drawable.ic_very_small_heart_filled);
        } else {
            holder.button_favorite.setContentDescription("Save Property " + getListingName(model.placard));
            holder.button_favorite.setImageResource(model.placard.getAdType() == ListingAdLevel.Diamond
                    || model.placard.getAdType() == ListingAdLevel.Platinum ?
                    R.drawable.ic_small_heart_outline : R.drawable.ic_very_small_heart_outline);
        }
        // The tint is applied after setImageResource, so it reaches the drawable that was just
        // set.
        DrawableCompat.setTint(holder.button_favorite.getDrawable(), ContextCompat.getColor(holder.itemView.getContext(), R.color.green_600));
    }

    /**
     * Builds the prefix for accessibility descriptions: "Listing <property name>: ", or the first
     * address line when the name is null or empty. For example, "Listing Maple Flats: ". The
     * address fallback needs a non-null listing address.
     */
    private static String getListingName(ListingPlacard placard) {
        if (placard == null)
            return "";

        return placard.getPropertyName() != null && placard.getPropertyName().length() > 0 ?
                "Listing " + placard.getPropertyName() + ": " :
                "Listing " + placard.getListingAddress().getAddressLineOne() + ": ";
    }

    /**
     * Removes the callback that bindPhotoCarousel stored on the holder, which captures that bind's
     * model. Holders without a pager are ignored.
     */
    public static void unregisterOnPageChangeCallback(ResultListViewHolder holder) {
        ViewPager2 viewPager = holder.viewPager;
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(holder.onPageChangeCallback);
        }
    }

    /**
     * Every tap reports the position and model captured at bind time plus the click-type constant.
     * A null view is skipped, so optional layout views need no checks.
     */
    private static void setOnClickListener(final View view, final int position, final ResultListItem model, final int cell_type,
                                           final IRecyclerViewClickListener<ResultListItem> callback) {
        if (view == null) return;
        view.setOnClickListener(view1 -> callback.onCellTapped(position, model, cell_type));
    }

    /**
     * Maps an item to the layout resource used to inflate its row. Tier-2 listings take precedence
     * over row type, and a null model or an unlisted type uses the basic layout.
     * useFullPlacardLayouts selects the larger variants for Diamond, Platinum and the gold-style
     * types. PremiumEcom gets the apply layout only when apply-now would show.
     */
    public static int chooseViewFromRowType(ResultListItem model, boolean useFullPlacardLayouts) {
        if (model == null) return R.layout.row_results_item_basic;

        ListingPlacard placard = model.placard;

        if (placard != null) {
            if (placard.isTier2Listing()) {
                return R.layout.row_results_item_tier2;
            }
        }

        switch (model.rowType) {
            case Diamond:
                if (useFullPlacardLayouts) {
                    return R.layout.row_results_item_diamond_placard;
                } else return R.layout.row_results_item_diamond;

            case Platinum:
                if (useFullPlacardLayouts) {
                    return R.layout.row_results_item_platinum_placard;
                } else return R.layout.row_results_item_platinum;

            case Elite:
            case PremiumMax:
            case PremiumPlus:
                if (useFullPlacardLayouts) {
                    return R.layout.row_results_item_gold_placard;
                } else return R.layout.row_results_item_gold;

            case Premium:
                return R.layout.row_results_item_silver;

            case PremiumEcom:
                // This check uses only the placard flag and the locale, not the session flag or
                // paid tier that bindContactSection also requires.
                if (isApplyNowVisible(model)) {
                    return R.layout.row_results_item_silver_with_apply;

                } else return R.layout.row_results_item_basic;

            case Advertisement:
                return R.layout.row_results_item_adverisement;

            case PlacardLimit:
                return R.layout.row_result_placard_limit;

            default:
                return R.layout.row_results_item_basic;
        }
    }

    /**
     * Any exception from the placard or locale check is logged and treated as hidden.
     */
    private static boolean isApplyNowVisible(ResultListItem model) {
        try {
            if (model.placard != null) {
                return model.placard.isApplyNowEnabled() && !CostarLocale.isSpanishLocale();
            }
            return false;
        } catch (Exception exception) {
            LoggingUtility.e("TAG", "SearchResultViewBinder: isApplyNowVisible crash");
            return false;
        }
    }

    /**
     * Checks to see if the ResultListItem has at least one
     * filtered photo URL. Returns True if so.
     *
     * @param model ResultListItem object
     * @return Boolean
     */
    public static boolean hasListingAttachments(ResultListItem model) {
        // A null list throws NullPointerException, so the model must always carry a list, empty
        // when nothing has been fetched.
        return model.filteredListOfUrls.size() > 0;
    }

    /**
     * Fetches attachments for an item whose URL list is empty and binds them when the response
     * arrives. The holder may have been recycled by then, so the pager tag is compared with this
     * model, and view updates are skipped for a stale holder. The filtered URL list is still
     * stored on the model, so a later bind takes the immediate path in bindListingImages. Errors
     * are ignored and the list stays empty, so the next bind fetches again.
     */
    private static void fetchListingAttachments(ResultListViewHolder holder, ResultListItem model, IRecyclerViewClickListener<ResultListItem> callback) {
        // Items without a listing key are never fetched and keep an empty carousel.
        if (model.listingKey == null) return;

        getAttachmentsViewModel().
                getAttachments(model.listingKey,
                        new IResponseHandler<AttachmentResponse>() {
                            @Override
                            public void handleResponse(@Nullable AttachmentResponse response) {

                                if (response == null) return;

                                ArrayList<ListingAttachment> attachments =
                                        response.getAttachments();
                                // Null entries are removed in place before any attachment is
                                // inspected.
                                ListIterator<ListingAttachment> iterator = attachments.listIterator();
                                while (iterator.hasNext()) {
                                    ListingAttachment attachment = iterator.next();
                                    if (attachment == null) {
                                        iterator.remove();
                                    }
                                }

                                // Only Diamond and Platinum items keep the raw list that
                                // bindVideoButton and bind3DButton scan.
                                if (model.rowType == ResultListItemRowType.Diamond ||
                                        model.rowType == ResultListItemRowType.Platinum) {
                                    model.listingAttachments = attachments;
                                }

                                ResultListViewHolder holder1 = holder;
                                // The comparison is by identity: the holder counts as still bound
                                // only if its pager is tagged with this exact model object.
                                boolean stillBound = holder1.viewPager != null && holder1.viewPager.getTag() == model;
                                if (stillBound && holder1.viewSeparatorForVideoAndTour != null) {
                                    boolean hasVideoAttachments = bindVideoButton(holder1, model);
                                    boolean has3DAttachment = bind3DButton(holder, model);
                                    holder.viewSeparatorForVideoAndTour.setVisibility
                                            ((has3DAttachment && hasVideoAttachments) ? View.VISIBLE : View.GONE);
                                }

                                // The grouped attachments become the URL list that the carousel
                                // and the arrow buttons index.
                                ArrayList<ListingAttachment> filteredList =
                                        AttachmentsViewModel.getAttachmentsInGroup(attachments);

                                model.filteredListOfUrls =
                                        PhotoGalleryCarouselFragment.retrieveUrlList(filteredList);

                                // The URL list is saved before this check, so even a stale
                                // response still fills the model.
                                if (!stillBound) return;

                                bindPhotoCarousel(holder, model, callback);
                            }

                            @Override
                            public void handleError(int code, @NonNull Exception e) {
                            }
                        });
    }

    /**
     * Built on first use with the app context and kept in a static field, so every row shares one
     * instance.
     */
    private static AttachmentsViewModel getAttachmentsViewModel() {
        if (attachmentsViewModel == null) {
            attachmentsViewModel = new AttachmentsViewModel(ApartmentsApp.getContext());
        }

        return attachmentsViewModel;
    }

    /**
     * Wraps the primary image URI in a new attachment; the placard and its primary image must be
     * non-null.
     */
    public static ListingAttachment getListingAttachmentFromPlacard(ResultListItem model) {
        ListingAttachment listingAttachment = new ListingAttachment();
        listingAttachment.setUri(model.placard.getPrimaryImage().getUri());
        return listingAttachment;
    }

    /**
     * Depends only on the session flag; the model argument is not read.
     */
    private static boolean showApplyNowButton(ResultListItem model) {
        return UserSession.isOLMFEnabled();

    }

    /**
     * Returns the "for rent" label for the listing type, which is treated as a set of flags,
     * or an empty string if none of the known types match.
     */
    private static String getForRentString(int listingType) {
        // Types are tried in order and the first match wins, so a value carrying both the
        // Apartment and House bits yields the apartment label. Apartment and Hospitality share the
        // same string.
        PlacardListingType type = PlacardListingType.Apartment;
        if ((listingType & type.getValue()) == type.getValue()) {
            return ApartmentsApp.getAppContext().getResources().
                    getString(R.string.placard_ldp_listing_type_apartment_for_rent);
        }

        type = PlacardListingType.Hospitality;
        if ((listingType & type.getValue()) == type.getValue()) {
            return ApartmentsApp.getAppContext().getResources().
                    getString(R.string.placard_ldp_listing_type_apartment_for_rent);
        }

        type = PlacardListingType.House;
        if ((listingType == type.getValue()) ||
                (listingType & type.getValue()) == type.getValue()) {
            return ApartmentsApp.getAppContext().getResources().
                    getString(R.string.placard_listing_type_mobile_house_for_rent);
        }

        type = PlacardListingType.Condo;
        if ((listingType == type.getValue()) ||
                (listingType & type.getValue()) == type.getValue()) {
            return ApartmentsApp.getAppContext().getResources().
                    getString(R.string.placard_listing_type_mobile_condo_for_rent);
        }

        type = PlacardListingType.Room;
        if ((listingType == type.getValue()) ||
                (listingType & type.getValue()) == type.getValue()) {
            return ApartmentsApp.getAppContext().getResources().
                    getString(R.string.placard_ldp_listing_type_residential_commumity_for_rent);
        }

        type = PlacardListingType.Townhouse;
        if ((listingType == type.getValue()) ||
                (listingType & type.getValue()) == type.getValue()) {
            return ApartmentsApp.getAppContext().getResources().
                    getString(R.string.placard_ldp_listing_type_town_home_for_rent);
        }

        return "";
    }

    /**
     * Starts an endless pulse on two views. Both fade from a starting opacity to transparent while
     * growing, and each 2000 ms cycle restarts from its initial values. A null view means nothing
     * starts. The set is not returned, so this method offers no way to stop it.
     */
    public static void startAnimations(final View innerView, final View outerView) {
        if (innerView == null || outerView == null) {
            return;
        }

        // Inner view: alpha goes from 0.89 to 0, and the view scales to 1.32 on X and 2.0 on Y.
        ObjectAnimator animator = ObjectAnimator.ofFloat(innerView, "alpha", INNER_OPACITY, 0.00f);
        animator.setDuration(OUT_DURATION);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        // With a single value, the animator reads the starting scale from the view when it starts.
        ObjectAnimator animatorSX = ObjectAnimator.ofFloat(innerView, "scaleX", OUTER_SCALE_X);
        animatorSX.setDuration(OUT_DURATION);
        animatorSX.setRepeatMode(ValueAnimator.RESTART);
        animatorSX.setRepeatCount(ValueAnimator.INFINITE);


        ObjectAnimator animatorSY = ObjectAnimator.ofFloat(innerView, "scaleY", OUTER_SCALE_Y);
        animatorSY.setDuration(OUT_DURATION);
        animatorSY.setRepeatMode(ValueAnimator.RESTART);
        animatorSY.setRepeatCount(ValueAnimator.INFINITE);

        // Outer view: alpha goes from 0.70 to 0, and the view scales to 1.15 on both X and Y.
        ObjectAnimator animatorOut = ObjectAnimator.ofFloat(outerView, "alpha", OUTER_OPACITY, 0.00f);
        animatorOut.setDuration(OUT_DURATION);
        animatorOut.setRepeatMode(ValueAnimator.RESTART);
        animatorOut.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator animatorOutSX = ObjectAnimator.ofFloat(outerView, "scaleX", INNER_SCALE_X);
        animatorOutSX.setDuration(OUT_DURATION);
        animatorOutSX.setRepeatMode(ValueAnimator.RESTART);
        animatorOutSX.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator animatorOutSY = ObjectAnimator.ofFloat(outerView, "scaleY", INNER_SCALE_Y);
        animatorOutSY.setDuration(OUT_DURATION);
        animatorOutSY.setRepeatMode(ValueAnimator.RESTART);
        animatorOutSY.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        // The accelerate interpolator set on the AnimatorSet is passed to every child, so each
        // cycle starts slowly and speeds up.
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(animator, animatorSX, animatorSY,
                animatorOut, animatorOutSX, animatorOutSY);
        animatorSet.start();
    }


}
