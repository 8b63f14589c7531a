/*
 * Lists the two modes of the list page, EDIT and PREVIEW.
 */
package my.com.dorrevia.funding.transfers.favourite

enum class PageState {
    EDIT, PREVIEW
}
