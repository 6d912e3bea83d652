/*
 * Click listener that closes the share-emoji guide fragment by calling finish on it.
 */
package app.imagedetail.guide

import android.view.View
import com.beltavia.generated.images.china.ShareEmojiGuideFragment

public class EmojiGuideCloseListener(
    public val fragment: ShareEmojiGuideFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.finish()
    }
}
