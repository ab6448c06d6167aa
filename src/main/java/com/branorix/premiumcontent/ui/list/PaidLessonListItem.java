/*
 * Shows one purchasable lesson in a list. setItemData inflates the item layout into this
 * LinearLayout and fills the name, description, price and purchase state from a ProductModel. A
 * free lesson shows the free label instead of a price, and the price turns gray when the lesson is
 * owned or awaiting payment.
 */
package com.branorix.premiumcontent.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branorix.R;
import com.branorix.premiumcontent.model.ProductModel;

/**
 * Single lesson item on paid languages list.
 */
public class PaidLessonListItem extends LinearLayout {

    private static final String TAG = PaidLessonListItem.class.toString();
    private ProductModel lesson;
    /**
     * Null until setItemData has run; after that it holds the id of the lesson shown.
     */
    private String productId;

    /**
     * Field initializers run after the LinearLayout constructor has set the context, so
     * getContext() works here. Both colors are resolved once for each item.
     */
    private int GRAY_COLOR = getContext().getResources().getColor(R.color.dark_grey);
    private int PAYABLE_COLOR = getContext().getResources().getColor(R.color.payable_item_color);

    private TextView name;
    private TextView description;
    private TextView price;
    private TextView purchaseState;
    private RelativeLayout lessonItemsContainer;


    public PaidLessonListItem(Context context) {
        super(context);
    }

    public void setItemData(ProductModel lesson) {
        this.lesson = lesson;
        inflateView();
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Inflating with this view as root makes the layout's views children of this item, which is
     * why findViewById below can reach them.
     */
    private void inflateView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.paid_lesson_list_item, this);

        name = findViewById(R.id.paidLessonName);
        description = findViewById(R.id.paidLessonDescription);
        purchaseState = findViewById(R.id.paidLessonPurchaseState);
        price = findViewById(R.id.paidLessonPriceTextView);
        lessonItemsContainer = findViewById(R.id.lessonItemsContainer);

        fillWithLessonData();
    }

    private void fillWithLessonData() {
        lessonItemsContainer.setVisibility(VISIBLE);
        productId = lesson.getProductId();

        name.setText(lesson.getName());
        description.setText(lesson.getDescription());

        if (lesson.isFree()) {
            price.setText(getContext().getString(R.string.free_item));
        } else {
            price.setText(lesson.getPrice());
        }

        // The waiting label shows only while payment is pending; otherwise GONE removes it from
        // the layout entirely.
        if (lesson.isWaitingForPayment()) {
            purchaseState.setVisibility(VISIBLE);
            purchaseState.setText(getContext().getString(R.string.waiting_for_payment));
        } else {
            purchaseState.setVisibility(GONE);
        }

        // Example: an owned lesson, or one waiting for payment, gets dark gray, and any other
        // lesson gets the payable color, whether or not it is free.
        if (lesson.isOwnedByTrainerAccount() || lesson.isWaitingForPayment()) {
            price.setTextColor(GRAY_COLOR);
        } else {
            price.setTextColor(PAYABLE_COLOR);
        }
    }
}
