/*
 * Shows one web page inside a toolbar-framed dialog fragment. Callers create it through
 * newInstance, which packs the URL, the toolbar title string resource and a JavaScript flag into
 * the arguments bundle. onCreate reads these back into fields, and setupUi binds the layout,
 * starts loading the URL and shows a progress indicator until the page reports full progress.
 * Pressing back closes the hosting activity.
 */
package com.pellatia.mobile.android.fragments;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.FragmentWebviewBinding;
import com.pellatia.shared.ui.activities.BaseSingleFragmentActivity;
import com.pellatia.shared.ui.fragments.BaseToolbarDialogFragment;

public class WebViewDialogFragment extends BaseToolbarDialogFragment implements BaseSingleFragmentActivity.onBackPressedListener
{
    public static final String TAG = "WebViewDialogFragment";

    /**
     * Argument keys shared by newInstance and onCreate, so both must use the same strings.
     */
    public static final String KEY_WEB_VIEW_URL = "webViewFragment.url";
    public static final String KEY_WEB_VIEW_TITLE = "webViewFragment.toolbarTitle";
    public static final String KEY_WEB_VIEW_JAVASCRIPT = "webViewFragment.javaScript";

    private String mUrl;
    /**
     * String resource id for the toolbar title, which is 0 when the argument is absent.
     */
    @StringRes
    private int mTitle;
    private boolean mJavascript;

    private FragmentWebviewBinding mBinding;
    private WebView mWebView;

    /**
     * Use this method instead of the constructor so the values survive fragment recreation inside
     * the arguments bundle.
     */
    public static WebViewDialogFragment newInstance(String url, @StringRes int title, boolean javaScript)
    {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WEB_VIEW_URL, url);
        bundle.putInt(KEY_WEB_VIEW_TITLE, title);
        bundle.putBoolean(KEY_WEB_VIEW_JAVASCRIPT, javaScript);

        final WebViewDialogFragment webViewDialogFragment = new WebViewDialogFragment();
        webViewDialogFragment.setArguments(bundle);
        return webViewDialogFragment;
    }

    @Override
    protected int getFragmentLayoutId()
    {
        return R.layout.fragment_webview;
    }

    @Override
    @StringRes
    protected int getTitle()
    {
        return mTitle;
    }

    @Override
    protected int getNavIcon()
    {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected float getGuideLinePercentage()
    {
        return 0F;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Missing arguments fall back to an empty URL, a title id of 0 and JavaScript turned off.
        mUrl = bundle.getString(KEY_WEB_VIEW_URL, "");
        mTitle = bundle.getInt(KEY_WEB_VIEW_TITLE, 0);
        mJavascript = bundle.getBoolean(KEY_WEB_VIEW_JAVASCRIPT, false);
    }

    @Override
    protected void setupUi(View rootView, Bundle savedInstanceState)
    {
        // Binds the view the base class already inflated from getFragmentLayoutId rather than
        // inflating a new one.
        mBinding = DataBindingUtil.bind(rootView);
        mWebView = mBinding.webView;

        // The indicator stays visible until the chrome client below sees progress reach 100.
        showProgress(true, true);

        //Load url in webView
        mWebView.loadUrl(mUrl);

        //Setup javascript code policy for webView
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(mJavascript);
        // DOM storage is enabled whatever the JavaScript flag says.
        settings.setDomStorageEnabled(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient()
        {
            public void onProgressChanged(WebView view, int newProgress)
            {
                // Progress runs from 0 to 100, and only the final value hides the indicator.
                if (newProgress >= 100)
                {
                    showProgress(false, true);
                }
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // Finishes the whole activity, not only this fragment.
        getActivity().finish();
    }
}
