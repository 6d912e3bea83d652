package app.imagedetail.guide.binding

import android.widget.LinearLayout
import android.widget.TextView

/** The emoji-share guide entry (layout iht_image_detail_share_emoji_guide_entry), inflated into the detail page's stub. */
public class ShareGuideHolder(
    public val root: LinearLayout,
    public val closeBtn: TextView,
    public val shareEmojiDescView: TextView
)
