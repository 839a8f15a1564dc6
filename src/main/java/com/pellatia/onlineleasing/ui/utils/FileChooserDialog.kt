/*
 * Shows a list of apps, as ResolveInfo entries, in a full-height bottom sheet and reports which
 * row the user tapped. newInstance copies the ResolveInfo from each supplied Intent into the
 * fragment arguments, and onCreate reads them back into data. setupView then builds the adapter
 * from data, and each row's click sends its adapter position to callback. setCallback must run
 * before any row is tapped, because reading an unset lateinit callback throws. Positions follow
 * the order of the Intent list passed in, so the caller can map a position back to its Intent.
 */
package com.pellatia.onlineleasing.ui.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class FileChooserDialog : BaseBottomSheetDialog() {

    interface Callback {
        fun onActionSelected(position: Int)
    }

    companion object {
        val TAG: String = FileChooserDialog::class.java.simpleName

        private const val EXTRA_INFO = "extra_info"
        private const val EXTRA_DATA = "extra_data"

        /**
         * Each Intent must carry a ResolveInfo under EXTRA_INFO, or the !! throws and no dialog is
         * built. The entries are added in input order, so row positions match list indices.
         */
        fun newInstance(data: java.util.ArrayList<Intent>): FileChooserDialog {
            val resolveInfo = ArrayList<ResolveInfo>()
            for (intent in data) {
                resolveInfo.add(intent.getParcelableExtra<ResolveInfo>(EXTRA_INFO)!!)
            }

            val fragment = FileChooserDialog()
            val args = Bundle()
            args.putParcelableArrayList(EXTRA_DATA, resolveInfo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_file_chooser_dialog

    private lateinit var data: List<ResolveInfo>
    private lateinit var adapter: Adapter
    private lateinit var callback: Callback

    override fun isFullHeight() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are filled only by newInstance, so an instance created any other way throws
        // here.
        data = arguments?.getParcelableArrayList<ResolveInfo>(EXTRA_DATA)!!
    }

    fun setCallback(callback: Callback): FileChooserDialog {
        this.callback = callback
        return this
    }

    override fun setupView(view: View) {
        // The root view of the inflated layout must be a RecyclerView, or this cast fails.
        val recyclerView = view as RecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // This relies on onCreate having already set data, since data is lateinit.
        adapter = Adapter(data)
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter

        setTitle("Choose")
        setToolbarIcon(R.drawable.ic_close_gray_or_white)
        // Opens the sheet fully expanded rather than at its peek height; the safe cast skips this
        // when the dialog is not a BottomSheetDialog.
        val dialog = dialog

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private inner class Adapter(private val items: List<ResolveInfo>) : RecyclerView.Adapter<ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // The label and icon are loaded through the PackageManager each time a row is bound.
            holder.title.text = item.loadLabel(holder.pm)
            holder.icon.setImageDrawable(item.loadIcon(holder.pm))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.file_chooser_row, parent, false))

        override fun getItemCount() = items.size
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        /**
         * Fetched once per holder and reused on every bind of that holder.
         */
        val pm: PackageManager = view.context.packageManager

        /**
         * The lookup happens on first access, and the !! throws if the row layout lacks this id.
         */
        val title: TextView by lazy { view.findViewById<TextView>(R.id.title)!! }
        val icon: ImageView by lazy { view.findViewById<ImageView>(R.id.icon)!! }

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) when the row is no longer tied
            // to data, and that value is passed on unchanged.
            callback.onActionSelected(this.adapterPosition)
        }
    }
}
