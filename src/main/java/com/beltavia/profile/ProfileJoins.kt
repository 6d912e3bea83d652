package com.beltavia.profile

import app.common.paging.ServiceLocator
import app.common.paging.SessionManager

/** The session the profile page and its entries act on (the page's own `userService`). */
fun ProfileFragment.getUserService(): SessionManager = ServiceLocator.resolve(SessionManager::class.java)
