/*
 * Menu click handler that opens the search field: collapsing and then expanding resets and opens
 * the SearchView, which then stays expanded and takes focus. Returning false leaves the click
 * unconsumed, so default menu handling still runs.
 */
package com.renlator.hamzanamira.activities

import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.SearchView

class SearchViewExpander(private val searchView: SearchView): MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Expands the search view on click
        searchView.imeOptions = EditorInfo.IME_ACTION_DONE
        searchView.isFocusable = true
        searchView.onActionViewCollapsed()
        searchView.onActionViewExpanded()
        searchView.isIconifiedByDefault = false
        searchView.requestFocusFromTouch()
        return false
    }
}
