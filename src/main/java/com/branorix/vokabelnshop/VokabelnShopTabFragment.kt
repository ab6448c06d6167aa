/*
 * Base for the shop tabs. Each subclass supplies its entries, and once the view exists they fill a
 * text-filterable list. A tap posts an OnVokabelnItemClickedEvent on the default EventBus.
 */
package com.branorix.vokabelnshop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.branorix.R
import de.greenrobot.event.EventBus

sealed class VokabelnShopTabFragment : Fragment() {
    /**
     * Assigned in onViewCreated; the click listener resolves tapped positions through this
     * adapter.
     */
    private lateinit var adapter: VokabelnListAdapter

    /**
     * Called on every view creation, so a recreated view reloads its entries.
     */
    abstract fun getEntries(): List<VokabelnEntry>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(
            R.layout.fragment_vokablen_shop_tab,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = VokabelnListAdapter(activity, getEntries())
        requireView().findViewById<ListView>(R.id.vokabelnItemsList).adapter = adapter
        requireView().findViewById<ListView>(R.id.vokabelnItemsList).isTextFilterEnabled = true
        // Reads adapter at tap time, so it always uses the latest assigned adapter.
        requireView().findViewById<ListView>(R.id.vokabelnItemsList)
            .onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            EventBus.getDefault().post(
                OnVokabelnItemClickedEvent(adapter.getItem(position))
            )
        }
    }
}
