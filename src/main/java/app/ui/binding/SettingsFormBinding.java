/*
 * Binds the settings_form layout: a ScrollView root holding texts, an input field, an image, two
 * switches, two buttons, a progress bar, a divider and three LinearLayouts. inflate creates the
 * form without attaching it, adds it to the parent on request, and passes the root to bind. bind
 * looks up seventeen children by id in one fixed chain of nested checks and returns a binding only
 * when every lookup succeeds. The first null stops the chain and raises an exception naming that
 * id. The root ScrollView fills both the private root field and the public scrollView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmelin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.strings.TextDecoder;

/**
 * View binding for a scrollable form with a text input, switches and buttons.
 */
public final class SettingsFormBinding implements ViewBinding {
    /**
     * getRoot returns this; it is the same view as scrollView.
     */
    @NonNull
    private final ScrollView rootScroll;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A plain View, because bind does not cast the divider lookup.
     */
    @NonNull
    public final View divider;

    /**
     * Not a child lookup; bind stores the root ScrollView here as well.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final Switch secondToggle;

    @NonNull
    public final Switch toggleSwitch;

    /**
     * The parameter order follows the lookup order in bind, not the field order. With nineteen
     * positional parameters of repeated types such as TextView and LinearLayout, swapping two
     * arguments still compiles, so each argument must match its parameter name.
     */
    private SettingsFormBinding(
            @NonNull ScrollView rootScroll,
            @NonNull ProgressBar progressBar,
            @NonNull TextView titleText,
            @NonNull Button saveButton,
            @NonNull TextView subtitleText,
            @NonNull Button cancelButton,
            @NonNull View divider,
            @NonNull EditText inputText,
            @NonNull ImageView imageView,
            @NonNull LinearLayout firstLayout,
            @NonNull TextView labelText,
            @NonNull LinearLayout secondLayout,
            @NonNull TextView valueText,
            @NonNull Switch toggleSwitch,
            @NonNull ScrollView scrollView,
            @NonNull TextView infoText,
            @NonNull TextView noteText,
            @NonNull LinearLayout thirdLayout,
            @NonNull Switch secondToggle) {
        this.rootScroll = rootScroll;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.saveButton = saveButton;
        this.subtitleText = subtitleText;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.inputText = inputText;
        this.imageView = imageView;
        this.firstLayout = firstLayout;
        this.labelText = labelText;
        this.secondLayout = secondLayout;
        this.valueText = valueText;
        this.toggleSwitch = toggleSwitch;
        this.scrollView = scrollView;
        this.infoText = infoText;
        this.noteText = noteText;
        this.thirdLayout = thirdLayout;
        this.secondToggle = secondToggle;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return this.rootScroll;
    }

    @NonNull
    public static SettingsFormBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. Each step overwrites it before searching, so on failure it
        // still names the view that was not found.
        int id = R.id.formProgressBar;
        // findChildViewById searches below rootView and returns null when nothing has this id. A
        // found view of another class throws ClassCastException at the cast instead.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {

            id = R.id.formTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {

                id = R.id.formSaveButton;
                Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (saveButton != null) {

                    id = R.id.formSubtitle;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {

                        id = R.id.formCancelButton;
                        Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (cancelButton != null) {

                            id = R.id.formDivider;
                            // No cast is applied, so whatever view type has formDivider is
                            // accepted.
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {

                                id = R.id.formInput;
                                // The cast requires an EditText or a subclass at formInput.
                                EditText inputText = (EditText) ViewBindings.findChildViewById(rootView, id);
                                if (inputText != null) {

                                    id = R.id.formImage;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imageView != null) {

                                        id = R.id.formFirstLayout;
                                        LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (firstLayout != null) {

                                            id = R.id.formLabel;
                                            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (labelText != null) {

                                                id = R.id.formSecondLayout;
                                                LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (secondLayout != null) {

                                                    id = R.id.formValue;
                                                    TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (valueText != null) {

                                                        id = R.id.formToggle;
                                                        // The cast requires android.widget.Switch or a
                                                        // subclass; any other view with this id throws
                                                        // ClassCastException.
                                                        Switch toggleSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
                                                        if (toggleSwitch != null) {
                                                            // The root cast sits midway through the chain, so a
                                                            // root that is not a ScrollView throws only after
                                                            // the first thirteen lookups succeed.
                                                            ScrollView scrollView = (ScrollView) rootView;

                                                            id = R.id.formInfo;
                                                            TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (infoText != null) {

                                                                id = R.id.formNote;
                                                                TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (noteText != null) {

                                                                    id = R.id.formThirdLayout;
                                                                    LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (thirdLayout != null) {

                                                                        // The final lookup; passing it means all seventeen
                                                                        // children exist.
                                                                        id = R.id.formSecondToggle;
                                                                        Switch secondToggle = (Switch) ViewBindings.findChildViewById(rootView, id);
                                                                        if (secondToggle != null) {
                                                                            // scrollView is passed twice, first as the root and
                                                                            // later as the public scrollView field.
                                                                            return new SettingsFormBinding(
                                                                                    scrollView,
                                                                                    progressBar,
                                                                                    titleText,
                                                                                    saveButton,
                                                                                    subtitleText,
                                                                                    cancelButton,
                                                                                    divider,
                                                                                    inputText,
                                                                                    imageView,
                                                                                    firstLayout,
                                                                                    labelText,
                                                                                    secondLayout,
                                                                                    valueText,
                                                                                    toggleSwitch,
                                                                                    scrollView,
                                                                                    infoText,
                                                                                    noteText,
                                                                                    thirdLayout,
                                                                                    secondToggle);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id now holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if every lookup through formToggle succeeds but formInfo is missing, id
        // equals R.id.formInfo. The message is then the decoded prefix followed by that id's full
        // resource name.
        throw new NullPointerException(TextDecoder.decode("jOyhU").concat(missingId));
    }

    @NonNull
    public static SettingsFormBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachParent) {
        // attachToRoot false makes inflate return the ScrollView itself, which bind needs. A given
        // parent still supplies layout params.
        View rootView = inflater.inflate(R.layout.settings_form, parent, false);
        // attachParent true with a null parent throws at addView, so callers that attach must pass
        // a parent.
        if (attachParent) {
            parent.addView(rootView);
        }
        return SettingsFormBinding.bind(rootView);
    }
}
