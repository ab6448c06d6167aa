/*
 * Adapts a LessonsWithSectionsModel to an ExpandableListView: a group position is a section index,
 * and a child position indexes that section's products. refreshData swaps in a whole new model and
 * notifies the list, which then asks again for the counts and views. Group rows reuse a recycled
 * TextView, while child rows are built anew each time.
 */
package com.branorix.premiumcontent.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.branorix.R;
import com.branorix.premiumcontent.model.LessonsWithSectionsModel;
import com.branorix.premiumcontent.model.ProductModel;

import java.util.Collections;

/**
 * The shop list: one group per section, one PaidLessonListItem per product.
 */
public class PaidLessonExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Starts as an empty model, so before the first refreshData the list shows no groups instead
     * of failing on null.
     */
    private LessonsWithSectionsModel lessons =
            LessonsWithSectionsModel.createFromProducts(Collections.emptyList());

    public void refreshData(LessonsWithSectionsModel lessons) {
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    /**
     * The group position of the section with this name, or null when no section has it.
     */
    public Integer getProductGroupPosition(String name) {
        // Matching trims the name and ignores case. With the products "Spanish - Verbs", "Spanish
        // - Nouns" and "French", the name " spanish " gives 0 and "French" gives 1.
        return lessons.getSectionPosition(name);
    }

    @Override
    public int getGroupCount() {
        return lessons.getSectionsCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return lessons.getProducts(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return lessons.getSectionName(groupPosition);
    }

    @Override
    public ProductModel getChild(int groupPosition, int childPosition) {
        return lessons.getProducts(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids, and because hasStableIds returns false, the list does not
        // expect an id to follow a product across refreshes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is already a TextView, and the inflated layout's root is
        // cast to TextView as well.
        TextView header = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.paid_lesson_group_item, parent, false);
        header.setText(getGroup(groupPosition));
        return header;
    }

    /**
     * A new row each time: PaidLessonListItem inflates its views when it gets its product.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        PaidLessonListItem item = new PaidLessonListItem(parent.getContext());
        item.setItemData(getChild(groupPosition, childPosition));
        return item;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true keeps every product row enabled, so the list delivers taps on it.
        return true;
    }
}
