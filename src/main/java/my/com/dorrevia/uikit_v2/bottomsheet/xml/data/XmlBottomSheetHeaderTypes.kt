/*
 * Lists the fixed set of header layouts an XML bottom sheet can use; callers check the subtype,
 * reading a title from the titled variants or a composable from the custom one.
 */
package my.com.dorrevia.uikit_v2.bottomsheet.xml.data

import androidx.compose.runtime.Composable
import java.io.Serializable

/**
 * [XmlBottomSheetHeaderTypes] represents the header variety of the XML bottom sheet.
 *
 */
sealed class XmlBottomSheetHeaderTypes: Serializable {
    data object NoHeaderTypes: XmlBottomSheetHeaderTypes()
    data object DrawerHandleOnly: XmlBottomSheetHeaderTypes()
    data class BackButtonAndTitle(val title: String): XmlBottomSheetHeaderTypes()
    data class DrawerHandleWithTitle(val title: String): XmlBottomSheetHeaderTypes()
    data class TitleOnly(val title: String): XmlBottomSheetHeaderTypes()
    data class DrawerHandleWithBackButtonAndTitle(val title: String): XmlBottomSheetHeaderTypes()
    /**
     * Data-class equality compares the lambda instance, so two separately created headers with
     * identical content are unequal.
     */
    data class CustomHeader(val content: @Composable () -> Unit): XmlBottomSheetHeaderTypes()
}
