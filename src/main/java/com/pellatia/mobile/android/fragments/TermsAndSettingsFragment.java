/*
 * Shows a fixed list of sharing and legal rows and runs the matching action when a row is tapped.
 * onCreate builds the rows and the adapter, and onViewCreated attaches that adapter to the list.
 * The two title rows do nothing on click. Share opens a send chooser, rate opens the store page in
 * a browser, and every other row goes through showWebView.
 */
package com.pellatia.mobile.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.adapters.TermsAndSettingsListAdapter;
import com.pellatia.mobile.android.models.TermsAndSettingsListRow;
import com.pellatia.shared.ui.activities.TermsAndSettingsActivity;
import com.pellatia.shared.ui.activities.WebViewActivity;
import com.pellatia.shared.ui.fragments.TermsAndSettingContentFragment;
import com.pellatia.shared.utils.ApartmentsUtil;
import com.pellatia.shared.utils.BrowserUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * A fragment representing a list of Items.
 * <p/>
 */
public class TermsAndSettingsFragment extends ListFragment
{
    /**
     * Request code passed along with the share chooser.
     */
    private static final int SHARE_REQUEST_CODE = 100;
    private TermsAndSettingsListAdapter mAdapter;

    /**
     * Rows come in display order, each section title followed by its items; isTitle marks the two
     * section headers.
     */
    private List<TermsAndSettingsListRow> buildData()
    {
        List<TermsAndSettingsListRow> rows = new LinkedList<>();

        //Sharing and feedback title
        TermsAndSettingsListRow sharing_data = new  TermsAndSettingsListRow();
        sharing_data.isTitle = true;
        sharing_data.rowType = TermsAndSettingsListRow.RowType.SHARING_AND_FEEDBACK;

        //Share our app
        TermsAndSettingsListRow share_app = new TermsAndSettingsListRow();
        share_app.isTitle = false;
        share_app.rowType = TermsAndSettingsListRow.RowType.SHARE_OUR_APP;

        //Rate our app
        TermsAndSettingsListRow rate_app = new TermsAndSettingsListRow();
        rate_app.isTitle = false;
        rate_app.rowType = TermsAndSettingsListRow.RowType.RATE_OUR_APP;

        //About us title
        TermsAndSettingsListRow about_us = new TermsAndSettingsListRow();
        about_us.isTitle = true;
        about_us.rowType = TermsAndSettingsListRow.RowType.ABOUT_US;

        //About the app
        TermsAndSettingsListRow about_app = new TermsAndSettingsListRow();
        about_app.isTitle = false;
        about_app.rowType = TermsAndSettingsListRow.RowType.ABOUT_APP;

        //Terms of service
        TermsAndSettingsListRow terms_of_service = new TermsAndSettingsListRow();
        terms_of_service.isTitle = false;
        terms_of_service.rowType = TermsAndSettingsListRow.RowType.TERMS_OF_SERVICE;

        //Privacy notice
        TermsAndSettingsListRow privacy_notice = new TermsAndSettingsListRow();
        privacy_notice.isTitle = false;
        privacy_notice.rowType = TermsAndSettingsListRow.RowType.PRIVACY_NOTICE;

        //Avoid scams
        TermsAndSettingsListRow avoid_scams = new TermsAndSettingsListRow();
        avoid_scams.isTitle = false;
        avoid_scams.rowType = TermsAndSettingsListRow.RowType.AVOID_SCAMS;

        //Accessibility
        TermsAndSettingsListRow accessibility = new TermsAndSettingsListRow();
        accessibility.isTitle = false;
        accessibility.rowType = TermsAndSettingsListRow.RowType.ACCESSIBILITY;


        //Equal Housing commitment
        TermsAndSettingsListRow equal_housing = new TermsAndSettingsListRow();
        equal_housing.isTitle = false;
        equal_housing.rowType = TermsAndSettingsListRow.RowType.EQUAL_HOUSING;

        // The add order is the display order and also the adapter position that onListItemClick
        // reads.
        rows.add(sharing_data);
        rows.add(share_app);
        rows.add(rate_app);
        rows.add(about_us);
        rows.add(about_app);
        rows.add(terms_of_service);
        rows.add(privacy_notice);
        rows.add(avoid_scams);
        rows.add(accessibility);
        rows.add(equal_housing);

        return rows;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The adapter was built in onCreate, which the fragment lifecycle runs before
        // onViewCreated.
        setListAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        List<TermsAndSettingsListRow> listData = buildData();
        mAdapter = new TermsAndSettingsListAdapter(getActivity(), R.layout.terms_and_settings_clickeable_row, listData);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // Position indexes the adapter, which holds the rows from buildData in the same order.
        TermsAndSettingsListRow clickedRow = mAdapter.getItem(position);

        switch (clickedRow.rowType)
        {
            case SHARING_AND_FEEDBACK:
                break;
            case SHARE_OUR_APP:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The share text is formatted from the brand name and store link string resources.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.txt_share_app_description, getString(R.string.brand_name), getString(R.string.brand_url_google_play_store)));
                sendIntent.setType("text/plain");
                startActivityForResult(Intent.createChooser(sendIntent, getResources().getText(R.string.txt_share_app_title)), SHARE_REQUEST_CODE);
                break;
            case RATE_OUR_APP:
                String marketUrl = getString(R.string.brand_marker_url);
                // requireNonNull throws when the fragment is no longer attached to an activity.
                BrowserUtils.openBrowser(Objects.requireNonNull(getActivity()), marketUrl);
                break;
            case ABOUT_US:
                break;
            case ABOUT_APP:
                showWebView(getContext(), getString(R.string.about_apartments_url));
                break;
            case TERMS_OF_SERVICE:
                // The terms URL depends on the locale: a Spanish locale gets one resource, every
                // other locale gets the other.
                showWebView(getContext(), ApartmentsUtil.isLocaleLanguageSpanish() ? getString(R.string.apts_tos_url) : getString(R.string.apts_ol_tos_url));
                break;
            case PRIVACY_NOTICE:
                showWebView(getContext(), ApartmentsUtil.isLocaleLanguageSpanish() ? getString(R.string.apts_privacy_notice_url) : getString(R.string.apts_privacy_notice_url));
                break;
            case AVOID_SCAMS:
                showWebView(getContext(), getString(R.string.avoid_scams_url));
                break;
            case ACCESSIBILITY:
                showWebView(getContext(), getString(R.string.accessibility_url));
                break;
            case EQUAL_HOUSING:
                showWebView(getContext(), getString(R.string.aal_tos_non_discriminatory_url));
                break;
            default:
                break;
        }
    }

    /**
     * Opens a URL in one of three ways: a toast when no browser is installed, a content fragment
     * swapped into the same screen on large screens, or a WebViewActivity otherwise.
     */
    public static void showWebView(Context context, String url)
    {
        if (!BrowserUtils.isBrowserInstalled(context))
        {
            Toast.makeText(context, context.getString(R.string.require_browser_installation), Toast.LENGTH_SHORT).show();
        }

        else if(ApartmentsUtil.isLargeScreen(context))
        {
            // The large-screen path casts context to TermsAndSettingsActivity, so on large screens
            // callers must pass that activity.
            TermsAndSettingContentFragment fragment = TermsAndSettingContentFragment.newInstance(url);
            ((TermsAndSettingsActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.terms_and_settings_content_fragment, fragment).commit();
        }

        else
        {
            Intent intent = new Intent(context, WebViewActivity.class);
            // WebViewActivity receives the URL and the JavaScript switch as intent extras.
            intent.putExtra("webViewUrl", url);
            // we dont want the javascript running on the webview
            intent.putExtra("activateJavascript", false);
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
