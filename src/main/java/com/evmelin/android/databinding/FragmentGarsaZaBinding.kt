/*
 * Holds typed references to the business services screen's views, resolved once when the binding
 * is constructed. Each property calls requireViewById in its initializer, and Kotlin runs these in
 * declaration order, so construction fails at the first absent id with that method's exception,
 * not a NullPointerException. inflate creates the tree and passes it to bind, which only casts the
 * root and constructs. The nested NoBusinessServicesBinding then resolves its description inside
 * its own container.
 */
package com.evmelin.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.evmelin.android.R

/**
 * Binding of fragment_garsa_za (com.evmelin.android.ui.garsaza.GarsaZaFragment): the business
 * services list, disrupted services over operational ones, and the placeholder shown when there
 * are none.
 */
class FragmentGarsaZaBinding private constructor(private val rootView: FrameLayout) : ViewBinding {

    /**
     * requireViewById throws IllegalArgumentException when the id is not found. Unlike
     * ViewBindings.findChildViewById, it also matches the view it is called on, so an id placed on
     * the root itself would be found here.
     */
    val refreshLayout: SwipeRefreshLayout = rootView.requireViewById<SwipeRefreshLayout>(R.id.refresh_layout)
    val nestedScrollView: NestedScrollView = rootView.requireViewById<NestedScrollView>(R.id.nested_scroll_view)
    val contentView: LinearLayout = rootView.requireViewById<LinearLayout>(R.id.content_view)
    val disruptedHeaderView: TextView = rootView.requireViewById<TextView>(R.id.disrupted_header_view)
    val clearFilterCta: TextView = rootView.requireViewById<TextView>(R.id.clear_filter_cta)
    val clearFilterSeparator: View = rootView.requireViewById<View>(R.id.clear_filter_separator)
    val noVisibleIncidents: TextView = rootView.requireViewById<TextView>(R.id.no_visible_incidents)
    val disruptedListView: RecyclerView = rootView.requireViewById<RecyclerView>(R.id.disrupted_list_view)
    val operationalHeaderView: TextView = rootView.requireViewById<TextView>(R.id.operational_header_view)
    val operationalListView: RecyclerView = rootView.requireViewById<RecyclerView>(R.id.operational_list_view)
    /**
     * The container is searched for in the whole tree, but its description only below the
     * container. no_business_services_description must therefore sit inside
     * no_business_services_container.
     */
    val noBusinessServicesLayout: NoBusinessServicesBinding =
        NoBusinessServicesBinding(rootView.requireViewById<LinearLayout>(R.id.no_business_services_container))

    override fun getRoot(): FrameLayout = rootView

    /** The placeholder: its container and the description with the "learn more" link. */
    class NoBusinessServicesBinding(val container: LinearLayout) : ViewBinding {
        val description: TextView = container.requireViewById<TextView>(R.id.no_business_services_description)

        override fun getRoot(): LinearLayout = container
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentGarsaZaBinding {
            val root = inflater.inflate(R.layout.fragment_garsa_za, parent, false)
            // With a null parent, attachToParent has no effect because ?. skips the add; the
            // inflater also got null, so the root gets no layout params from a parent.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentGarsaZaBinding = FragmentGarsaZaBinding(root as FrameLayout)
    }
}
