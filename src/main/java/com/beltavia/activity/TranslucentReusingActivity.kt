package com.beltavia.activity

/**
 * A ReusingActivity declared with the translucent theme (iht_AppTheme.Translucent) in the
 * manifest, so the screen below stays visible behind popups and dialogs it hosts.
 */
open class TranslucentReusingActivity : ReusingActivity()
