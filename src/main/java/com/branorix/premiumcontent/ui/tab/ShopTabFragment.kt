/*
 * Fragment for one shop tab, showing paid lessons in an expandable list grouped by product group.
 * The host pushes data through refreshData and can open a group with showProductGroup. Taps on a
 * product are posted as OnProductClickedEvent on the default EventBus, and touching the list hides
 * the keyboard. Both public methods call requireView, so callers must wait until the view exists.
 */
package com.branorix.premiumcontent.ui.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import com.branorix.R
import com.branorix.premiumcontent.OnProductClickedEvent
import com.branorix.premiumcontent.model.LessonsWithSectionsModel
import com.branorix.premiumcontent.ui.list.PaidLessonExpandableAdapter
import com.branorix.utils.KeyboardUtil
import de.greenrobot.event.EventBus

class ShopTabFragment : Fragment() {
    /**
     * The adapter is created with the fragment instance, not the view, so it is reattached to each
     * new list in onViewCreated.
     */
    private val adapter = PaidLessonExpandableAdapter()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_shop_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ExpandableListView>(R.id.productsList).setAdapter(adapter)
        // The child's product is posted for other subscribers to handle, and returning true marks
        // the click as handled.
        requireView().findViewById<ExpandableListView>(R.id.productsList).setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            EventBus.getDefault().post(OnProductClickedEvent(adapter.getChild(groupPosition, childPosition)))
            true
        }

        // Turns on the list's text filtering, which goes through the adapter.
        requireView().findViewById<ExpandableListView>(R.id.productsList).setTextFilterEnabled(true)

        hideKeyboardIfUserInteractsWithList()
    }

    private fun hideKeyboardIfUserInteractsWithList() {
        // The listener returns false, so the list still receives the touch for scrolling and
        // clicks after the keyboard is hidden.
        requireView().findViewById<ExpandableListView>(R.id.productsList).setOnTouchListener { v, _ ->
            KeyboardUtil.hideKeyboard(v, v.context)
            false
        }
    }

    fun refreshData(lessons: LessonsWithSectionsModel) {
        adapter.refreshData(lessons)
    }

    fun showProductGroup(productGroupName: String) {
        // When the adapter finds no group with this name, the call returns null and nothing
        // happens; otherwise the group is expanded and scrolled into view.
        adapter.getProductGroupPosition(productGroupName)?.let { productGroupPosition ->
            requireView().findViewById<ExpandableListView>(R.id.productsList).expandGroup(productGroupPosition)
            requireView().findViewById<ExpandableListView>(R.id.productsList).setSelectedGroup(productGroupPosition)
        }
    }

    companion object {
        fun create(): ShopTabFragment {
            return ShopTabFragment()
        }
    }
}
