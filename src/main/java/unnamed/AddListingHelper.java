/*
 * Each public call here turns a service request into one callback. Listing calls map their answer,
 * such as a listing entry or the saved listing's key, and pass it through deliver, which sends the
 * value or an HTTP status with an exception to the handler. The three zip-code checks all go
 * through withEligibility, which answers from the shared cache when it can and otherwise asks the
 * service. Each check then turns the value into a call on its own listener kind.
 */
package unnamed;

import android.content.Context;

import com.pellatia.mobile.android.models.addlisting.ListingAttachmentWithLocalInfo;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.repository.Repository;
import com.pellatia.repository.includes.IResponseHandler;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import retrofit2.HttpException;

/**
 * The listing work of the add-a-listing screens and my listings: fetch, save, submit, delete,
 * deactivate and reactivate a listing, keep its uploaded photos, and check whether For Rent signs
 * can be had in a zip code (value 1: a sign is required, 2: one may be asked for, anything else:
 * none can be had). Zip-code answers are kept until clearCache.
 */
public class AddListingHelper {

    /**
     * These status codes are the values that updateStatus puts into the status URL for reactivate,
     * deactivate and delete.
     */
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_INACTIVE = 3;
    public static final int STATUS_DELETED = 8;

    /**
     * The cache is static, so all helper instances share it. It is keyed by the exact zip string,
     * has no size bound and only empties on clearCache.
     */
    private static final Map<String, Integer> zipCodeCache = new HashMap<>();

    protected final Context context;
    public final AddListingService service;

    public AddListingHelper(Context context) {
        this.context = context;
        this.service = new AddListingService(context);
    }

    public static void clearCache() {
        zipCodeCache.clear();
    }

    /**
     * The service answers on the main thread, so the handler is called there.
     */
    public void fetchListing(String listingKey, IResponseHandler<MyListingDetail> handler) {
        deliver(service.getListing(listingKey).map(ListingEntryMapper::toDetail), handler);
    }

    public void saveListing(MyListingDetail listing, IResponseHandler<String> handler) {
        deliver(service.saveListing(ListingEntryMapper.toRequest(listing)).map(response -> response.listingKey), handler);
    }

    public void submitListing(MyListingDetail listing, IResponseHandler<String> handler) {
        deliver(service.submitListing(ListingEntryMapper.toRequest(listing)).map(response -> response.listingKey), handler);
    }

    public void deleteListing(MyListingDetail listing, IResponseHandler<Boolean> handler) {
        deliver(service.updateStatus(listing.getListingKey(), STATUS_DELETED), handler);
    }

    public void deactivateListing(MyListingDetail listing, IResponseHandler<Boolean> handler) {
        deliver(service.updateStatus(listing.getListingKey(), STATUS_INACTIVE), handler);
    }

    public void reactivateListing(MyListingDetail listing, IResponseHandler<Boolean> handler) {
        deliver(service.updateStatus(listing.getListingKey(), STATUS_ACTIVE), handler);
    }

    /**
     * Each call builds a new store from the context.
     */
    public void updateAttachment(ListingAttachmentWithLocalInfo attachment) {
        new ListingAttachmentStore(context).saveAttachment(attachment);
    }

    /**
     * AddListingService sends its requests under its TAG, so passing AddListingService.TAG cancels
     * those requests.
     */
    public void cancelRequests(String tag) {
        Repository.INSTANCE.getRestService(Repository.ServiceType.PDS_AUTHENTICATED).cancelForTag(tag);
    }

    /**
     * The choice runs like this: a value of 1 calls onEditRequested, 2 calls
     * onEditDetailRequested, and any other value, a failed check included, calls
     * onReactivateRequested.
     */
    public void checkZipCode(String zipCode, ZipCodeListener listener) {
        withEligibility(zipCode, value -> {
            if (value == 1) {
                listener.onEditRequested();
            } else if (value == 2) {
                listener.onEditDetailRequested();
            } else {
                listener.onReactivateRequested();
            }
        });
    }

    public void checkZipCode(String zipCode, ForRentAvailabilityListener listener) {
        withEligibility(zipCode, value -> {
            if (value == 1) {
                listener.onForRentRequired();
            } else if (value == 2) {
                listener.onForRentOptional();
            } else {
                listener.onForRentUnavailable();
            }
        });
    }

    public void lookupZipCode(String zipCode, AddressLookupListener listener) {
        withEligibility(zipCode, value -> {
            if (value == 1) {
                listener.showForRentAccepted();
            } else if (value == 2) {
                listener.showForRentDeclined();
            } else {
                listener.hideForRentContent();
            }
        });
    }

    /** A failed check counts as no sign to be had. */
    private void withEligibility(String zipCode, Consumer<Integer> answer) {
        // On a cache hit the listener runs at once, inside the caller's own call. On a miss it
        // runs later, when the answer comes.
        Integer known = zipCodeCache.get(zipCode);
        if (known != null) {
            try {
                // RxJava's Consumer.accept declares Exception, so a checked failure from the
                // listener is rethrown unchecked here.
                answer.accept(known);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        // Only successful answers are cached. After a failure the next check for that zip asks the
        // server again, while this one reports 0. For example, an answer of 2 is stored, and the
        // next check for that zip gets 2 with no request.
        service.getEligibility(zipCode).subscribe(response -> {
            zipCodeCache.put(zipCode, response.getValue());
            answer.accept(response.getValue());
        }, error -> answer.accept(0));
    }

    private static <T> void deliver(Single<T> call, IResponseHandler<T> handler) {
        // Nothing is kept from the subscription, so the call cannot be disposed from here and runs
        // to its end.
        call.subscribe(handler::handleResponse, error -> handler.handleError(statusOf(error), asException(error)));
    }

    private static void deliver(Completable call, IResponseHandler<Boolean> handler) {
        // A finished Completable reports true; there is no false outcome, only an error.
        call.subscribe(() -> handler.handleResponse(true), error -> handler.handleError(statusOf(error), asException(error)));
    }

    private static int statusOf(Throwable error) {
        // AddListingService turns error answers into HttpException with a code of 500 or more, so
        // 0 only comes from other failures, such as an empty answer or a parse error.
        return error instanceof HttpException ? ((HttpException) error).code() : 0;
    }

    private static Exception asException(Throwable error) {
        // A Throwable that is not an Exception, such as an Error, is wrapped so the handler always
        // gets an Exception.
        return error instanceof Exception ? (Exception) error : new Exception(error);
    }
}
