/*
 * Looks up the results recycler view and bottom bar in a source view, which defaults to the
 * activity window's decor view, and assigns them to the activity's fields. unbind nulls those
 * fields and then lets the parent binding clear its own.
 */
package com.branorix.games.results;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.branorix.R;
import com.branorix.base.NavigationActivity_ViewBinding;
import com.branorix.games.bottombar.BottomBarViewLayout;

public class ResultsActivity_ViewBinding extends NavigationActivity_ViewBinding {

    private ResultsActivity target;

    public ResultsActivity_ViewBinding(final ResultsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResultsActivity_ViewBinding(final ResultsActivity target, final View source) {
        // The parent binding runs first, so the views it binds are assigned before these two.
        super(target, source);
        this.target = target;
        // Found field
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.results_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.bottomBarViewLayout = Utils.findRequiredViewAsType(source, R.id.bottom_bar_recycler_view, "field 'bottomBarViewLayout'", BottomBarViewLayout.class);
    }

    @Override
    public void unbind() {
        final ResultsActivity target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Found field
        target.recyclerView = null;
        target.bottomBarViewLayout = null;
        super.unbind();
    }

}
