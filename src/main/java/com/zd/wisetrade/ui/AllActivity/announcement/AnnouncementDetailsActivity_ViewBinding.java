/*
 * Connects AnnouncementDetailsActivity's annotated fields to the views under the given root, using
 * the window's decor view when only the activity is passed. There are four fields: the header
 * title, the notice title, the date text and the WebView. The back image gets a debouncing
 * listener that calls onViewClicked without the clicked view. All field lookups happen in the
 * constructor, before initView reads these fields.
 */
package com.zd.wisetrade.ui.AllActivity.announcement;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class AnnouncementDetailsActivity_ViewBinding implements Unbinder {
    private AnnouncementDetailsActivity target;

    private View view7f0900b6;

    public AnnouncementDetailsActivity_ViewBinding(AnnouncementDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AnnouncementDetailsActivity_ViewBinding(final AnnouncementDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.tvAnnouncementDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_announcement_details_title, "field 'tvAnnouncementDetailsTitle'", TextView.class);
        target.tvAnnouncementDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_announcement_details_content, "field 'tvAnnouncementDetailsContent'", TextView.class);
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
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
        AnnouncementDetailsActivity target = this.target;
        // Unbinding twice is refused: the target is already null and an IllegalStateException is
        // thrown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvTitle = null;
        target.tvAnnouncementDetailsTitle = null;
        target.tvAnnouncementDetailsContent = null;
        // Clearing the WebView field only drops this reference. The view and its loaded page are
        // not torn down here.
        target.wvContent = null;

        // Removing the listener keeps a later back tap from reaching an unbound activity.
        view7f0900b6.setOnClickListener(null);
        view7f0900b6 = null;
    }
}
