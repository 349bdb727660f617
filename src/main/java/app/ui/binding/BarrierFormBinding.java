/*
 * Holds typed references to the child views of a layout whose root is a LinearLayout, so callers
 * reach them without repeated lookups. There is no inflate method, so the view tree must already
 * exist when bind runs. CardContainerBinding supplies it this way, through its content view. bind
 * checks eight ids in a fixed order and stops at the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class BarrierFormBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView detailText;

  public final TextView footerText;

  public final LinearLayout section;

  public final TextView subtitleText;

  public final TextView titleText;

  public final View separator;

  public final TextView valueText;

  public final Barrier endBarrier;

  public final Barrier startBarrier;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked every
   * argument for null.
   */
  private BarrierFormBinding(LinearLayout rootView, TextView detailText, TextView footerText,
      LinearLayout section, TextView subtitleText, TextView titleText, View separator,
      TextView valueText, Barrier endBarrier, Barrier startBarrier) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.footerText = footerText;
    this.section = section;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.separator = separator;
    this.valueText = valueText;
    this.endBarrier = endBarrier;
    this.startBarrier = startBarrier;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id in id before searching, so after a break id still names the view
   * that was not found. For example, if separator is absent, the message names separator even
   * though four views before it were found.
   */
  public static BarrierFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root itself is used as section, so the same LinearLayout reaches the constructor
      // twice, as rootView and as section. A root of any other type throws ClassCastException
      // here, after only two ids have been checked.
      LinearLayout section = (LinearLayout) rootView;

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.end_barrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.start_barrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      return new BarrierFormBinding(section, detailText, footerText, section, subtitleText, titleText, separator, valueText, endBarrier, startBarrier);
    }
    // Reached only through a break. The message joins a decoded prefix to the resource name of the
    // id that failed.
    throw new NullPointerException(TextDecoder.decode("jOyh2").concat(rootView.getResources().getResourceName(id)));
  }
}
