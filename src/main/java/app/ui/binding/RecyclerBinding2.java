/*
 * Binds a layout whose views are inflated directly into a parent supplied by the caller, so the
 * binding's root is that parent rather than a newly created view. bind then needs only the
 * recycler_list RecyclerView beneath it.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.TextDecoder;

public final class RecyclerBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerBinding2(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is checked explicitly despite the annotation. A null parent throws a
   * NullPointerException with a decoded message before any inflation happens.
   */
  @NonNull
  public static RecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException(TextDecoder.decode("jOyhV"));
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent rather than a separate root.
    inflater.inflate(R.layout.recycler, parent);
    return bind(parent);
  }

  @NonNull
  public static RecyclerBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so bind accepts any view type as root.
      return new RecyclerBinding2(rootView, recyclerView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the full resource name of recycler_list.
    throw new NullPointerException(TextDecoder.decode("jOyhk").concat(resourceName));
  }
}
