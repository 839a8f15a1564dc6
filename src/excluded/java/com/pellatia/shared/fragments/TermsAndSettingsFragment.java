/*
 * Shows a settings list of two header rows and six clickable rows, and turns each click into an
 * intent: an in-app web page, a share chooser or a store page. The row list is built once in
 * onCreate and wrapped in an adapter, which is attached to the list only once the view exists. A
 * click reads the row's type back from the adapter at the clicked position and dispatches on it. A
 * class-loading check chooses between two store links.
 */
package com.pellatia.shared.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.pellatia.shared.R;
import com.pellatia.shared.activities.WebViewActivity;

import java.util.LinkedList;
import java.util.List;

import unnamed.TermsAndSettingsAdapter;
import unnamed.TermsAndSettingsItem;

/**
 * A simple {@link ListFragment} subclass.
 */
public class TermsAndSettingsFragment extends ListFragment {

    /**
     * Created in onCreate and reused whenever the view is rebuilt, so the rows outlive view
     * recreation; onListItemClick also reads the clicked row from it.
     */
    private TermsAndSettingsAdapter adapter;

    public TermsAndSettingsFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prepare the adapter
        List<TermsAndSettingsItem> rows = buildItems();
        adapter = new TermsAndSettingsAdapter(
                getActivity(),
                R.layout.terms_and_settings_clickeable_row,
                rows);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setListAdapter needs the ListFragment's list view, which is why attaching waits for
        // onViewCreated instead of happening in onCreate.
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        TermsAndSettingsItem item = (TermsAndSettingsItem) adapter.getItem(position);

        // The header types SHARING_AND_FEEDBACK and ABOUT_US have no case, so clicking a header
        // does nothing; for example position 0 falls through, while position 2 holds RATE_OUR_APP
        // and opens a store page.
        switch (item.type) {
            case ABOUT_APP:
                openWebView(getContext(), getString(R.string.about_apartments_url));
                break;
            case SHARE_OUR_APP:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);

                // The same device check picks the store link here and in the rating case, so
                // sharing and rating point at the same store.
                String playStoreUrl = isAmazonDevice()
                        ? getString(R.string.kindle_url_amazon_store)
                        : getString(R.string.brand_url_google_play_store);

                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(
                        R.string.txt_share_app_description,
                        getString(R.string.brand_name),
                        playStoreUrl));
                shareIntent.setType("text/plain");
                // The chooser makes the user pick a target app each time; any result comes back
                // under request code 100.
                startActivityForResult(Intent.createChooser(shareIntent, getResources().getText(R.string.txt_share_app_title)),100);
                break;
            case RATE_OUR_APP:
                // in order to know if its amazon we need to check if there is any instance of a google play class
                String webUrl = isAmazonDevice()
                        ? getString(R.string.kindle_url_amazon_store)
                        : getString(R.string.brand_marker_url);

                // open the market to the review link
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                // NO_HISTORY keeps the store page off the back stack once the user leaves it, and
                // NEW_DOCUMENT opens it as its own entry in recents.
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                getActivity().startActivity(rateIntent);
                break;
            case PRIVACY_POLICY:
                openWebView(getContext(), getString(R.string.privacy_policy_url));
                break;
            case TERMS_OF_SERVICE:
                openWebView(getContext(), getString(R.string.apts_tos_url));
                break;
            case EQUAL_HOUSING:
                openWebView(getContext(), getString(R.string.aal_tos_non_discriminatory_url));
                break;
        }
    }

    /**
     * Builds the rows in display order, each header followed by the rows of its group; only the
     * type field decides the click action, whatever the local variable is called. With eight rows,
     * positions 0 and 3 are the headers.
     */
    private List<TermsAndSettingsItem> buildItems() {

        List<TermsAndSettingsItem> rows = new LinkedList<>();
        TermsAndSettingsItem groupOne = new TermsAndSettingsItem();
        groupOne.isHeader = true;
        groupOne.type = TermsAndSettingsItem.Type.SHARING_AND_FEEDBACK;

        TermsAndSettingsItem shareApp = new TermsAndSettingsItem();
        shareApp.isHeader = false;
        shareApp.type = TermsAndSettingsItem.Type.SHARE_OUR_APP;

        TermsAndSettingsItem rateApp = new TermsAndSettingsItem();
        rateApp.isHeader = false;
        rateApp.type = TermsAndSettingsItem.Type.RATE_OUR_APP;

        TermsAndSettingsItem groupTwo = new TermsAndSettingsItem();
        groupTwo.isHeader = true;
        groupTwo.type = TermsAndSettingsItem.Type.ABOUT_US;

        TermsAndSettingsItem appVersion = new TermsAndSettingsItem();
        appVersion.isHeader = false;
        appVersion.type = TermsAndSettingsItem.Type.ABOUT_APP;

        TermsAndSettingsItem termsOfService = new TermsAndSettingsItem();
        termsOfService.isHeader = false;
        termsOfService.type = TermsAndSettingsItem.Type.PRIVACY_POLICY;

        TermsAndSettingsItem eulapolicy = new TermsAndSettingsItem();
        eulapolicy.isHeader = false;
        eulapolicy.type = TermsAndSettingsItem.Type.TERMS_OF_SERVICE;

        TermsAndSettingsItem nonDiscriminatoryPolicy = new TermsAndSettingsItem();
        nonDiscriminatoryPolicy.isHeader = false;
        nonDiscriminatoryPolicy.type = TermsAndSettingsItem.Type.EQUAL_HOUSING;

        rows.add(groupOne);
        rows.add(shareApp);
        rows.add(rateApp);
        rows.add(groupTwo);
        rows.add(appVersion);
        rows.add(termsOfService);
        rows.add(eulapolicy);
        rows.add(nonDiscriminatoryPolicy);

        return rows;
    }

    /**
     * Launches the {@link WebViewActivity} for a given url.
     *
     * @param url The URL for the webview.
     */
    public static void openWebView(Context context, String url) {
        // Static, so other screens can reuse it with any Context; FLAG_ACTIVITY_NEW_TASK lets
        // startActivity work when that Context is not an Activity.
        Intent intent = new Intent(context, WebViewActivity.class);
        // The web view gets its address under the key webViewUrl, and JavaScript is always
        // requested off here.
        intent.putExtra("webViewUrl", url);
        intent.putExtra("activateJavascript", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean isAmazonDevice() {
        try {
            // Class.forName succeeds only when the named class can be loaded on the device; when
            // it cannot, the device is treated as an Amazon device.
            Class.forName("com.google.android.maps.MapActivity");
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }
}
