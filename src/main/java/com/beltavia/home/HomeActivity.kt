package com.beltavia.home

import com.beltavia.activity.ReusingActivity

/**
 * Hosts the home page (iht://homepage): the route's fragment_name extra names HomeFragment.
 */
open class HomeActivity : ReusingActivity()
