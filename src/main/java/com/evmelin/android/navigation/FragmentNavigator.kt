package com.evmelin.android.navigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.fragment.FragmentNavigator as NavFragmentNavigator

/**
 * Moves between the screens of one fragment, [host] (the component builds one for each screen
 * that asks): [addFragment] shows another screen over a screen, in its container, until back is
 * pressed; [goBack] leaves [host] (through its NavController when navigation opened it, otherwise
 * its fragment manager's back stack). A screen of a navigation host (MainActivity's) shows the next
 * screen through the host's NavController, whose fragment manager takes no other back-stack
 * transactions.
 */
class FragmentNavigator(private val host: Fragment) {

    fun goBack() {
        val navigated = host.parentFragment is NavHostFragment &&
            runCatching { NavHostFragment.findNavController(host).popBackStack() }.getOrDefault(false)
        if (!navigated && host.isAdded) {
            host.parentFragmentManager.popBackStack()
        }
    }

    /** Shows [fragment] over [from] (in [from]'s container) under [tag], titled [titleRes]. */
    fun addFragment(from: Fragment, fragment: Fragment, titleRes: Int, tag: String) {
        if (!navigateInHost(from, fragment, null)) {
            from.parentFragmentManager.beginTransaction()
                .add(from.id, fragment, tag)
                .addToBackStack(tag)
                .commit()
        }
        from.activity?.setTitle(titleRes)
    }

    /** Shows [fragment] in place of [from] (in [from]'s container) under [tag], titled [title]; back returns to [from]. */
    fun replaceWithTitle(from: Fragment, fragment: Fragment, title: String?, tag: String) {
        if (!navigateInHost(from, fragment, null)) {
            from.parentFragmentManager.beginTransaction()
                .replace(from.id, fragment, tag)
                .addToBackStack(tag)
                .commit()
        }
        from.activity?.title = title
    }

    /**
     * Shows [fragment] in place of [from] (in [from]'s container), titled [titleRes], with the four
     * transition animations [anims] (enter, exit, pop enter, pop exit); back returns to [from].
     */
    fun navigateToWithTitleRes(from: Fragment, fragment: Fragment, titleRes: Int, anims: IntArray) {
        if (!navigateInHost(from, fragment, anims)) {
            from.parentFragmentManager.beginTransaction()
                .setCustomAnimations(anims[0], anims[1], anims[2], anims[3])
                .replace(from.id, fragment, fragment.javaClass.simpleName)
                .addToBackStack(fragment.javaClass.simpleName)
                .commit()
        }
        from.activity?.setTitle(titleRes)
    }

    /** Shows [fragment] in place of [host] under [tag], titled [titleRes]; back returns to [host]. */
    fun replaceWithTitleRes(fragment: Fragment, titleRes: Int, tag: String) {
        replaceWithTitle(host, fragment, host.getString(titleRes), tag)
    }

    /**
     * When [from] is a screen of a navigation host, shows [fragment] through the host's
     * NavController: at the graph's destination of [fragment]'s class, or at one added to the graph
     * for it, with [fragment]'s arguments (the screens opened this way keep their state in their
     * arguments). False, doing nothing, for a screen outside a navigation host.
     */
    private fun navigateInHost(from: Fragment, fragment: Fragment, anims: IntArray?): Boolean {
        if (from.parentFragment !is NavHostFragment) return false
        val navController = NavHostFragment.findNavController(from)
        val graph = navController.graph
        val className = fragment.javaClass.name
        val destination = graph.firstOrNull { (it as? NavFragmentNavigator.Destination)?.className == className }
            ?: NavFragmentNavigator.Destination(navController.navigatorProvider.getNavigator(NavFragmentNavigator::class.java))
                .apply {
                    id = View.generateViewId()
                    setClassName(className)
                    graph.addDestination(this)
                }
        navController.navigate(destination.id, fragment.arguments, anims?.let {
            navOptions {
                anim {
                    enter = it[0]
                    exit = it[1]
                    popEnter = it[2]
                    popExit = it[3]
                }
            }
        })
        return true
    }
}
