/*
 * Binds the detail_screen layout, whose PDSwipeRefreshLayout root is also exposed as
 * refreshLayout. Its children are a nested header binding, two ConstraintLayout panels, an
 * InfoWidget, a LinearLayout of details and a divider. Inflation always goes through the
 * three-argument overload, then bind. bind finds each child in declaration order and hands the
 * header view to ButtonBarBinding.bind. It throws a NullPointerException naming the first id that
 * is not present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;
import com.evmelin.android.ui.widgetlib.InfoWidget;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  private final PDSwipeRefreshLayout rootView;

  @NonNull
  public final ButtonBarBinding header;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final InfoWidget infoWidget;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final PDSwipeRefreshLayout refreshLayout;

  @NonNull
  public final View divider;

  private DetailScreenBinding(@NonNull PDSwipeRefreshLayout rootView,
      @NonNull ButtonBarBinding header, @NonNull ConstraintLayout topPanel,
      @NonNull ConstraintLayout bottomPanel, @NonNull InfoWidget infoWidget,
      @NonNull LinearLayout details, @NonNull PDSwipeRefreshLayout refreshLayout,
      @NonNull View divider) {
    this.rootView = rootView;
    this.header = header;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.infoWidget = infoWidget;
    this.details = details;
    this.refreshLayout = refreshLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public PDSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView attaches explicitly, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    int missingId;
    // Every failed lookup stores its id and breaks out of this block to the throw; success returns
    // from inside.
    missingId: {
      // The header is found as a plain View because its own children are bound by a separate
      // binding class.
      View header = ViewBindings.findChildViewById(rootView, R.id.detail_screen_header);
      if (header == null) {
        missingId = R.id.detail_screen_header;
        break missingId;
      }
      // Any exception thrown while binding the header propagates unchanged; the remaining lookups
      // are never attempted.
      ButtonBarBinding headerBinding = ButtonBarBinding.bind(header);

      ConstraintLayout topPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.top_panel);
      if (topPanel == null) {
        missingId = R.id.top_panel;
        break missingId;
      }

      ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_panel);
      if (bottomPanel == null) {
        missingId = R.id.bottom_panel;
        break missingId;
      }

      InfoWidget infoWidget = (InfoWidget) ViewBindings.findChildViewById(rootView, R.id.info_widget);
      if (infoWidget == null) {
        missingId = R.id.info_widget;
        break missingId;
      }

      LinearLayout details = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.details);
      if (details == null) {
        missingId = R.id.details;
        break missingId;
      }

      // refreshLayout is the root itself, cast in the middle of the sequence, so a wrong root type
      // throws ClassCastException only after the earlier lookups pass.
      PDSwipeRefreshLayout refreshLayout = (PDSwipeRefreshLayout) rootView;

      // The divider needs no cast, since it is kept as a plain View.
      View divider = ViewBindings.findChildViewById(rootView, R.id.detail_screen_divider);
      if (divider == null) {
        missingId = R.id.detail_screen_divider;
        break missingId;
      }

      // rootView and refreshLayout are the same object, so getRoot and the refreshLayout field are
      // interchangeable.
      return new DetailScreenBinding((PDSwipeRefreshLayout) rootView, headerBinding, topPanel,
          bottomPanel, infoWidget, details, refreshLayout, divider);
    }
    // The exception message is the decoded prefix followed by the package:type/entry name of the
    // missing id.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException(TextDecoder.decode("jOy4").concat(resourceName));
  }
}
