/*
 * Feeds hand-built style list answers through the conversion extensions and checks the groups they
 * produce, with the app context holder set before each test. One test covers typed groups merged
 * across genders. The other covers recommendation groups, their display order and the blind box.
 */
package com.beltavia.select.styles

import androidx.collection.ArrayMap
import app.context.AppContextHolder
import app.styles.model.item.GifGroupItem
import app.styles.model.item.RecommendStyleGroupItem
import app.styles.model.item.StyleGroup
import app.styles.model.item.TypedStyleGroupItem
import app.styles.model.item.ZoomCenterGroupItem
import com.beltavia.business.common.model.ImageStyle
import com.beltavia.select.styles.models.group.StyleGroupType
import com.beltavia.select.styles.models.net.ImageStyleItem
import com.beltavia.select.styles.models.net.ImageStyleResp
import com.beltavia.select.styles.models.net.ImageStyleTypeItem
import com.beltavia.select.styles.models.net.RecommendStyleInfo
import com.beltavia.select.styles.models.net.RecommendStyleNetItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How the style list answers become the groups of the style select page. */
@RunWith(RobolectricTestRunner::class)
class StyleGroupsTest {
    /**
     * Style id N gets the name sN, the type emoji and the image imgN; passing an empty img gives a
     * style without an image.
     */
    private fun style(id: Int, img: String = "img$id") = ImageStyleItem(ImageStyle(id, "s$id", "emoji", true), img)

    @Before
    fun setUp() {
        AppContextHolder.instance = RuntimeEnvironment.getApplication()
    }

    @Test
    fun typedGroupsMergeGendersByTypeNameAndFlagOnlyTheFirst() {
        val resp = ImageStyleResp(
            genderStyles = mapOf(
                "female" to listOf(ImageStyleTypeItem("A", listOf(style(1))), ImageStyleTypeItem("B", listOf(style(2)))),
                "male" to listOf(ImageStyleTypeItem("B", listOf(style(3))), ImageStyleTypeItem("", listOf(style(4)))),
            )
        )
        // Female A[1], B[2] and male B[3], unnamed[4] merge by type name into A[1] and B[2, 3];
        // style 4, whose type name is empty, lands in no merged group.
        val groups = resp.allTypedGroupItems()
        assertEquals(listOf(listOf(1), listOf(2, 3)), groups.map { g -> g.styles.map { it.getId() } })
        assertEquals(listOf(true, false), groups.map { it.displayGroup })

        val byGender = ArrayMap<String, List<TypedStyleGroupItem>>()
        resp.updateGender2TypedGroupItemsMap(byGender)
        // The per-gender map keeps each gender's own groups, so male holds both 3 and its unnamed
        // 4.
        assertEquals(listOf(3, 4), byGender["male"]!!.flatMap { g -> g.styles.map { it.getId() } })
    }

    @Test
    fun recommendationsComeInDisplayOrderWithBlindBoxOfStylesThatHaveImages() {
        // One typed group with style 1, which has an image, and style 2, whose image is empty.
        val typed = listOf(TypedStyleGroupItem(ImageStyleResp(genderStyles = mapOf("f" to listOf(ImageStyleTypeItem("A", listOf(style(1), style(2, ""))))))
            .allTypedGroupItems().single().styles))
        val net = { id: Int -> RecommendStyleNetItem(ImageStyle(id, "s$id"), "d", "img$id", listOf("e$id")) }
        val info = RecommendStyleInfo(
            operationsRecommendStyle = net(10), gifImgStyleDetails = listOf(net(11)),
            newRecommendStyles = listOf(net(12)), oldRecommendStyles = listOf(net(13)), blindBoxDisplay = true,
        )
        // Chosen comes from operationsRecommendStyle and GIF from gifImgStyleDetails, followed by
        // new, the blind box (blindBoxDisplay is true) and old.
        val groups = info.toGroupItem(typed)
        assertEquals(
            listOf(StyleGroupType.CHOSEN_GROUP, StyleGroupType.GIF_GROUP, StyleGroupType.NEW_GROUP, StyleGroupType.BLIND_BOX_GROUP, StyleGroupType.OLD_GROUP),
            groups.map { it.getGroupType() }
        )
        assertTrue(groups[0] is ZoomCenterGroupItem && groups[1] is GifGroupItem && groups[2] is RecommendStyleGroupItem)
        // The blind box takes only style 1 from the typed styles, because style 2 has no image.
        assertEquals(listOf(1), (groups[3] as StyleGroup).styles.map { it.getId() })
        // A recommended style is found by its id, so selecting it marks its group.
        assertEquals(listOf(12), groups[2].filterStyles(listOf(12, 99)).map { it.getId() })
    }
}
