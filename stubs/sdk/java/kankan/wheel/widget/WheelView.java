// STAND-IN for kankan.wheel.widget.WheelView of the android-wheel widget library, which no
// registry serves: a vertical picker that shows the items around the current one. A tap on an item
// or a vertical drag makes another item current. Only the members the app calls.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends LinearLayout {

    private static final float OTHER_ITEMS_ALPHA = 0.4f;

    private final int touchSlop;
    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        showItems();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        showItems();
    }

    /**
     * An index outside the items is moved to the nearest item.
     */
    public void setCurrentItem(int index) {
        int last = adapter == null ? 0 : adapter.getItemsCount() - 1;
        currentItem = Math.max(0, Math.min(index, last));
        showItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The current item in the middle, the others above and below it; empty places keep the
     * height of an item so that the current one stays in the middle.
     */
    private void showItems() {
        removeAllViews();
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int first = currentItem - visibleItems / 2;
        for (int index = first; index < first + visibleItems; index++) {
            View item = adapter.getItem(Math.max(0, Math.min(index, adapter.getItemsCount() - 1)), null, this);
            if (index < 0 || index >= adapter.getItemsCount()) {
                item.setVisibility(INVISIBLE);
            } else {
                int chosen = index;
                item.setAlpha(index == currentItem ? 1f : OTHER_ITEMS_ALPHA);
                item.setOnClickListener(view -> setCurrentItem(chosen));
            }
            addView(item);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getY() - lastY) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    /**
     * Dragging by the height of one item moves the wheel by one item: up shows later items.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            int itemHeight = Math.max(1, getChildAt(0).getHeight());
            int steps = (int) ((lastY - event.getY()) / itemHeight);
            if (steps != 0) {
                lastY -= steps * itemHeight;
                setCurrentItem(currentItem + steps);
            }
        }
        return true;
    }
}
