package com.evmelin.android.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Moves between the screens of one fragment, [host] (the component builds one for each screen
 * that asks): [addFragment] shows another screen over a screen, in its container, until back is
 * pressed; [goBack] leaves [host] (through its NavController when navigation opened it, otherwise
 * its fragment manager's back stack).
 */
class FragmentNavigator(private val host: Fragment) {

    fun goBack() {
        val navigated = runCatching { NavHostFragment.findNavController(host).popBackStack() }.getOrDefault(false)
        if (!navigated && host.isAdded) {
            host.parentFragmentManager.popBackStack()
        }
    }

    /** Shows [fragment] over [from] (in [from]'s container) under [tag], titled [titleRes]. */
    fun addFragment(from: Fragment, fragment: Fragment, titleRes: Int, tag: String) {
        from.parentFragmentManager.beginTransaction()
            .add(from.id, fragment, tag)
            .addToBackStack(tag)
            .commit()
        from.activity?.setTitle(titleRes)
    }

    /** Shows [fragment] in place of [from] (in [from]'s container) under [tag], titled [title]; back returns to [from]. */
    fun replaceWithTitle(from: Fragment, fragment: Fragment, title: String?, tag: String) {
        from.parentFragmentManager.beginTransaction()
            .replace(from.id, fragment, tag)
            .addToBackStack(tag)
            .commit()
        from.activity?.title = title
    }

    /**
     * Shows [fragment] in place of [from] (in [from]'s container), titled [titleRes], with the four
     * transition animations [anims] (enter, exit, pop enter, pop exit); back returns to [from].
     */
    fun navigateToWithTitleRes(from: Fragment, fragment: Fragment, titleRes: Int, anims: IntArray) {
        from.parentFragmentManager.beginTransaction()
            .setCustomAnimations(anims[0], anims[1], anims[2], anims[3])
            .replace(from.id, fragment, fragment.javaClass.simpleName)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
        from.activity?.setTitle(titleRes)
    }

    /** Shows [fragment] in place of [host] under [tag], titled [titleRes]; back returns to [host]. */
    fun replaceWithTitleRes(fragment: Fragment, titleRes: Int, tag: String) {
        replaceWithTitle(host, fragment, host.getString(titleRes), tag)
    }
}
