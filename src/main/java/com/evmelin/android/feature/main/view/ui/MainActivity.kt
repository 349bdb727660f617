package com.evmelin.android.feature.main.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.evmelin.android.PagerDutyActivity
import com.evmelin.android.R
import app.ui.binding.MainScreenBinding

/**
 * The launcher. Shows the toolbar, the selected top-level destination in fragment_container and
 * the bottom navigation between the destinations.
 */
class MainActivity : PagerDutyActivity() {

    private lateinit var binding: MainScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.bottomNavigation.setOnItemSelectedListener { item -> showDestination(item) }
        // A recreated activity keeps the selected item and its fragment; only a fresh start selects
        // the first destination.
        if (savedInstanceState == null) {
            showDestination(binding.bottomNavigation.menu.findItem(binding.bottomNavigation.selectedItemId))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    private fun showDestination(item: MenuItem): Boolean {
        supportActionBar?.title = item.title
        return true
    }

    /**
     * Shows the count of open incidents that need the user on the incidents item; none hides it.
     */
    fun setOpenIncidentCount(count: Int) {
        if (count > 0) {
            binding.bottomNavigation.getOrCreateBadge(R.id.main_nav_incidents).number = count
        } else {
            binding.bottomNavigation.removeBadge(R.id.main_nav_incidents)
        }
    }
}
