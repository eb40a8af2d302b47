/*
 * Assigns DetailsActivity's annotated view fields from views looked up by id under a root view,
 * which is the window's decor view by default, and clears them again in unbind. Each lookup fails
 * if its id is missing or the view has another type, and the quoted field name identifies the
 * failing field.
 */
package com.mirilin.jile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirilin.jile.R;

public class DetailsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    private DetailsActivity target;

    @UiThread
    public DetailsActivity_ViewBinding(DetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
        this.target = target;

        target.txtBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'txtBack'", ImageView.class);
        target.linDetails = Utils.findRequiredViewAsType(source, R.id.lin_details, "field 'linDetails'",
                LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
        target.execlTitles = Utils.findRequiredViewAsType(source, R.id.execlTitles, "field 'execlTitles'",
                TextView.class);
        target.up_vote = Utils.findRequiredViewAsType(source, R.id.up_vote, "field 'up_vote'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsActivity target = this.target;
        // A second call to unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtBack = null;
        target.linDetails = null;
        target.mRecyclerView = null;
        target.execlTitles = null;
        target.up_vote = null;
    }
}
