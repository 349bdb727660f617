/*
 * Binds the chart_filter layout: a ConstraintLayout holding a LineChart and a BarChart from the
 * MPAndroidChart library, a four-option RadioGroup, a Guideline, a caption and an icon. inflate
 * builds the tree and hands its root to bind, which looks up eleven child ids one at a time. bind
 * returns a holder only when every one of those ids resolves. The first absent id stops the
 * search, and its resource name ends the message of the thrown NullPointerException. Every field
 * is final and set once in the constructor, so the references are fixed once bind returns.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import app.strings.TextDecoder;

public final class ChartFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView captionView;

  @NonNull
  public final ConstraintLayout chartContainer;

  /**
   * lineChart and barChart are looked up separately and neither is shown or hidden here, so which
   * chart is visible depends on the layout or on callers.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final BarChart barChart;

  /**
   * The four RadioButton fields are found by id anywhere beneath the root; bind does not check
   * that they sit inside filterGroup.
   */
  @NonNull
  public final RadioButton optionFour;

  @NonNull
  public final ImageView iconView;

  /**
   * A Guideline only positions other views, but it is still required: a layout change that drops
   * the guideline id makes bind fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RadioGroup filterGroup;

  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final RadioButton optionThree;

  @NonNull
  public final RadioButton optionTwo;

  /**
   * Parameter order differs from field order, so adding a view means updating the fields, this
   * constructor and the call at the end of bind together.
   */
  private ChartFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView captionView, @NonNull ConstraintLayout chartContainer,
      @NonNull LineChart lineChart, @NonNull BarChart barChart, @NonNull RadioButton optionFour,
      @NonNull ImageView iconView, @NonNull Guideline guideline, @NonNull RadioGroup filterGroup,
      @NonNull RadioButton optionOne, @NonNull RadioButton optionThree,
      @NonNull RadioButton optionTwo) {
    this.rootView = rootView;
    this.captionView = captionView;
    this.chartContainer = chartContainer;
    this.lineChart = lineChart;
    this.barChart = barChart;
    this.optionFour = optionFour;
    this.iconView = iconView;
    this.guideline = guideline;
    this.filterGroup = filterGroup;
    this.optionOne = optionOne;
    this.optionThree = optionThree;
    this.optionTwo = optionTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent, if given, only supplies layout parameters because inflation does not attach. Attaching
   * is done separately and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ChartFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the message names the view that
    // was not found.
    int id;
    missingId: {
      // Lookup order decides which absent view is reported. With both bar_chart and icon_view
      // missing, the message names bar_chart because it is checked first.
      id = R.id.bar_chart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.filter_group;
      RadioGroup filterGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.option_one;
      RadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.option_two;
      RadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.option_three;
      RadioButton optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.option_four;
      RadioButton optionFour = ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.chart_container;
      // findChildViewById searches beneath the root, so a ConstraintLayout with this id is
      // accepted wherever it is nested.
      ConstraintLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.caption_view;
      AppCompatTextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven lookups. A root of the
      // wrong type therefore surfaces as ClassCastException rather than as the id error.
      return new ChartFilterBinding((ConstraintLayout) rootView, captionView, chartContainer,
          lineChart, barChart, optionFour, iconView, guideline, filterGroup, optionOne, optionThree,
          optionTwo);
    }
    // Reached only through a break. With option_three absent, id equals R.id.option_three and its
    // full name, in the form package:id/option_three, is appended to the decoded prefix.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyhw").concat(resourceName));
  }
}
