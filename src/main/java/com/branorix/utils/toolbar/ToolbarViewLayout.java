/*
 * A relative layout that inflates the toolbar layout into itself and binds its left icon, right
 * icon and title text. It then offers setters for the title, a click listener for the left icon,
 * getters for both icons and a way to hide the left icon. Both constructors run the same
 * inflate-then-bind setup, so the bound fields are set before any public method can use them.
 */
package com.branorix.utils.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branorix.R;

public class ToolbarViewLayout extends RelativeLayout {

    @BindView(R.id.left_icon)
    AppCompatImageView leftIcon;
    @BindView(R.id.right_icon)
    AppCompatImageView rightIcon;
    @BindView(R.id.left_side_text)
    TextView leftSideText;

    public ToolbarViewLayout(Context context) {
        super(context);
        init();
    }

    public ToolbarViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflation must come before binding, because binding looks up the three child views by id
     * inside this layout, and they exist only once the toolbar layout is inflated with this view
     * as parent.
     */
    private void init() {
        inflate(getContext(), R.layout.toolbar_layout, this);
        ButterKnife.bind(this);
    }

    public void setOnLeftIconClickListener(OnClickListener onClickListener) {
        leftIcon.setOnClickListener(onClickListener);
    }

    public void setTitle(String title) {
        leftSideText.setText(title);
    }

    public void setTitle(int titleId) {
        leftSideText.setText(titleId);
    }

    public AppCompatImageView getLeftIcon() {
        return leftIcon;
    }

    public AppCompatImageView getRightIcon() {
        return rightIcon;
    }

    /**
     * GONE rather than INVISIBLE, so the icon also gives up its space in the layout.
     */
    public void hideLeftIcon() {
        leftIcon.setVisibility(GONE);
    }

}
