/*
 * Shows a bottom sheet that explains review ratings, with one phrase of the text turned into a
 * link that opens a web page. In onCreateView it registers a global layout listener on the
 * activity's decor view. That listener pads the sheet's bottom by the part of the screen lying
 * below the visible window frame. onDestroyView removes that same listener through the stored root
 * and listener. onStart opens the sheet fully expanded, and onViewCreated fills in the text and
 * makes the top bar dismiss the sheet.
 */
package com.pellatia.mobile.android.feature.listingprofile.listingreviews.helper

import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import com.pellatia.mobile.android.R
import com.pellatia.shared.utils.BrowserUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Fragment to display reviews info
 *
 */
class InfoFragment : BottomSheetDialogFragment() {
    private var ivBottomSheetBar: ImageView? = null
    /**
     * The listener and the view it was added to are kept together so that onDestroyView can remove
     * this exact registration from the same observer.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var globalLayoutRoot: View? = null

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val v = inflater.inflate(R.layout.reviews_info, container, false)
        // Without an attached activity the listener is never installed and the view is returned
        // with its inflated padding.
        if (activity != null) {
            val activityRootView: View = requireActivity().window.decorView
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val r = Rect()
                activityRootView.getWindowVisibleDisplayFrame(r)
                // The covered height is the screen height minus the bottom of the visible frame;
                // for example, 2000 px of screen with the frame ending at 1200 gives 800.
                val heightDiff: Int = activityRootView.context.resources.displayMetrics.heightPixels - r.bottom
                // Pad the content by the part of the screen covered (e.g. by the keyboard)
                if (heightDiff != 0) {
                    if (v.paddingBottom != heightDiff) {
                        // Continuing the example, 800 px covered gives 850 px of bottom padding.
                        val paddingBottom = heightDiff + EXTRA_PADDING
                        v.setPadding(0, 0, 0, paddingBottom)
                    }
                } else {
                    // When nothing is covered, the padding is reset only if some padding is still
                    // applied.
                    if (v.paddingBottom != 0) {
                        v.setPadding(0, 0, 0, 0)
                    }
                }
            }
            activityRootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            layoutListener = listener
            globalLayoutRoot = activityRootView
        }
        return v
    }

    override fun onDestroyView() {
        // The listener is removed before the view goes away, and both references are cleared so a
        // later view creation registers a fresh listener.
        layoutListener?.let { globalLayoutRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        globalLayoutRoot = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // The parent of the fragment's root is the sheet container that carries the
        // BottomSheetBehavior; requireView throws if there is no view yet.
        val parentView = requireView().parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parentView)
        // The sheet opens at full height, and skipCollapsed keeps it from resting at the collapsed
        // peek height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.skipCollapsed = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        ivBottomSheetBar = view.findViewById(R.id.iv_bottom_sheet_bar)
        view.findViewById<TextView>(R.id.tv_header_property_name).text = getString(R.string.review_rating_explained)
        val textView = view.findViewById<TextView>(R.id.tv_desc_for_rating)
        val spannableString = SpannableString(getString(R.string.review_rating_explaination))
        val stringToBeClick = getString(R.string.review_rating_explaination_span)
        // The link phrase must occur in the explanation text; otherwise start is -1 and setSpan
        // throws.
        val start = spannableString.indexOf(stringToBeClick)
        val end = start + stringToBeClick.length
        spannableString.setSpan(ClickableSpan(1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView?.text = spannableString
        // LinkMovementMethod is what routes taps on the span to its onClick.
        textView?.movementMethod = LinkMovementMethod.getInstance()

        ivBottomSheetBar?.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * inner class to update the clickable text properties.
     */
    inner class ClickableSpan(private val position: Int) : android.text.style.ClickableSpan() {
        /**
         * The URL comes from a string resource; the fragment must be attached, because context is
         * asserted non-null.
         */
        override fun onClick(widget: View) {
            val url = getString(R.string.url_review_determined)
            BrowserUtils.openBrowser(context!!, url)
        }

        /**
         * update clickable text properties
         * @param ds the tpye of textpaint
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = context?.getColor(R.color.link_blue) ?: R.color.link_blue
            // This overrides the underline that ClickableSpan draws by default, so the link is
            // shown by colour only.
            ds.isUnderlineText = false
        }
    }

    companion object {
        /**
         * This value is in pixels, because setPadding takes pixel values.
         */
        private const val EXTRA_PADDING = 50
        val TAG: String = InfoFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): InfoFragment = InfoFragment()
    }
}
