/*
 * Copies views found under `source` into the fragment's view fields when constructed, and nulls
 * those fields again on `unbind()`. Every lookup except `newIncidentsButton` uses the required
 * form, which fails when the id is absent from `source`. The optional lookup may leave that button
 * null. `unbind()` works once and then refuses further calls.
 */
package com.evmelin.android.ui.incidents;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmelin.android.R;

public final class OpenIncidentsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the target fragment between construction and `unbind()`; null means the bindings have
   * already been cleared.
   */
  private OpenIncidentsFragment fragment;

  public OpenIncidentsFragment_ViewBinding(OpenIncidentsFragment fragment, View source) {
    this.fragment = fragment;

    fragment.emptyRootLayout = Utils.findRequiredViewAsType(source, R.id.empty_incident_layout, "field 'emptyRootLayout'", ConstraintLayout.class);
    fragment.tipLayout = Utils.findRequiredViewAsType(source, R.id.empty_incident_tip_layout, "field 'tipLayout'", ConstraintLayout.class);
    fragment.tipTextView = Utils.findRequiredViewAsType(source, R.id.tip_text_view, "field 'tipTextView'", TextView.class);
    fragment.lastUpdatedTextView = Utils.findRequiredViewAsType(source, R.id.last_updated_text_view, "field 'lastUpdatedTextView'", TextView.class);
    fragment.emptyIncidentImageView = Utils.findRequiredViewAsType(source, R.id.empty_incident_image_view, "field 'emptyIncidentImageView'", ImageView.class);
    fragment.rainbowLogoImageView = Utils.findRequiredViewAsType(source, R.id.rainbowduty_logo_imageview, "field 'rainbowLogoImageView'", ImageView.class);
    fragment.openIncidentsLinkButton = Utils.findRequiredViewAsType(source, R.id.open_incidents_link_button, "field 'openIncidentsLinkButton'", Button.class);
    fragment.goodNewsTextView = Utils.findRequiredViewAsType(source, R.id.good_news_text_view, "field 'goodNewsTextView'", TextView.class);
    fragment.noIncidentsAssignedTextView = Utils.findRequiredViewAsType(source, R.id.no_incidents_assigned_text_view, "field 'noIncidentsAssignedTextView'", TextView.class);
    // Optional lookup: this field stays null when the layout has no `new_incidents_button`, so
    // code reading it must null-check.
    fragment.newIncidentsButton = Utils.findOptionalViewAsType(source, R.id.new_incidents_button, "field 'newIncidentsButton'", Button.class);
    fragment.layoutRoot = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'layoutRoot'", SwipeRefreshLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    OpenIncidentsFragment fragment = this.fragment;
    // A second `unbind()` call lands here, because the first one set `this.fragment` to null.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that, even if a later line throws, a repeated call still fails
    // fast instead of running twice.
    this.fragment = null;

    fragment.emptyRootLayout = null;
    fragment.tipLayout = null;
    fragment.tipTextView = null;
    fragment.lastUpdatedTextView = null;
    fragment.emptyIncidentImageView = null;
    fragment.rainbowLogoImageView = null;
    fragment.openIncidentsLinkButton = null;
    fragment.goodNewsTextView = null;
    fragment.noIncidentsAssignedTextView = null;
    fragment.newIncidentsButton = null;
    fragment.layoutRoot = null;
    fragment.recyclerView = null;
    fragment.emptyView = null;
  }
}
