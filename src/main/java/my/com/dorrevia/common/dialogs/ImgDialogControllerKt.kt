/*
 * attach and detach just forward to onAttach and onDetach, which do nothing.
 */
package my.com.dorrevia.common.dialogs

fun ImgDialogController.onAttach() {
}

fun ImgDialogController.onDetach() {
}

fun ImgDialogController.attach() {
    onAttach()
}

fun ImgDialogController.detach() {
    onDetach()
}
