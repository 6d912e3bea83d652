package testing

import android.widget.TextView
import app.tutor.res.IdRes
import org.robolectric.shadows.ShadowToast

/** The text of the last toast the app showed (its own toast layout), or null. */
fun latestToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(IdRes.toastText)?.text?.toString()
