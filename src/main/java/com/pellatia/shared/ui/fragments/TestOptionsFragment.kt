/*
 * Lists every FeatureFlag in a dialog and lets a tester override each value through UserSession.
 * reset reads the current flags, pairs each entry with its value or a default, and installs a new
 * TestFlagsAdapter whose callback writes each edit back as an override. The clear button drops all
 * overrides and calls reset again, so the list is rebuilt from the session. The adapter picks a
 * switch row or a text row from the shape of each value. It updates its own list before calling
 * the callback.
 */
package com.pellatia.shared.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.R
import com.pellatia.shared.ui.activities.SplitLayoutTestActivity
import com.pellatia.shared.utils.isBoolean
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class TestOptionsFragment : BaseToolbarDialogFragment() {

	private var testOptionsRecyclerView: RecyclerView? = null
	private var testOptionsClear: Button? = null

	override fun getFragmentLayoutId(): Int {
		return R.layout.fragment_test_options
	}

	override fun getTitle() = R.string.test_options

	override fun getGuideLinePercentage() = 0.0f

	override fun setupUi(view: View?, savedInstanceState: Bundle?) {}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		testOptionsRecyclerView = view.findViewById(R.id.testOptionsRecyclerView)
		testOptionsClear = view.findViewById(R.id.testOptionsClear)

		// reset needs the recycler view found just above, so it must run after these lookups.
		reset()

		val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
		testOptionsRecyclerView?.layoutManager = layoutManager

		testOptionsClear?.setOnClickListener {
			// After the overrides are cleared, reset rebuilds the rows from whatever UserSession
			// now reports.
			UserSession.clearOverrides()
			reset()
		}

		view.findViewById<TextView>(R.id.test_option_split_layout).setOnClickListener {
			startActivity(Intent(activity, SplitLayoutTestActivity::class.java))
		}
	}

	fun reset() {
		// A flag missing from the map gets a default. For example, an absent SURVEY_URL becomes ""
		// and so gets a text row, while any other absent flag becomes "false" and so gets a
		// switch.
		val data = UserSession.getAllFlags().run {
			FeatureFlag.entries.map { flag ->
				this[flag]?.let { value ->
					flag to value
				} ?: when (flag) {
					FeatureFlag.SURVEY_URL, FeatureFlag.HIDDEN_MENU_PASSWORD -> {
						flag to ""
					}

					else -> {
						flag to "false"
					}
				}
			}
		}

		// Each reset creates a fresh adapter over a copy of the list, so unsaved row state from
		// the previous adapter is discarded.
		val adapter =
			TestFlagsAdapter(
				data.toMutableList()
			) { pair: Pair<FeatureFlag, String> -> UserSession.overrideFlag(pair.first, pair.second) }

		testOptionsRecyclerView?.adapter = adapter
	}

	class TestFlagsAdapter(
		private val data: MutableList<Pair<FeatureFlag, String>>,
		private val onChange: (Pair<FeatureFlag, String>) -> Unit
	) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

		companion object {
			private const val FLAG_BOOLEAN = 1
			private const val FLAG_TEXT = 2
		}

		override fun getItemCount() = data.size

		override fun getItemViewType(position: Int): Int {
			// The row type follows the value string, not the flag: a value that isBoolean accepts
			// gets a switch, and anything else gets a text field.
			return if (data[position].second.isBoolean()) FLAG_BOOLEAN else FLAG_TEXT
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			// Only FLAG_TEXT inflates the text layout, so any other view type falls back to the
			// switch layout.
			return if (viewType == FLAG_TEXT) {
				val view = LayoutInflater.from(parent.context)
					.inflate(R.layout.item_testoption_text, parent, false)
				TestFlagTextViewHolder(view)
			} else {
				val view = LayoutInflater.from(parent.context)
					.inflate(R.layout.item_testoption_switch, parent, false)
				TestFlagSwitchViewHolder(view)
			}
		}

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			data[position].let { item ->
				(holder as? TestFlagSwitchViewHolder)?.apply {
					switch.text = item.first.flag
					// a recycled holder still carries the listener of its previous position
					switch.setOnCheckedChangeListener(null)
					// toBoolean is true only for "true" in any letter case, so any other string
					// leaves the switch off.
					switch.isChecked = item.second.toBoolean()
					// Toggling stores the new state as the string "true" or "false" and passes
					// that pair on to onChange.
					switch.setOnCheckedChangeListener { _, isChecked ->
						data[position] = item.first to "$isChecked"
						onChange(data[position])
					}
				}
				(holder as? TestFlagTextViewHolder)?.apply {
					textInputLayout.hint = item.first.flag
					editText.setText(item.second)
					// On an editor action the text is saved only if it differs from the value
					// bound to the row. Returning false leaves the keyboard's default handling of
					// the action in place.
					editText.setOnEditorActionListener { _, _, _ ->
						val editOverride = editText.text?.toString() ?: ""
						if (editOverride != item.second) {
							data[position] = item.first to editOverride
							onChange(data[position])
						}

						false
					}
				}
			}
		}
	}

	class TestFlagSwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val switch: Switch = itemView.findViewById(R.id.testOptionSwitch)
	}

	class TestFlagTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val textInputLayout: TextInputLayout = itemView.findViewById(R.id.testOptionTextInputLayout)
		val editText: TextInputEditText = itemView.findViewById(R.id.testOptionEditText)
	}

	companion object {
		/**
		 * TAG is the simple class name, "TestOptionsFragment".
		 */
		@JvmStatic
		val TAG = TestOptionsFragment::class.java.simpleName

		@JvmStatic
		fun newInstance(): TestOptionsFragment {
			return TestOptionsFragment()
		}
	}
}
