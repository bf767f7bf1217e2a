/*
 * Connects AgreementActivity's title field and back button to the views under the given root,
 * using the window's decor view when only the activity is passed. Back-image clicks reach
 * onViewClicked through a debouncing listener. onViewClicked takes no arguments, so the clicked
 * view p0 is dropped. unbind clears the field and the listener.
 */
package com.zd.wisetrade.ui.AllActivity.agreement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    private View view7f0900b6;

    public AgreementActivity_ViewBinding(AgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
        this.target = target;

        View view;
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_image_back, "method 'onViewClicked'");
        view7f0900b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AgreementActivity target = this.target;
        // Clearing twice is refused: the second call sees a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvTitle = null;

        view7f0900b6.setOnClickListener(null);
        view7f0900b6 = null;
    }
}
