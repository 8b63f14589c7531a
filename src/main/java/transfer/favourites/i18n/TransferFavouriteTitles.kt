/*
 * Supplies localized titles and labels for the transfer screens, covering section headers, the
 * empty favourites list and result actions. Each function passes a text key and an Android string
 * resource to translate and returns the resulting string. The object keeps no state, so the
 * functions can be called in any order, and @JvmStatic lets Java callers use them as static
 * methods.
 */
package transfer.favourites.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.favourite.i18n.TitleI18n

/**
 * Every key here is a fixed literal, so changing one means changing the matching translation entry
 * as well.
 */
object TransferFavouriteTitles {
    @JvmStatic
    fun addFavouritesTitle(i18n: TitleI18n):String{
        // This resource comes from the common module's R, not the funding module's R used by most
        // entries here.
        return translate(
            key = "transfer.result.addfavourites",
            default = my.com.dorrevia.common.R.string.common_transfer_result_addfavourites
        )
    }

    @JvmStatic
    fun viewAllTitle(i18n: TitleI18n):String{
        return translate(
            key = "transfer_home.cell_header.viewall",
            default = R.string.fund_section_item_viewall
        )
    }

    @JvmStatic
    fun favouritesNoDataSubtitle(i18n: TitleI18n):String{
        return  translate(
            key = "transfer.favourites.list.nodata.subtitle",
            default = R.string.fund_transfer_favourites_list_nodata_subtitle
        )
    }

    @JvmStatic
    fun favouritesNoDataOkLabel(i18n: TitleI18n ):String{
        return  translate(
            key = "transfer.favourites.list.nodata.ok",
            default = R.string.fund_transfer_favourites_list_nodata_ok
        )
    }

    @JvmStatic
    fun favouritesNoDataTitle(i18n: TitleI18n):String{
        return  translate(
            key = "transfer.favourites.list.nodata.title",
            default = R.string.fund_transfer_favourites_list_nodata_title
        )
    }

    @JvmStatic
    fun favouriteTitle(i18n: TitleI18n):String{
        return translate(
            key = "transfer_home.cell_header.favourite",
            default = R.string.fund_section_item_favourite
        )
    }

    /**
     * This key uses the duitnow prefix and the spelling favorite, unlike the transfer keys around
     * it.
     */
    @JvmStatic
    fun duitnowEditPageTitle(i18n: TitleI18n):String{
        return translate(
            key = "duitnow.favorite.edit.page.title",
            default = R.string.fund_duitnow_edit_page_title
        )
    }

    @JvmStatic
    fun recentTitle(i18n: TitleI18n):String{
        return translate(
            key = "transfer_home.cell_header.recent",
            default = R.string.fund_section_item_recent
        )
    }

    /**
     * Like the add-favourites title, this falls back to a resource from the common module.
     */
    @JvmStatic
    fun shareReceiptTitle(i18n: TitleI18n):String{
        return translate(
            key = "transfer.result.sharereceipt",
            default = my.com.dorrevia.common.R.string.common_transfer_result_sharereceipt
        )
    }
}
