/*
 * Shows a message screen whose background, text color, title and description come from the
 * arguments bundle built by newInstance. Once the view is inflated, onViewCreated finds the views,
 * copies the bundle values into a MessagingViewModel and then registers observers that apply each
 * value to the header, description and container. A null or empty title hides the header, and a
 * color of 0 leaves the layout's own text colors.
 */
package com.pellatia.shared.ui.messaging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pellatia.shared.R

class MessagingFragment : Fragment() {
    private var tvMsgHeader: TextView? = null
    private var tvMsgDesc: TextView? = null
    private var clMessaging: ConstraintLayout? = null
    private lateinit var viewMsgFragment: View

    private lateinit var viewModel: MessagingViewModel

    companion object {
        private const val DESC_TEXT = "Desc_Text"
        private const val TITLE_TEXT = "Title_Text"
        private const val BACKGROUND_DRAWABLE = "Background_Drawable"
        private const val TEXT_COLOR = "Text_Color"

        val TAG: String = MessagingFragment::class.java.simpleName

        /**
         * Pass 0 for textColor to keep the layout colors, and a null titleText to hide the header.
         */
        fun newInstance(
            drawable: Int,
            textColor: Int = 0,
            titleText: String?,
            descText: String
        ): MessagingFragment {
            val args = bundleOf(
                BACKGROUND_DRAWABLE to drawable,
                TEXT_COLOR to textColor,
                TITLE_TEXT to titleText,
                DESC_TEXT to descText
            )

            val fragment = MessagingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun observeData() {
        // The drawable value is a resource id, so it is resolved against the view's context stored
        // in onViewCreated.
        this.viewModel.backgroundDrawable.observe(object : Observer<Int> {
            override fun onChanged(t: Int) {
                clMessaging?.background = ContextCompat.getDrawable(viewMsgFragment.context, t)
            }
        })

        this.viewModel.textColor.observe(object : Observer<Int> {
            override fun onChanged(t: Int) {
                // 0 means no custom color was supplied
                if (t != 0) {
                    // setTextColor takes a packed color int, not a resource id, so 0 (fully
                    // transparent) cannot be chosen as a color.
                    tvMsgHeader?.setTextColor(t)
                    tvMsgDesc?.setTextColor(t)
                }
            }
        })

        this.viewModel.isShowTitle.observe(object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                tvMsgHeader?.visibility = if (t) View.VISIBLE else View.GONE
            }
        })

        this.viewModel.msgTitleText.observe(object : Observer<String> {
            override fun onChanged(t: String) {
                tvMsgHeader?.text = t
            }
        })

        this.viewModel.msgDescriptionText.observe(object : Observer<String> {
            override fun onChanged(t: String) {
                tvMsgDesc?.text = t
            }
        })
    }

    private fun setValuesInViewModel() {
        // getString returns null when no title was given, which hides the header.
        if (arguments?.getString(TITLE_TEXT) == null) {
            viewModel.setIsShowTitle(false)
        } else {
            // For a non-null string, !isBlank implies length > 0, so this equals length > 0: a
            // title of two spaces has length 2 and shows the header, and only "" hides it.
            val isTextAvailable =
                arguments?.getString(TITLE_TEXT)!!.length > 0 ||
                        !arguments?.getString(TITLE_TEXT)!!.isBlank()
            viewModel.setIsShowTitle(isTextAvailable)
            viewModel.setMsgTitleText(arguments?.getString(TITLE_TEXT)!!)
        }

        // Bundle.getInt already gives 0 for a missing key, and the elvis only covers a null
        // arguments bundle.
        viewModel.setTextColor(arguments?.getInt(TEXT_COLOR) ?: 0)
        viewModel.setBackgroundDrawable(arguments?.getInt(BACKGROUND_DRAWABLE)!!)
        // newInstance always stores a non-null description, so this non-null assertion holds for
        // fragments built through it.
        viewModel.setMsgDescriptionText(arguments?.getString(DESC_TEXT)!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.messaging_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept so the background observer can resolve drawables with this view's context.
        viewMsgFragment = view

        tvMsgHeader = view.findViewById(R.id.tvMsgTitle)
        tvMsgDesc = view.findViewById(R.id.tvMsgDescription)
        clMessaging = view.findViewById(R.id.clMessaging)

        viewModel = ViewModelProvider(this).get(MessagingViewModel::class.java)

        // Values are pushed before observers exist, so the views show them only if observe
        // delivers the value already held when an observer is registered.
        setValuesInViewModel()
        observeData()
    }
}
