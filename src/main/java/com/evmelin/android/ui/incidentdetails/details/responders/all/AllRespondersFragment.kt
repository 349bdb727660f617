/*
 * Shows the incident's responder list on a pull-to-refresh screen and can send the current
 * selection through a message sink. Navigation args are read in onCreate, before the view model is
 * created, bound to a click relay and asked for a first refresh. Once the view exists, a fragment
 * result listener, an image list widget and a state subscription are set up. Refresh requests go
 * through the relay as Refresh events. State updates drive the spinner, the title and the widget.
 * Widget URL taps and the send menu action both go to a sink built from the nav controller.
 */
package com.evmelin.android.ui.incidentdetails.details.responders.all

import androidx.fragment.app.setFragmentResultListener
import io.reactivex.Observable
import Ze.SelectionArgs
import app.logging2.MessageSenderFactory
import app.logging2.MessageSink
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evmelin.android.R
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsScreen
import app.util.IncidentSources
import app.util.LogRouter
import app.util.ViewUtils
import com.jakewharton.rxrelay2.PublishRelay
import app.incident.actions3.Feature
import javax.inject.Inject
import app.automation.ActionTarget
import app.automation.ImageListWidget
import app.remoteconfig.FeatureFlags
import app.ui.binding.ScrollRefreshBinding
import app.incident.ui2.BindingFragment
import app.strings.caQMZ7

/**
 * Left open so a subclass can override initViewModel and supply its own view model.
 */
open class AllRespondersFragment : BindingFragment<ScrollRefreshBinding>() {

    @Inject
    lateinit var viewModelFactory: ResponderListViewModel.ViewModelFactory

    @Inject
    lateinit var incidentSources: IncidentSources

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var messageSenderFactory: MessageSenderFactory

    protected lateinit var viewModel: ResponderListViewModel
    lateinit var imageListWidget: ImageListWidget
    /**
     * The only path from this screen to the view model. A PublishRelay drops events that arrive
     * while nothing is subscribed, so it must be bound before the first accept.
     */
    private val clickRelay = PublishRelay.create<ResponderClickEvent>()

    /**
     * Set in initArgs from the navigation args. Reading it before onCreate throws, because the
     * property is lateinit.
     */
    private lateinit var query: String

    private lateinit var warnerUserId: String

    private lateinit var screenBoundTemplateParam: String

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
    ): ScrollRefreshBinding {
        return ScrollRefreshBinding.inflate(layoutInflater, parent, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupViewModel, because setupViewModel's first refresh reads query.
        initArgs()
        setupViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (featureFlags.isEnabled(Feature.SEND_SELECTIONS)) {
            // With the flag on, any items already added by super are removed, so only the send
            // action shows.
            menu.clear()
            val item: MenuItem = menu.add(Menu.NONE, R.id.action_send_selections, Menu.NONE, R.string.senderService_send)
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            item.setIcon(R.drawable.ic_send)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (featureFlags.isEnabled(Feature.SEND_SELECTIONS) && item.itemId == R.id.action_send_selections) {
            Analytics.track(
                AnalyticsScreen.INCIDENT_DETAILS_RESPONDER,
                AnalyticsCategory.USER_INTERACTION,
                AnalyticsAction.TAPPED,
                caQMZ7.fwH5g0("jVl1"),
            )
            sendSelection()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.trackView(
            AnalyticsScreen.INCIDENT_DETAILS_RESPONDER,
            AnalyticsCategory.USER_INTERACTION,
            caQMZ7.fwH5g0("jVlC"),
        )
        // The result listener, the widget and the state subscription all need a view, so they are
        // set up here rather than in onCreate.
        setupResultListener()
        setupWidget()
        subscribeToState()
    }

    private fun setupRefresh() {
        // The binding is nullable, so if the view is gone nothing is attached.
        binding?.refreshLayout?.setOnRefreshListener {
            requestRefresh()
        }
    }

    private fun requestRefresh() {
        clickRelay.accept(ResponderClickEvent.Refresh(query))
    }

    private fun messageSink(): MessageSink {
        // Casts the factory's result. If the factory returns something other than a MessageSink,
        // this throws ClassCastException.
        return messageSenderFactory(findNavController()) as MessageSink
    }

    private fun initArgs() {
        // The delegate reads the fragment's arguments bundle and fails if the required args are
        // missing.
        val args: SelectionArgs by navArgs()
        query = args.query
        warnerUserId = args.warnerUserId
        screenBoundTemplateParam = args.screenBoundTemplateParam
    }

    private fun subscribeToState() {
        // The refresh listener is attached here, once the view exists, alongside the state
        // subscription.
        setupRefresh()
        disposables.add(
            viewModel
                .observeState()
                .observeOn(incidentSources.primarySource)
                .subscribe(
                    { state ->
                        if (state.verbose) {
                            // A snackbar is shown on every emitted state whose verbose flag is
                            // set, so repeated verbose states show it repeatedly.
                            ViewUtils.showSnackbar(requireView(), getString(R.string.loading), -1)
                        }
                        // The spinner mirrors state.enabled, so a refresh only looks finished when
                        // the view model emits enabled false.
                        binding?.refreshLayout?.isRefreshing = state.enabled
                        // The title is rebuilt on each emission, with state.limit formatted into
                        // the string.
                        setTitleSubtitle(getString(R.string.senderService_all_responders_share_your_response, state.limit))
                    },
                    LogRouter::logApiError,
                ),
        )
    }

    open fun initViewModel() {
        // Scoped to this fragment, so the same instance is returned across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ResponderListViewModel::class.java)
    }

    private fun setupViewModel() {
        initViewModel()
        lifecycle.addObserver(viewModel)
        // Binding comes before requestRefresh, so the first Refresh event is not lost by the
        // relay.
        viewModel.bind(clickRelay)
        requestRefresh()
    }

    private fun setupResultListener() {
        // When the fragment is not attached, no listener is registered, so a later result will not
        // trigger a refresh.
        if (isAdded) {
            setFragmentResultListener(caQMZ7.fwH5g0("jVlJ")) { _, bundle ->
                if (bundle.getBoolean(caQMZ7.fwH5g0("jVlk"), false)) {
                    requestRefresh()
                }
            }
        }
    }

    private fun setupWidget() {
        // Tied to the view lifecycle rather than the fragment's, so the widget follows view
        // teardown.
        imageListWidget = ImageListWidget(requireContext()).apply {
            attachLifecycle(viewLifecycleOwner.lifecycle)
        }

        imageListWidget
            .bind(
                viewModel.observeState()
                    .flatMap { state ->
                        state.source?.let { Observable.just(it) } ?: Observable.empty()
                    }
                    .observeOn(incidentSources.primarySource),
            )

        disposables.add(
            imageListWidget.eventObservable
                .observeOn(incidentSources.primarySource)
                .subscribe(
                    { target ->
                        when (target) {
                            is ActionTarget.UrlTarget -> {
                                Analytics.track(
                                    AnalyticsScreen.INCIDENT_DETAILS_RESPONDER,
                                    AnalyticsCategory.USER_INTERACTION,
                                    AnalyticsAction.TAPPED,
                                    caQMZ7.fwH5g0("jVl5"),
                                )
                                messageSink().send(target.url)
                            }
                        }
                    },
                    LogRouter::logApiError,
                ),
        )

        // The widget is created on each onViewCreated and added to the content container, if a
        // binding exists.
        binding?.content?.addView(imageListWidget)
    }

    /**
     * The send uses the values captured from the navigation args in onCreate. The sink in the set
     * (app.logging2) takes one message: the incident id; the other version's three-value send
     * (app.messaging2 sendWithIds, to a Directions.createAction destination) is in no file.
     */
    private fun sendSelection() {
        messageSink().send(query)
    }

    companion object
}
