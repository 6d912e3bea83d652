/*
 * Width provider that always returns PickConstants.halfWidth.
 */
package app.imagedetail.res

import app.common.paging.WidthProvider
import app.imagepick.PickConstants

public class ShareFeatureProvider : WidthProvider {
    public override fun getWidth(): Int = PickConstants.halfWidth
}
